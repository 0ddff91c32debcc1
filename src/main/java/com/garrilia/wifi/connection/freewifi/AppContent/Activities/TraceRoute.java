/*
 * Runs a traceroute to a host the user types and lists each hop in a RecyclerView. onCreate wires
 * up the views, fills the host autocomplete from stored trace targets and creates one TraceTask
 * that every later run reuses. onClick checks the input, stops any earlier run, records the host
 * in the "trace" preference and the autocomplete, clears the hop list and restarts the task from
 * TTL 1. The inner adapter has no list of its own; it reads the activity's hops field. The back
 * button shows an exit interstitial and closes the screen only from its dismiss callback.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import trace.Host;
import trace.TraceTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

public class TraceRoute extends AppCompatActivity implements View.OnClickListener{


    public AutoCompleteTextView hostInput;
    public ImageView goButton;
    public ProgressBar progressBar;

    public List<Host> hops;
    public RecyclerView recyclerView;
    public TraceRouteAdapter hopAdapter;

    public TraceTask traceTask;
    public Context context;
    public ArrayAdapter<String> hostAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.traceroute_activity);
        // Both calls look up views by id, so they must come after setContentView.
        AdConfig.getInstance(TraceRoute.this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

        context = TraceRoute.this;
        progressBar = findViewById(R.id.progressbar);
        // Each setup step is inside one try, so an exception is printed instead of ending
        // onCreate.
        try {
            progressBar.setVisibility(View.INVISIBLE);
            hostInput = findViewById(R.id.edittext);
            String[] trace_targets = WifiUtils.getTraceTargets(this);
            if (trace_targets != null) {
                // The targets are copied into an ArrayList because a list from Arrays.asList is
                // fixed-size, and ArrayAdapter.add in onClick needs a list that can grow.
                hostAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(Arrays.asList(trace_targets)));
                hostInput.setAdapter(hostAdapter);
                hostAdapter.notifyDataSetChanged();
            }
            goButton = findViewById(R.id.button);
            recyclerView = findViewById(R.id.listViewTraceroute);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            hops = new ArrayList<>();
            // Only this one TraceTask is created; each click resets its fields and starts a new
            // HopTask on it.
            traceTask = new TraceTask(this);
            goButton.setOnClickListener(this);
            hopAdapter = new TraceRouteAdapter(getApplicationContext());
            recyclerView.setAdapter(hopAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The bar is shown before the input is checked, so each rejecting branch calls resetUi
            // to hide it again and re-enable the button.
            progressBar.setVisibility(View.VISIBLE);

            String host = hostInput.getText().toString().trim();
            // The host must both be non-empty and match the platform's web-URL pattern; the empty
            // case is checked first so it gets its own message.
            boolean pass = Patterns.WEB_URL.matcher(host).matches();

            if(host.length()==0){
                Toast.makeText((Activity) context, "Enter host for traceroute", Toast.LENGTH_SHORT).show();
                resetUi();
            }
            else if(!pass)
            {
                Toast.makeText(getApplicationContext(), "Invalid URL or Host", Toast.LENGTH_SHORT).show();
                resetUi();
            }
            else{
                // stop a trace that may still be running
                synchronized (traceTask)
                {
                    // The earlier run shares this TraceTask object, so the flag is raised under
                    // the task's lock before the fields it uses are overwritten below.
                    traceTask.stopped = true;
                }
                String old = null;
                boolean modified = false;
                // Past hosts are kept as one comma-separated preference string. For example,
                // stored "a.com" plus host "b.com" is saved as "a.com,b.com". A host the stored
                // string already holds as an entry is not appended.
                old = ((Activity) context).getPreferences(0).getString("trace", null);
                // Wrapping both sides in commas makes the check match whole entries only. For
                // example, stored "ab.com" with host "b.com" gives ",ab.com," and ",b.com,", which
                // don't match, so "b.com" is still appended.
                if (old == null || old.isEmpty() || !("," + old + ",").contains("," + host + ","))
                {
                    old = (old != null) ? old + "," + host : host;

                    WifiUtils.savePreference((Activity) context, old, "trace");
                    modified = true;
                }

                if (modified)
                {
                    // An existing adapter just gets the new host. Without one, an adapter is built
                    // from WifiUtils.getTraceTargets as in onCreate, and attached only if that
                    // returns non-null.
                    if (hostAdapter != null)
                    {
                        hostAdapter.add(host);
                        hostAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        String[] trace_targets = WifiUtils.getTraceTargets((Activity) context);
                        if (trace_targets != null)
                        {
                            hostAdapter = new ArrayAdapter<String>(this,
                                    android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(Arrays.asList(trace_targets)));
                            hostInput.setAdapter(hostAdapter);
                            hostAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Rows from the previous trace are dropped and the adapter is told at once, so the
                // list doesn't bind against stale positions.
                hops.clear();
                hopAdapter.notifyDataSetChanged();

                progressBar.setVisibility(View.VISIBLE);
                // The button stays disabled while the trace runs; resetUi is what enables it
                // again.
                goButton.setEnabled(false);

                final EditText hostInput = TraceRoute.this.hostInput;

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method manager reports itself active.
                if (imm.isActive())
                {
                    imm.hideSoftInputFromWindow(hostInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The run state is reset before starting: stopped is cleared, ttl starts at 1 and
                // counter at 0. HopTask is an inner class of TraceTask, so the new task is bound
                // to this same shared object.
                traceTask.stopped = false;
                traceTask.ttl = 1;
                traceTask.counter = 0;
                traceTask.host = host;
                traceTask.new HopTask(40).execute();

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // resetUi keeps an exception from leaving the button disabled and the bar spinning.
            resetUi();
        }
    }




    /**
     * getItemCount and onBindViewHolder read the outer hops list directly, so any change to hops
     * needs a notify on hopAdapter before the rows update.
     */
    public class TraceRouteAdapter extends RecyclerView.Adapter<TraceRouteAdapter.TraceViewHolder>  {
        public Context context;

        public class TraceViewHolder extends RecyclerView.ViewHolder{
            public TextView numberText,ipText,timeText;
            public ImageView statusIcon;

            public TraceViewHolder(View itemView){
                super(itemView);

                numberText =itemView.findViewById(R.id.textViewNumber);
                ipText = itemView.findViewById(R.id.textViewIp);
                timeText = itemView.findViewById(R.id.textViewTime);
                statusIcon = itemView.findViewById(R.id.imageViewStatusPing);
            }
        }

        public TraceRouteAdapter(Context context){
            this.context=context;
        }

        @Override
        public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.item_list_trace,parent,false);
            TraceViewHolder gvh = new TraceViewHolder(view);
            return gvh;
        }

        @Override
        public void onBindViewHolder(TraceViewHolder holder, int position) {
            Host hop = hops.get(position);
            // Reachable hops get a checkmark and others a close icon.
            if(hop.reachable)
                holder.statusIcon.setImageResource(R.drawable.checkmark);
            else
                holder.statusIcon.setImageResource(R.drawable.ic_close);

            // Hop numbers are 1-based: position 0 shows "1". The middle column reads "hostName
            // (ip)" and the last appends " ms" to the time.
            holder.numberText.setText((position + 1) + "");
            holder.ipText.setText(hop.hostName +
                    " (" + hop.ip + ")");
            holder.timeText.setText(hop.time +" ms");
        }

        @Override
        public int getItemCount() {
            return hops.size();
        }
    }

    public void resetUi()
    {
        progressBar.setVisibility(View.INVISIBLE);
        goButton.setEnabled(true);
    }

    /**
     * The View parameter lets a layout click handler call this; it sends the back arrow down the
     * same exit path as system back.
     */
    public void backtraceroute(View view)
    {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {

        AdHelper.getInstance(TraceRoute.this).showInterstitial(R.mipmap.ic_launcher, TraceRoute.this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        }, "", AdConfig.exitAdId);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both interstitials are loaded again on every resume, so one is ready for the next exit.
        AdConfig.getInstance(TraceRoute.this).loadInterstitial(this, AdConfig.interstitialIds[1], "");
        AdHelper.getInstance(this).loadInterstitial(TraceRoute.this, AdConfig.interstitialIds[2], "");
    }
}
