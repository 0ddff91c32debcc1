/*
 * Shows stored speed test results as a list, in reverse cursor order. onCreate reads every row of
 * the sqlitedb table into SpeedRecord objects, then copies their fields into five parallel string
 * lists held by the activity. The inner adapter reads those lists by position to fill each row. An
 * interstitial ad is loaded on each resume and shown on back press, and the activity finishes only
 * from that ad's dismiss callback.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;

import database.DatabaseHelper;
import data.SpeedRecord;

import wifi.ui.ResultBackClickListener;

import anim.HeaderAnimator;

public class ResultActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * dates, times, downloads, uploads and pings are parallel lists: index i in each holds a field
     * of the same record, so they must always grow together.
     */
    public ArrayList<String> dates;
    /**
     * date, time, download, upload and ping only hold the record currently being copied in
     * onCreate's loop; after it they keep the last record read.
     */
    public String date;
    public DatabaseHelper dbHelper;
    public ArrayList<String> downloads;
    public String download;
    public ListView resultList;
    public ArrayList<String> pings;
    public String ping;
    public ArrayList<String> times;
    public String time;
    public ArrayList<String> uploads;
    public String upload;

    public class ResultAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public ResultAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

       
        /**
         * Row count comes from dates alone, which is correct only while all five lists have the
         * same length; a shorter list would throw in getView.
         */
        public int getCount() {
            return ResultActivity.this.dates.size();
        }

        
        public Object getItem(int position) {
            return null;
        }

       
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row when given one, taking its child views from the ViewHolder stored
         * in its tag instead of looking them up again, then binds the five values at this
         * position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.result_row, null);
                viewHolder = new ViewHolder();
                viewHolder.dateView = convertView.findViewById(R.id.txt_date);
                viewHolder.timeView = convertView.findViewById(R.id.txt_time);
                viewHolder.downloadView = convertView.findViewById(R.id.txt_download);
                viewHolder.uploadView = convertView.findViewById(R.id.txt_upload);
                viewHolder.pingView = convertView.findViewById(R.id.txt_ping);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.dateView.setText(ResultActivity.this.dates.get(position));
            viewHolder.timeView.setText(ResultActivity.this.times.get(position));
            viewHolder.downloadView.setText(ResultActivity.this.downloads.get(position));
            viewHolder.uploadView.setText(ResultActivity.this.uploads.get(position));
            viewHolder.pingView.setText(ResultActivity.this.pings.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView dateView;
            public TextView downloadView;
            public TextView pingView;
            public TextView timeView;
            public TextView uploadView;
        }
    }

    /**
     * The lists exist from construction, so getCount returns 0 rather than failing if the adapter
     * ever reads them before onCreate fills them.
     */
    public ResultActivity() {
        this.dates = new ArrayList();
        this.times = new ArrayList();
        this.downloads = new ArrayList();
        this.uploads = new ArrayList();
        this.pings = new ArrayList();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);
        AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");
        HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);
        this.backButton = findViewById(R.id.ib_back);
        this.backButton.setOnClickListener(new ResultBackClickListener(this));
        this.resultList = findViewById(R.id.list_speedresults);
        this.dbHelper = new DatabaseHelper(this);
        ArrayList<SpeedRecord> speedHistory = new ArrayList();
        // Columns are read by index: 1 date, 2 time, 3 download, 4 upload, 5 ping; column 0 is not
        // read here.
        Cursor csr = this.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM sqlitedb", null);
        // Read records from the newest to the oldest
        if (csr.moveToLast()) {
            do {
                // The constructor receives download, upload and ping, which are then assigned
                // again below along with date and time, so every field is set from the cursor.
                SpeedRecord row = new SpeedRecord(csr.getString(3), csr.getString(4), csr.getString(5));
                row.date = csr.getString(1);
                row.time = csr.getString(2);
                row.download = csr.getString(3);
                row.upload = csr.getString(4);
                row.ping = csr.getString(5);
                speedHistory.add(row);
            } while (csr.moveToPrevious());
        }
        // The cursor is closed once all rows are copied; nothing reads it afterwards.
        csr.close();
        Iterator it = speedHistory.iterator();
        while (it.hasNext()) {
            SpeedRecord row2 = (SpeedRecord) it.next();
            this.date = row2.date;
            this.time = row2.time;
            this.download = row2.download;
            this.upload = row2.upload;
            this.ping = row2.ping;
            this.dates.add(this.date);
            this.times.add(this.time);
            this.downloads.add(this.download);
            this.uploads.add(this.upload);
            this.pings.add(this.ping);
            // This runs once per record; the check after the loop sets the label's final state
            // either way.
            findViewById(R.id.txtnodatafound).setVisibility(View.INVISIBLE);
        }
        // With an empty table the loop never runs, speedHistory has size 0, the no-data label is
        // shown and the list gets an adapter with 0 rows.
        if(speedHistory.size()==0)
        {
            findViewById(R.id.txtnodatafound).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.txtnodatafound).setVisibility(View.INVISIBLE);
        }
        // The adapter is attached only after the lists are filled; later changes to them would not
        // appear unless the adapter is notified.
        this.resultList.setAdapter(new ResultAdapter(this));
    }

    /**
     * The default back handling is not called, so the activity closes only when onDismiss runs and
     * calls finish.
     */
    public void onBackPressed() {
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
            public void onDismiss() {
                ResultActivity.this.finish();
            }
        }, "", AdConfig.backAdId);
    }

    public void onResume() {
        super.onResume();
        // Loading on every resume means an interstitial can be ready when the user later presses
        // back.
        AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
    }
}
