/*
 * Resolves a typed host name or address on a background task and shows the address with its
 * reverse-looked-up host name. A lookup starts from the search button, which needs a network
 * connection. The button hides the keyboard, adds new inputs to a comma-separated history stored
 * in activity preferences under "ipconverter", and feeds that history to the autocomplete
 * dropdown. An interstitial is loaded on resume and shown on back, and the screen finishes from
 * that ad's dismiss callback.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

import text.StringJoiner;

import anim.HeaderAnimator;

/**
 * ip/host converter activity
 */
public class IpHostConverter extends AppCompatActivity {

    //activity context
    public Context context;
    public TextView resultText;
    public ImageView searchButton;
    public AutoCompleteTextView hostInput;
    /**
     * Dropdown source for hostInput. It stays null when no history exists at start and is then
     * built on the first saved search.
     */
    public ArrayAdapter<String> historyAdapter;

    public void backiphostconvert(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

    	// Back does not finish directly: finish runs in the dismiss callback of the interstitial
    	// shown here.
    	AdHelper.getInstance(IpHostConverter.this).showInterstitial(R.mipmap.ic_launcher, IpHostConverter.this, new DismissCallback() {
					@Override
					public void onDismiss() {
						finish();
					}
				}, "", AdConfig.backAdId);


    }

    @Override
    public void onStop() {
        super.onStop();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //make full screen activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set xml view
        setContentView(R.layout.iphostconverter_activity);

        AdConfig.getInstance(IpHostConverter.this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");

        HeaderAnimator.animate(IpHostConverter.this, findViewById(R.id.rl_anim_header),4);

        context = this;
        try {
            //view typeface
            Typeface tface = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.otf");
            //result view
            resultText = findViewById(R.id.Calender);
            searchButton = findViewById(R.id.btn);
            hostInput = findViewById(R.id.hostedt);
            //get hosts or ip history
            String[] hosts = WifiUtils.getIpConverterTargets(this);
            if (hosts !=null) {
                // The list is wrapped in an ArrayList so the adapter can add entries later; an
                // adapter over the fixed-size Arrays.asList list would reject add.
                historyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(Arrays.asList(hosts)));
                hostInput.setAdapter(historyAdapter);
            }
            //set app typeface
            hostInput.setTypeface(tface);
            searchButton.setOnClickListener(new View.OnClickListener(){
                //click listener
                public void onClick(View v){
                    //internet available or not
                    if (WifiUtils.isNetworkConnected(IpHostConverter.this)) {
                        //get ip/host
                        String searchTerm = hostInput.getText().toString();
                        //hide the keyboard
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(hostInput.getWindowToken(), 0);
                        //get the shared preferences to save input
                        SharedPreferences settings = ((Activity) context).getPreferences(MODE_PRIVATE);
                        // Comma-separated history; null before the first save.
                        String ipconverterstr = settings.getString("ipconverter", null);
                        // Wrapping both sides in commas matches whole entries only. With history
                        // "a.com,b.com", the term "b.com" is found in ",a.com,b.com," but "com" is
                        // not, so "com" would be saved as a new entry.
                        boolean flag = false;
                        //save only inputs that are not yet in the history (an empty one only as the first)
                        if (ipconverterstr != null && !ipconverterstr.isEmpty() && (searchTerm.isEmpty() || ("," + ipconverterstr + ",").contains("," + searchTerm + ","))) {
                            flag = false;
                        } else {
                            //add to current string or start it
                            WifiUtils.savePreference((Activity) context, ipconverterstr != null ? StringJoiner.join(ipconverterstr, ",", searchTerm) : searchTerm, "ipconverter");
                            // flag records that the term was just stored, so the dropdown receives
                            // it as well.
                            flag = true;
                        }
                        if (flag && searchTerm != null) {
                            //add to dropdown list
                            if(historyAdapter!=null) {
                                // Adding to the existing adapter shows the new entry without
                                // reloading the history.
                                historyAdapter.add(searchTerm);
                                historyAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    // With no adapter yet, the list is rebuilt from storage, which
                                    // now includes the term just saved.
                                    String[] hosts = WifiUtils.getIpConverterTargets((Activity) context);
                                    if (hosts !=null) {
                                        historyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(Arrays.asList(hosts)));
                                        hostInput.setAdapter(historyAdapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //execute lookup task
                        new LookupTask().execute(new String[] {searchTerm});
                    }
                    else
                    {
                        //no internet
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        AdHelper.getInstance(IpHostConverter.this).loadInterstitial(IpHostConverter.this, AdConfig.interstitialIds[2], "");

    }
    //custom lookup async task
    public class LookupTask extends AsyncTask<String, Void, Object> {
        //do in background
        @Override
        public Object doInBackground(String... params) {
            String ip = null;
            try {
                // getByName accepts a name or a literal address. Building a second InetAddress
                // from the bare address text makes getHostName do a reverse lookup instead of
                // returning the typed name.
                InetAddress addr = InetAddress.getByName(params[0]);
                //look up the address again to get its host name
                addr = InetAddress.getByName(addr.getHostAddress());
                //add to string with host
                ip = addr.getHostAddress() + "\n" + addr.getHostName();
            } catch (Exception e) {
                // lookup failed; a null result shows an error
            }
            // The result is null on any failure, including an unknown host; onPostExecute turns
            // that into a toast.
            return ip;
        }
        //on pre execute
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        //on post execute
        @Override
        public void onPostExecute(Object ip) {
            // Runs on the UI thread, so the text view can be set here; a successful result is the
            // address and the host name on two lines.
            super.onPostExecute(ip);
            String result = (String) ip;
            //show in text view
            if (result != null) {
                resultText.setText(result);
            } else {
                //invalid url or host
                Toast.makeText(context, "Invalid URL or Host", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
