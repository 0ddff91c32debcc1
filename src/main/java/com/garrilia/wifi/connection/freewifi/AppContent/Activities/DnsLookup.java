package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ports.StringPortAdapter;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;

import resolver.LookupResult;
import resolver.Resolver;
import resolver.ResolverHolder;

import records.AaaaRecord;
import records.ARecord;
import records.CnameRecord;
import records.DlvRecord;
import records.DnskeyRecord;
import records.DsRecord;
import records.MxRecord;
import records.NsRecord;
import records.NsecRecord;
import records.Nsec3Record;
import records.Nsec3ParamRecord;
import records.OpenPgpKeyRecord;
import records.OptRecord;
import records.PtrRecord;
import records.RrsigRecord;
import records.SoaRecord;
import records.SrvRecord;
import records.TlsaRecord;
import records.TxtRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

import text.StringJoiner;

import anim.HeaderAnimator;

import message.ResponseMessage.LookupStatus;

/**
 * Registers itself as the type spinner's listener in onCreate, so onItemSelected keeps recordType
 * equal to the entry on screen. The public fields host, recordType and results are written on the
 * main thread and read or rewritten by runLookup on a pool thread, so moving the point where they
 * are set changes what a running lookup sees.
 */
public class DnsLookup extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Host entry box; its suggestions come from hostAdapter once saved targets exist. The click
     * handler reads its text twice, once for saving and once right before starting the task.
     */
    public AutoCompleteTextView hostInput;
    /**
     * Status line cleared at the start of every online search; showResults writes "Type Not Found"
     * here only when handed a null list.
     */
    public TextView resultView;
    /**
     * Heading each lookup branch of runLookup sets to "Type: " plus the type, posted through
     * runOnUiThread because the branches run off the main thread.
     */
    public TextView titleView;
    /**
     * Text of the chosen spinner entry, one of recordTypes. runLookup compares it with equals, so
     * spelling and case must match a branch exactly. While it is null the first equals throws,
     * runLookup's outer catch prints it, and no title or rows change, though onPostExecute still
     * hides the progress bar.
     */
    public String recordType;
    /**
     * Host name for the next lookup. The click handler sets it on the main thread before the task
     * starts; doInBackground then reads it on the pool thread and passes it to runLookup as its
     * parameter.
     */
    public String host;
    /**
     * The activity itself, assigned first in onCreate's try block; later code casts it to Activity
     * for preferences and toasts, and the cast holds because of that assignment.
     */
    public Context context;
    public Spinner typeSpinner;
    /**
     * Rows to display, one string per record. onPreExecute swaps in a new empty list before each
     * lookup and runLookup swaps in another when records arrive, so any holder of an older list,
     * such as the current resultAdapter, keeps the old rows until showResults builds a new
     * adapter.
     */
    public ArrayList<String> results;
    public ImageView searchButton;
    /**
     * Autocomplete source for hostInput. Stays null when no saved targets existed at onCreate; the
     * click handler then builds it after the first successful save. Its backing list is an
     * ArrayList, which lets add grow it.
     */
    public ArrayAdapter<String> hostAdapter;
    /**
     * Replaced, not updated, on each showResults call, so it wraps the results list current at
     * that moment.
     */
    public StringPortAdapter resultAdapter;
    public RecyclerView resultList;
    public ProgressBar progressBar;
    /**
     * Spinner entries in display order, so position 0 is "A". runLookup holds a lookup branch for
     * each of these strings; an entry added here without a matching branch would do nothing when
     * searched.
     */
    public String[] recordTypes = new String[]{"A", "NS", "CNAME", "SOA", "PTR", "MX", "TXT", "AAAA", "DLV", "DNSKEY", "DS", "NSEC",
            "NSEC3", "NSEC3PARAM", "OPENPGPKEY", "OPT", "RRSIG", "SRV", "TLSA"};
    /**
     * Most recent task started by the search button. Each search assigns a new one here; an
     * earlier task that has not ended keeps running, and both write to results.
     */
    public AsyncTask<Object, Object, Object> lookupTask;

    @Override
    public void onResume() {
        super.onResume();
        AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
    }


    /**
     * Rebuilds the list from instance.results and touches views, so callers post it through
     * runOnUiThread. The records argument only decides the null case: null writes "Type Not Found"
     * and leaves the list as it was, while any list, even an empty one, gets a new adapter.
     * runLookup passes the results field itself, so argument and field agree. Being static, it
     * takes the activity as a parameter.
     */
    public static void showResults(DnsLookup instance, ArrayList records) {
        if (records == null) {
            instance.resultView.setText("Type Not Found");
            return;
        }

        // A new adapter each time, so the list follows the field's current object even after
        // runLookup replaced it; an empty list gives zero rows.
        instance.resultAdapter = new StringPortAdapter(instance.context, instance.results);
        instance.resultList.setAdapter(instance.resultAdapter);
        instance.resultAdapter.notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so its callbacks read host and write results and progressBar of the
     * enclosing activity. AsyncTask calls onPreExecute on the main thread, then doInBackground on
     * an executor thread, then onPostExecute back on the main thread; that order keeps the bar
     * visible for just the span of the lookup.
     */
    public class LookupTask extends AsyncTask<Object, Object, Object> {

        @Override
        public Object doInBackground(Object... objects) {
            try {
                runLookup(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // Runs once doInBackground has returned, so after the lookup has ended and
                // after the results it posted are shown.
                progressBar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // A fresh empty list before each lookup, so a type that returns nothing and gets
                // no "www" retry shows an empty list once showResults runs, instead of the
                // previous search's rows.
                results = new ArrayList<>();
                // Shown until onPostExecute hides it; a null progressBar throws here, is printed,
                // and the task still goes on to doInBackground.
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void runLookup(String host) {

        try {
            if (recordType.equals("NS")) {
                try {
                    // The block runs on the task's pool thread, so the lookup and its awaits
                    // keep off the main thread; titleView, the Toast and showResults are posted
                    // there. runLookup returns when the lookup ends. The block captures the host
                    // parameter, which at that moment holds the field's value.
                    new Runnable() {
                        public void run() {
                            // Posted first, so "Type: NS" can appear while the resolver is still
                            // answering; the title and the rows reach the main thread as separate
                            // posts.
                            runOnUiThread(() -> titleView.setText("Type: NS"));
                            try {
                                // Every lookup branch reads this one static resolver; a null here
                                // makes the next call throw, and the catch at the bottom of run
                                // then skips showResults.
                                Resolver resolver = ResolverHolder.resolver;
                                // The first query uses host exactly as typed, case and all; only
                                // the retry below lower-cases it. The class argument picks the
                                // record type, and the records set read below holds that type.
                                LookupResult lookupResult = resolver.lookup(host, NsRecord.class);
                                lookupResult.isComplete();
                                lookupResult.await();
                                lookupResult.await();
                                // Rows appear in this set's iteration order. The variable is
                                // reused for the retry's set, so after a retry it no longer refers
                                // to the first answer.
                                Set<NsRecord> records = lookupResult.records;
                                // Any nonzero count ends the search here: results gets a new list
                                // and the www retry is skipped, so a retry never adds to records
                                // already found.
                                if (records.size() != 0) {
                                    results = new ArrayList<>();
                                    for (NsRecord record : records) {
                                        // Each record becomes one row holding its toString text;
                                        // nothing else about the record reaches the screen.
                                        results.add(record.toString());
                                    }
                                } else {
                                    if (host.toString().toLowerCase().contains("www.".toLowerCase())) {
                                        // Retry the lookup without the "www." prefix
                                        LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), NsRecord.class);
                                        if (!lookupResult.isComplete()) {
                                            LookupStatus lookupStatus = fallbackResult.status;
                                        }
                                        lookupResult.await();
                                        fallbackResult.await();
                                        // From here records is the retry's set, and the first
                                        // answer plays no further part in what is shown.
                                        records = fallbackResult.records;
                                        // An empty retry leaves results untouched, still the empty
                                        // list, so the posted showResults clears the rows while
                                        // the toast tells why.
                                        if (records.size() == 0) {
                                            // The toast is built inside a runOnUiThread block
                                            // because this code runs on the pool thread; context
                                            // holds the activity, so the cast succeeds.
                                            runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                        } else {
                                            results = new ArrayList<>();
                                            for (NsRecord record : records) {
                                                results.add(record.toString());
                                            }
                                        }
                                    }
                                }
                                // Posted on every path that reaches here, records or not. The
                                // lambda reads the results field when it runs on the main thread,
                                // not when posted, so it sees the list assigned above.
                                runOnUiThread(() -> showResults(DnsLookup.this, results));
                            } catch (Exception e) {
                                // A throw from the resolver or from a record's toString lands here
                                // before showResults is posted. The adapter, if any, still wraps
                                // the previous search's list, which onPreExecute's swap did not
                                // change, so the old rows stay visible.
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e) {
                    // The try inside run starts after the title post, so a throw from that
                    // runOnUiThread call is what reaches this outer catch.
                    e.printStackTrace();
                }
            } else {
                // The chain's order never decides which branch runs, because each test is an exact
                // equals: "A" does not match "AAAA", and the AAAA branch further down is reached
                // only by that exact text.
                if (recordType.equals("A")) {
                    try {
                        new Runnable() {
                            public void run() {
                                // The title changes to "Type: A" before the query is sent, not
                                // after the answer.
                                runOnUiThread(() -> titleView.setText("Type: A"));
                                try {
                                    Resolver resolver = ResolverHolder.resolver;
                                    // ARecord.class selects the type; apart from the class and the
                                    // www test, this branch repeats the NS steps.
                                    LookupResult lookupResult = resolver.lookup(host, ARecord.class);
                                    lookupResult.isComplete();
                                    lookupResult.await();
                                    lookupResult.await();
                                    Set<ARecord> records = lookupResult.records;
                                    // Zero records leads to the www test; a null set would throw
                                    // on size and end in the catch below with nothing posted.
                                    if (records.size() != 0) {
                                        results = new ArrayList<>();
                                        for (ARecord record : records) {
                                            results.add(record.toString());
                                        }
                                    } else {
                                        if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                            // Retry the lookup without the "www." prefix
                                            LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), ARecord.class);
                                            if (!lookupResult.isComplete()) {
                                                LookupStatus lookupStatus = fallbackResult.status;
                                            }
                                            // These awaits run on the pool thread, so any wait
                                            // here leaves the main thread free to keep drawing the
                                            // progress bar.
                                            lookupResult.await();
                                            fallbackResult.await();
                                            records = fallbackResult.records;
                                            if (records.size() == 0) {
                                                // The "Record not found" toast belongs only to the
                                                // case where the retry ran and came back empty as
                                                // well.
                                                runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                            } else {
                                                results = new ArrayList<>();
                                                for (ARecord record : records) {
                                                    results.add(record.toString());
                                                }
                                            }
                                        }
                                    }
                                    // showResults sets a new adapter on the RecyclerView, a view
                                    // change that has to happen on the main thread, hence the
                                    // post.
                                    runOnUiThread(() -> showResults(DnsLookup.this, results));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same steps as the A branch with CnameRecord.class; only the class, the title
                    // text and the loop's record type differ.
                    if (recordType.equals("CNAME")) {
                        try {
                            new Runnable() {
                                public void run() {
                                    runOnUiThread(() -> titleView.setText("Type: CNAME"));
                                    try {
                                        Resolver resolver = ResolverHolder.resolver;
                                        // host here is the parameter doInBackground passed in,
                                        // read from the field after the click handler stored the
                                        // typed text.
                                        LookupResult lookupResult = resolver.lookup(host, CnameRecord.class);
                                        lookupResult.isComplete();
                                        lookupResult.await();
                                        lookupResult.await();
                                        Set<CnameRecord> records = lookupResult.records;
                                        if (records.size() != 0) {
                                            results = new ArrayList<>();
                                            for (CnameRecord record : records) {
                                                results.add(record.toString());
                                            }
                                        } else {
                                            if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                // Retry the lookup without the "www." prefix
                                                LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), CnameRecord.class);
                                                if (!lookupResult.isComplete()) {
                                                    LookupStatus lookupStatus = fallbackResult.status;
                                                }
                                                lookupResult.await();
                                                fallbackResult.await();
                                                records = fallbackResult.records;
                                                if (records.size() == 0) {
                                                    runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                } else {
                                                    results = new ArrayList<>();
                                                    // Rows come from the retry's records only; nothing
                                                    // from the first, empty answer is kept.
                                                    for (CnameRecord record : records) {
                                                        results.add(record.toString());
                                                    }
                                                }
                                            }
                                        }
                                        runOnUiThread(() -> showResults(DnsLookup.this, results));
                                    } catch (Exception e) {
                                        // A throw after results was replaced but before the post
                                        // leaves that new list unshown: the screen keeps the
                                        // adapter from the prior search.
                                        e.printStackTrace();
                                    }
                                }
                            }.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // SOA runs the shared lookup pattern with SoaRecord.class and the title
                        // "Type: SOA".
                        if (recordType.equals("SOA")) {
                            try {
                                new Runnable() {
                                    public void run() {
                                        runOnUiThread(() -> titleView.setText("Type: SOA"));
                                        try {
                                            Resolver resolver = ResolverHolder.resolver;
                                            LookupResult lookupResult = resolver.lookup(host, SoaRecord.class);
                                            lookupResult.isComplete();
                                            lookupResult.await();
                                            lookupResult.await();
                                            Set<SoaRecord> records = lookupResult.records;
                                            // A nonzero count on the first query is final; the www
                                            // retry exists only for an empty first answer.
                                            if (records.size() != 0) {
                                                results = new ArrayList<>();
                                                for (SoaRecord record : records) {
                                                    results.add(record.toString());
                                                }
                                            } else {
                                                if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                    // Retry the lookup without the "www." prefix
                                                    LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), SoaRecord.class);
                                                    if (!lookupResult.isComplete()) {
                                                        LookupStatus lookupStatus = fallbackResult.status;
                                                    }
                                                    lookupResult.await();
                                                    fallbackResult.await();
                                                    records = fallbackResult.records;
                                                    if (records.size() == 0) {
                                                        // For a host with "www" whose retry is also empty,
                                                        // this toast and an empty list are the outcome; for
                                                        // a host without "www" there is only the empty list.
                                                        runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                    } else {
                                                        results = new ArrayList<>();
                                                        for (SoaRecord record : records) {
                                                            results.add(record.toString());
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs once per lookup, after the rows are built or
                                            // the toast is posted; main-thread posts run in the
                                            // order made, so the title arrives before the rows.
                                            runOnUiThread(() -> showResults(DnsLookup.this, results));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // PTR lookups send the name as entered; the click handler only starts
                            // a task for text Patterns.WEB_URL accepts, so only such names reach
                            // this branch.
                            if (recordType.equals("PTR")) {
                                try {
                                    new Runnable() {
                                        public void run() {
                                            runOnUiThread(() -> titleView.setText("Type: PTR"));
                                            try {
                                                Resolver resolver = ResolverHolder.resolver;
                                                // The name goes to the resolver unchanged, with no
                                                // conversion of an address into another form before
                                                // the query.
                                                LookupResult lookupResult = resolver.lookup(host, PtrRecord.class);
                                                lookupResult.isComplete();
                                                lookupResult.await();
                                                lookupResult.await();
                                                Set<PtrRecord> records = lookupResult.records;
                                                if (records.size() != 0) {
                                                    // results is replaced rather than cleared, so an
                                                    // adapter built on an earlier list keeps that list
                                                    // until showResults builds a new one.
                                                    results = new ArrayList<>();
                                                    for (PtrRecord record : records) {
                                                        results.add(record.toString());
                                                    }
                                                } else {
                                                    if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                        // Retry the lookup without the "www." prefix
                                                        LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), PtrRecord.class);
                                                        if (!lookupResult.isComplete()) {
                                                            LookupStatus lookupStatus = fallbackResult.status;
                                                        }
                                                        lookupResult.await();
                                                        fallbackResult.await();
                                                        records = fallbackResult.records;
                                                        if (records.size() == 0) {
                                                            runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                        } else {
                                                            results = new ArrayList<>();
                                                            for (PtrRecord record : records) {
                                                                results.add(record.toString());
                                                            }
                                                        }
                                                    }
                                                }
                                                runOnUiThread(() -> showResults(DnsLookup.this, results));
                                            } catch (Exception e) {
                                                // Printed only; no message reaches the screen for a
                                                // failed lookup, and onPostExecute still hides the
                                                // progress bar afterwards.
                                                e.printStackTrace();
                                            }
                                        }
                                    }.run();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // MX uses the shared lookup pattern with MxRecord.class and the
                                // title "Type: MX".
                                if (recordType.equals("MX")) {
                                    try {
                                        new Runnable() {
                                            public void run() {
                                                runOnUiThread(() -> titleView.setText("Type: MX"));
                                                try {
                                                    Resolver resolver = ResolverHolder.resolver;
                                                    LookupResult lookupResult = resolver.lookup(host, MxRecord.class);
                                                    lookupResult.isComplete();
                                                    lookupResult.await();
                                                    lookupResult.await();
                                                    Set<MxRecord> records = lookupResult.records;
                                                    if (records.size() != 0) {
                                                        results = new ArrayList<>();
                                                        // No sorting happens here, so MX rows follow the
                                                        // set's iteration order rather than any ordering
                                                        // field the records carry.
                                                        for (MxRecord record : records) {
                                                            results.add(record.toString());
                                                        }
                                                    } else {
                                                        if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                            // Retry the lookup without the "www." prefix
                                                            LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), MxRecord.class);
                                                            if (!lookupResult.isComplete()) {
                                                                LookupStatus lookupStatus = fallbackResult.status;
                                                            }
                                                            lookupResult.await();
                                                            fallbackResult.await();
                                                            records = fallbackResult.records;
                                                            if (records.size() == 0) {
                                                                // Toast.makeText has to run on the main thread here;
                                                                // called directly on the pool thread it would need a
                                                                // Looper that thread does not have.
                                                                runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                            } else {
                                                                results = new ArrayList<>();
                                                                for (MxRecord record : records) {
                                                                    results.add(record.toString());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Rows reach the list only through showResults; this
                                                    // branch never touches resultAdapter itself.
                                                    runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.run();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // TXT follows the shared pattern with TxtRecord.class; each
                                    // record's toString becomes one row, however long it is.
                                    if (recordType.equals("TXT")) {
                                        try {
                                            new Runnable() {
                                                public void run() {
                                                    runOnUiThread(() -> titleView.setText("Type: TXT"));
                                                    try {
                                                        Resolver resolver = ResolverHolder.resolver;
                                                        LookupResult lookupResult = resolver.lookup(host, TxtRecord.class);
                                                        lookupResult.isComplete();
                                                        lookupResult.await();
                                                        lookupResult.await();
                                                        Set<TxtRecord> records = lookupResult.records;
                                                        if (records.size() != 0) {
                                                            results = new ArrayList<>();
                                                            for (TxtRecord record : records) {
                                                                results.add(record.toString());
                                                            }
                                                        } else {
                                                            if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                // Retry the lookup without the "www." prefix
                                                                LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), TxtRecord.class);
                                                                if (!lookupResult.isComplete()) {
                                                                    LookupStatus lookupStatus = fallbackResult.status;
                                                                }
                                                                lookupResult.await();
                                                                fallbackResult.await();
                                                                records = fallbackResult.records;
                                                                if (records.size() == 0) {
                                                                    // Posted rather than shown in place: Toast needs the
                                                                    // main thread, and the post also puts it after the
                                                                    // title in the main thread's queue.
                                                                    runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                } else {
                                                                    results = new ArrayList<>();
                                                                    for (TxtRecord record : records) {
                                                                        results.add(record.toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // If a second search started before this one ended,
                                                        // both tasks post here, and whichever post runs
                                                        // later decides what the list shows.
                                                        runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                    } catch (Exception e) {
                                                        // A failure here prints a trace and shows nothing
                                                        // more; the title may already read "Type: TXT" while
                                                        // the rows still belong to the previous search.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }.run();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // AAAA uses the shared lookup pattern with
                                        // AaaaRecord.class and the title "Type: AAAA".
                                        if (recordType.equals("AAAA")) {
                                            try {
                                                new Runnable() {
                                                    public void run() {
                                                        runOnUiThread(() -> titleView.setText("Type: AAAA"));
                                                        try {
                                                            Resolver resolver = ResolverHolder.resolver;
                                                            // host is the value the field held when
                                                            // doInBackground started; a later edit of the box
                                                            // does not reach this query.
                                                            LookupResult lookupResult = resolver.lookup(host, AaaaRecord.class);
                                                            lookupResult.isComplete();
                                                            lookupResult.await();
                                                            lookupResult.await();
                                                            Set<AaaaRecord> records = lookupResult.records;
                                                            // With records, the new rows replace whatever the
                                                            // list held; with none, onPreExecute's empty list is
                                                            // what shows unless the retry finds some.
                                                            if (records.size() != 0) {
                                                                results = new ArrayList<>();
                                                                for (AaaaRecord record : records) {
                                                                    results.add(record.toString());
                                                                }
                                                            } else {
                                                                if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                    // Retry the lookup without the "www." prefix
                                                                    LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), AaaaRecord.class);
                                                                    if (!lookupResult.isComplete()) {
                                                                        LookupStatus lookupStatus = fallbackResult.status;
                                                                    }
                                                                    lookupResult.await();
                                                                    fallbackResult.await();
                                                                    records = fallbackResult.records;
                                                                    if (records.size() == 0) {
                                                                        // Reached only after the retry, whose records came
                                                                        // back empty too.
                                                                        runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                    } else {
                                                                        results = new ArrayList<>();
                                                                        for (AaaaRecord record : records) {
                                                                            results.add(record.toString());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }.run();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // DLV uses the shared lookup pattern with
                                            // DlvRecord.class; like every lookup branch it has its
                                            // answer before it reaches showResults.
                                            if (recordType.equals("DLV")) {
                                                try {
                                                    new Runnable() {
                                                        public void run() {
                                                            runOnUiThread(() -> titleView.setText("Type: DLV"));
                                                            try {
                                                                Resolver resolver = ResolverHolder.resolver;
                                                                LookupResult lookupResult = resolver.lookup(host, DlvRecord.class);
                                                                lookupResult.isComplete();
                                                                lookupResult.await();
                                                                lookupResult.await();
                                                                Set<DlvRecord> records = lookupResult.records;
                                                                if (records.size() != 0) {
                                                                    results = new ArrayList<>();
                                                                    for (DlvRecord record : records) {
                                                                        results.add(record.toString());
                                                                    }
                                                                } else {
                                                                    if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                        // Retry the lookup without the "www." prefix
                                                                        LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), DlvRecord.class);
                                                                        if (!lookupResult.isComplete()) {
                                                                            LookupStatus lookupStatus = fallbackResult.status;
                                                                        }
                                                                        lookupResult.await();
                                                                        fallbackResult.await();
                                                                        records = fallbackResult.records;
                                                                        if (records.size() == 0) {
                                                                            // Shown together with an empty list, since results
                                                                            // was not reassigned on this path.
                                                                            runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                        } else {
                                                                            results = new ArrayList<>();
                                                                            for (DlvRecord record : records) {
                                                                                results.add(record.toString());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                            } catch (Exception e) {
                                                                // A failure after the retry started also lands here;
                                                                // no toast or rows follow, and onPostExecute later
                                                                // hides the bar.
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }.run();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // The DNAME branch posts only its title: no resolver
                                                // query runs and showResults is not posted, so the
                                                // rows from the last search stay. runLookup returns
                                                // at once and onPostExecute hides the progress bar.
                                                if (recordType.equals("DNAME")) {
                                                    try {
                                                        // Unlike the lookup branches, runOnUiThread is
                                                        // called directly here, with the title Runnable
                                                        // itself as its argument.
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                titleView.setText("Type: DNAME");
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // DNSKEY runs the shared lookup pattern with
                                                    // DnskeyRecord.class and the title "Type: DNSKEY".
                                                    if (recordType.equals("DNSKEY")) {
                                                        try {
                                                            new Runnable() {
                                                                public void run() {
                                                                    runOnUiThread(() -> titleView.setText("Type: DNSKEY"));
                                                                    try {
                                                                        Resolver resolver = ResolverHolder.resolver;
                                                                        // The same resolver answers every type; only the
                                                                        // class argument differs from branch to branch.
                                                                        LookupResult lookupResult = resolver.lookup(host, DnskeyRecord.class);
                                                                        lookupResult.isComplete();
                                                                        lookupResult.await();
                                                                        lookupResult.await();
                                                                        Set<DnskeyRecord> records = lookupResult.records;
                                                                        // A nonempty first answer skips the retry entirely,
                                                                        // so a host with "www" that already has DNSKEY
                                                                        // records is shown under its full name's records.
                                                                        if (records.size() != 0) {
                                                                            results = new ArrayList<>();
                                                                            for (DnskeyRecord record : records) {
                                                                                results.add(record.toString());
                                                                            }
                                                                        } else {
                                                                            if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                // Retry the lookup without the "www." prefix
                                                                                LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), DnskeyRecord.class);
                                                                                if (!lookupResult.isComplete()) {
                                                                                    LookupStatus lookupStatus = fallbackResult.status;
                                                                                }
                                                                                lookupResult.await();
                                                                                fallbackResult.await();
                                                                                records = fallbackResult.records;
                                                                                if (records.size() == 0) {
                                                                                    // An empty retry is reported only through this
                                                                                    // toast; the list itself just shows no rows.
                                                                                    runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                } else {
                                                                                    results = new ArrayList<>();
                                                                                    for (DnskeyRecord record : records) {
                                                                                        results.add(record.toString());
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // The lambda runs later on the main thread and shows
                                                                        // whatever list results holds then.
                                                                        runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }.run();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Tested after "DNSKEY", yet reached only by the
                                                        // exact text "DS", since equals does no prefix
                                                        // matching.
                                                        if (recordType.equals("DS")) {
                                                            try {
                                                                new Runnable() {
                                                                    public void run() {
                                                                        runOnUiThread(() -> titleView.setText("Type: DS"));
                                                                        try {
                                                                            Resolver resolver = ResolverHolder.resolver;
                                                                            // DsRecord.class selects the record type; the host
                                                                            // keeps the case the user typed.
                                                                            LookupResult lookupResult = resolver.lookup(host, DsRecord.class);
                                                                            lookupResult.isComplete();
                                                                            lookupResult.await();
                                                                            lookupResult.await();
                                                                            Set<DsRecord> records = lookupResult.records;
                                                                            if (records.size() != 0) {
                                                                                results = new ArrayList<>();
                                                                                for (DsRecord record : records) {
                                                                                    results.add(record.toString());
                                                                                }
                                                                            } else {
                                                                                // A host without "www" gets a single query; an empty
                                                                                // answer then shows as an empty list with no toast.
                                                                                if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                    // Retry the lookup without the "www." prefix
                                                                                    LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), DsRecord.class);
                                                                                    if (!lookupResult.isComplete()) {
                                                                                        LookupStatus lookupStatus = fallbackResult.status;
                                                                                    }
                                                                                    lookupResult.await();
                                                                                    fallbackResult.await();
                                                                                    records = fallbackResult.records;
                                                                                    if (records.size() == 0) {
                                                                                        // Toast and empty list go together here: results was
                                                                                        // not reassigned, so it is still onPreExecute's
                                                                                        // empty list.
                                                                                        runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                    } else {
                                                                                        results = new ArrayList<>();
                                                                                        for (DsRecord record : records) {
                                                                                            results.add(record.toString());
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Posted after any toast, and main-thread posts run
                                                                            // in order, so the toast call comes before the list
                                                                            // refresh.
                                                                            runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }.run();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            // Like the DNAME branch, "DelegatingDnssecRR" only
                                                            // gets its title posted; no query runs and the list
                                                            // is left as it was.
                                                            if (recordType.equals("DelegatingDnssecRR")) {
                                                                try {
                                                                    // The Runnable passed here only sets the title text
                                                                    // on the main thread.
                                                                    runOnUiThread(new Runnable() {
                                                                        public void run() {
                                                                            titleView.setText("Type: DelegatingDnssecRR");
                                                                        }
                                                                    });
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                // "NSEC3" and "NSEC3PARAM" begin with "NSEC" but do
                                                                // not equal it, so they go on to their own branches
                                                                // below.
                                                                if (recordType.equals("NSEC")) {
                                                                    try {
                                                                        new Runnable() {
                                                                            public void run() {
                                                                                runOnUiThread(() -> titleView.setText("Type: NSEC"));
                                                                                try {
                                                                                    Resolver resolver = ResolverHolder.resolver;
                                                                                    // The query uses the method's own host parameter, so
                                                                                    // a new search writing the field meanwhile does not
                                                                                    // change the name asked for here.
                                                                                    LookupResult lookupResult = resolver.lookup(host, NsecRecord.class);
                                                                                    lookupResult.isComplete();
                                                                                    lookupResult.await();
                                                                                    lookupResult.await();
                                                                                    Set<NsecRecord> records = lookupResult.records;
                                                                                    if (records.size() != 0) {
                                                                                        results = new ArrayList<>();
                                                                                        for (NsecRecord record : records) {
                                                                                            results.add(record.toString());
                                                                                        }
                                                                                    } else {
                                                                                        if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                            // Retry the lookup without the "www." prefix
                                                                                            LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), NsecRecord.class);
                                                                                            if (!lookupResult.isComplete()) {
                                                                                                LookupStatus lookupStatus = fallbackResult.status;
                                                                                            }
                                                                                            lookupResult.await();
                                                                                            fallbackResult.await();
                                                                                            records = fallbackResult.records;
                                                                                            if (records.size() == 0) {
                                                                                                // On an empty retry no rows are added; the toast and
                                                                                                // the empty list are the whole answer.
                                                                                                runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                            } else {
                                                                                                results = new ArrayList<>();
                                                                                                for (NsecRecord record : records) {
                                                                                                    results.add(record.toString());
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // showResults is static, so the activity is handed
                                                                                    // over explicitly as DnsLookup.this.
                                                                                    runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        }.run();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    // NSEC3 uses the shared pattern with
                                                                    // Nsec3Record.class; it runs only for the exact text
                                                                    // "NSEC3", not "NSEC3PARAM".
                                                                    if (recordType.equals("NSEC3")) {
                                                                        try {
                                                                            new Runnable() {
                                                                                public void run() {
                                                                                    runOnUiThread(() -> titleView.setText("Type: NSEC3"));
                                                                                    try {
                                                                                        Resolver resolver = ResolverHolder.resolver;
                                                                                        // This branch waits for its answer on the pool
                                                                                        // thread like the others, so the progress bar shown
                                                                                        // by onPreExecute stays up for the whole wait.
                                                                                        LookupResult lookupResult = resolver.lookup(host, Nsec3Record.class);
                                                                                        lookupResult.isComplete();
                                                                                        lookupResult.await();
                                                                                        lookupResult.await();
                                                                                        Set<Nsec3Record> records = lookupResult.records;
                                                                                        if (records.size() != 0) {
                                                                                            results = new ArrayList<>();
                                                                                            for (Nsec3Record record : records) {
                                                                                                results.add(record.toString());
                                                                                            }
                                                                                        } else {
                                                                                            if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                // Retry the lookup without the "www." prefix
                                                                                                LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), Nsec3Record.class);
                                                                                                if (!lookupResult.isComplete()) {
                                                                                                    LookupStatus lookupStatus = fallbackResult.status;
                                                                                                }
                                                                                                lookupResult.await();
                                                                                                fallbackResult.await();
                                                                                                records = fallbackResult.records;
                                                                                                if (records.size() == 0) {
                                                                                                    // Only a retry that ran and also came back empty
                                                                                                    // shows this message.
                                                                                                    runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                } else {
                                                                                                    results = new ArrayList<>();
                                                                                                    for (Nsec3Record record : records) {
                                                                                                        results.add(record.toString());
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // When records were found, the list posted here is
                                                                                        // the one built in this branch's loop.
                                                                                        runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            }.run();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } else {
                                                                        // NSEC3PARAM uses the shared pattern with
                                                                        // Nsec3ParamRecord.class and the title "Type:
                                                                        // NSEC3PARAM".
                                                                        if (recordType.equals("NSEC3PARAM")) {
                                                                            try {
                                                                                new Runnable() {
                                                                                    public void run() {
                                                                                        runOnUiThread(() -> titleView.setText("Type: NSEC3PARAM"));
                                                                                        try {
                                                                                            Resolver resolver = ResolverHolder.resolver;
                                                                                            LookupResult lookupResult = resolver.lookup(host, Nsec3ParamRecord.class);
                                                                                            lookupResult.isComplete();
                                                                                            lookupResult.await();
                                                                                            lookupResult.await();
                                                                                            Set<Nsec3ParamRecord> records = lookupResult.records;
                                                                                            if (records.size() != 0) {
                                                                                                results = new ArrayList<>();
                                                                                                for (Nsec3ParamRecord record : records) {
                                                                                                    results.add(record.toString());
                                                                                                }
                                                                                            } else {
                                                                                                if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                    // Retry the lookup without the "www." prefix
                                                                                                    LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), Nsec3ParamRecord.class);
                                                                                                    if (!lookupResult.isComplete()) {
                                                                                                        LookupStatus lookupStatus = fallbackResult.status;
                                                                                                    }
                                                                                                    lookupResult.await();
                                                                                                    fallbackResult.await();
                                                                                                    records = fallbackResult.records;
                                                                                                    if (records.size() == 0) {
                                                                                                        // The list is cleared at the same time, since the
                                                                                                        // posted showResults below receives the still-empty
                                                                                                        // results.
                                                                                                        runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                    } else {
                                                                                                        results = new ArrayList<>();
                                                                                                        for (Nsec3ParamRecord record : records) {
                                                                                                            results.add(record.toString());
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Runs after both outcomes, found or not, so each
                                                                                            // completed NSEC3PARAM lookup refreshes the list
                                                                                            // once.
                                                                                            runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                    }
                                                                                }.run();
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        } else {
                                                                            // OPENPGPKEY uses the shared pattern with
                                                                            // OpenPgpKeyRecord.class; the name is queried as
                                                                            // typed, changed only by the www retry.
                                                                            if (recordType.equals("OPENPGPKEY")) {
                                                                                try {
                                                                                    new Runnable() {
                                                                                        public void run() {
                                                                                            runOnUiThread(() -> titleView.setText("Type: OPENPGPKEY"));
                                                                                            try {
                                                                                                Resolver resolver = ResolverHolder.resolver;
                                                                                                // The class passed here sets which records come
                                                                                                // back; the loop below reads them as
                                                                                                // OpenPgpKeyRecord.
                                                                                                LookupResult lookupResult = resolver.lookup(host, OpenPgpKeyRecord.class);
                                                                                                lookupResult.isComplete();
                                                                                                lookupResult.await();
                                                                                                lookupResult.await();
                                                                                                Set<OpenPgpKeyRecord> records = lookupResult.records;
                                                                                                if (records.size() != 0) {
                                                                                                    results = new ArrayList<>();
                                                                                                    for (OpenPgpKeyRecord record : records) {
                                                                                                        results.add(record.toString());
                                                                                                    }
                                                                                                } else {
                                                                                                    if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                        // Retry the lookup without the "www." prefix
                                                                                                        LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), OpenPgpKeyRecord.class);
                                                                                                        if (!lookupResult.isComplete()) {
                                                                                                            LookupStatus lookupStatus = fallbackResult.status;
                                                                                                        }
                                                                                                        lookupResult.await();
                                                                                                        fallbackResult.await();
                                                                                                        records = fallbackResult.records;
                                                                                                        if (records.size() == 0) {
                                                                                                            // Built from the pool thread through runOnUiThread;
                                                                                                            // context is the activity, which the cast to
                                                                                                            // Activity relies on.
                                                                                                            runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                        } else {
                                                                                                            results = new ArrayList<>();
                                                                                                            for (OpenPgpKeyRecord record : records) {
                                                                                                                results.add(record.toString());
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                // Posted as the branch's last step; the progress bar
                                                                                                // is hidden later by onPostExecute, after runLookup
                                                                                                // returns.
                                                                                                runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }
                                                                                    }.run();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            } else {
                                                                                // OPT uses the shared lookup pattern with
                                                                                // OptRecord.class and the title "Type: OPT".
                                                                                if (recordType.equals("OPT")) {
                                                                                    try {
                                                                                        new Runnable() {
                                                                                            public void run() {
                                                                                                runOnUiThread(() -> titleView.setText("Type: OPT"));
                                                                                                try {
                                                                                                    Resolver resolver = ResolverHolder.resolver;
                                                                                                    // Queried with host as typed; a first answer with
                                                                                                    // records ends the search without a retry.
                                                                                                    LookupResult lookupResult = resolver.lookup(host, OptRecord.class);
                                                                                                    lookupResult.isComplete();
                                                                                                    lookupResult.await();
                                                                                                    lookupResult.await();
                                                                                                    Set<OptRecord> records = lookupResult.records;
                                                                                                    if (records.size() != 0) {
                                                                                                        results = new ArrayList<>();
                                                                                                        for (OptRecord record : records) {
                                                                                                            results.add(record.toString());
                                                                                                        }
                                                                                                    } else {
                                                                                                        if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                            // Retry the lookup without the "www." prefix
                                                                                                            LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), OptRecord.class);
                                                                                                            if (!lookupResult.isComplete()) {
                                                                                                                LookupStatus lookupStatus = fallbackResult.status;
                                                                                                            }
                                                                                                            lookupResult.await();
                                                                                                            fallbackResult.await();
                                                                                                            records = fallbackResult.records;
                                                                                                            if (records.size() == 0) {
                                                                                                                // An empty retry shows this toast and leaves results
                                                                                                                // as onPreExecute's empty list.
                                                                                                                runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                            } else {
                                                                                                                results = new ArrayList<>();
                                                                                                                for (OptRecord record : records) {
                                                                                                                    results.add(record.toString());
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // The results field is read when this runs on the
                                                                                                    // main thread, after the loops above have finished
                                                                                                    // writing it.
                                                                                                    runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                                } catch (Exception e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                            }
                                                                                        }.run();
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                } else {
                                                                                    // RRSIG uses the shared lookup pattern with
                                                                                    // RrsigRecord.class and the title "Type: RRSIG".
                                                                                    if (recordType.equals("RRSIG")) {
                                                                                        try {
                                                                                            new Runnable() {
                                                                                                public void run() {
                                                                                                    runOnUiThread(() -> titleView.setText("Type: RRSIG"));
                                                                                                    try {
                                                                                                        Resolver resolver = ResolverHolder.resolver;
                                                                                                        // The resolver call and the awaits after it all run
                                                                                                        // on the pool thread, keeping the wait off the main
                                                                                                        // thread.
                                                                                                        LookupResult lookupResult = resolver.lookup(host, RrsigRecord.class);
                                                                                                        lookupResult.isComplete();
                                                                                                        lookupResult.await();
                                                                                                        lookupResult.await();
                                                                                                        Set<RrsigRecord> records = lookupResult.records;
                                                                                                        if (records.size() != 0) {
                                                                                                            results = new ArrayList<>();
                                                                                                            for (RrsigRecord record : records) {
                                                                                                                results.add(record.toString());
                                                                                                            }
                                                                                                        } else {
                                                                                                            if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                                // Retry the lookup without the "www." prefix
                                                                                                                LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), RrsigRecord.class);
                                                                                                                if (!lookupResult.isComplete()) {
                                                                                                                    LookupStatus lookupStatus = fallbackResult.status;
                                                                                                                }
                                                                                                                lookupResult.await();
                                                                                                                fallbackResult.await();
                                                                                                                records = fallbackResult.records;
                                                                                                                if (records.size() == 0) {
                                                                                                                    // Reached only when both the first query and the www
                                                                                                                    // retry found no RRSIG records.
                                                                                                                    runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                                } else {
                                                                                                                    results = new ArrayList<>();
                                                                                                                    for (RrsigRecord record : records) {
                                                                                                                        results.add(record.toString());
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        // A throw before this post means the rows from the
                                                                                                        // previous search stay on screen under the new
                                                                                                        // title.
                                                                                                        runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                }
                                                                                            }.run();
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                    } else {
                                                                                        // "RRWithTarget" only gets its title posted; no
                                                                                        // query runs, no rows are posted and the list keeps
                                                                                        // its previous adapter.
                                                                                        if (recordType.equals("RRWithTarget")) {
                                                                                            try {
                                                                                                // The Runnable passed here only sets the title;
                                                                                                // runLookup returns right after posting it.
                                                                                                runOnUiThread(new Runnable() {
                                                                                                    public void run() {
                                                                                                        titleView.setText("Type: RRWithTarget");
                                                                                                    }
                                                                                                });
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        } else {
                                                                                            // SRV uses the shared lookup pattern with
                                                                                            // SrvRecord.class and the title "Type: SRV".
                                                                                            if (recordType.equals("SRV")) {
                                                                                                try {
                                                                                                    new Runnable() {
                                                                                                        public void run() {
                                                                                                            runOnUiThread(() -> titleView.setText("Type: SRV"));
                                                                                                            try {
                                                                                                                Resolver resolver = ResolverHolder.resolver;
                                                                                                                // The name is passed exactly as typed, with no
                                                                                                                // service or protocol prefix added here.
                                                                                                                LookupResult lookupResult = resolver.lookup(host, SrvRecord.class);
                                                                                                                lookupResult.isComplete();
                                                                                                                lookupResult.await();
                                                                                                                lookupResult.await();
                                                                                                                Set<SrvRecord> records = lookupResult.records;
                                                                                                                if (records.size() != 0) {
                                                                                                                    results = new ArrayList<>();
                                                                                                                    for (SrvRecord record : records) {
                                                                                                                        results.add(record.toString());
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                                        // Retry the lookup without the "www." prefix
                                                                                                                        LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), SrvRecord.class);
                                                                                                                        if (!lookupResult.isComplete()) {
                                                                                                                            LookupStatus lookupStatus = fallbackResult.status;
                                                                                                                        }
                                                                                                                        lookupResult.await();
                                                                                                                        fallbackResult.await();
                                                                                                                        records = fallbackResult.records;
                                                                                                                        if (records.size() == 0) {
                                                                                                                            // The toast and the empty list are the whole outcome
                                                                                                                            // when the retry also finds nothing.
                                                                                                                            runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                                        } else {
                                                                                                                            results = new ArrayList<>();
                                                                                                                            for (SrvRecord record : records) {
                                                                                                                                results.add(record.toString());
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // Each SRV record's toString becomes one row once
                                                                                                                // this runs on the main thread.
                                                                                                                runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                                            } catch (Exception e) {
                                                                                                                e.printStackTrace();
                                                                                                            }
                                                                                                        }
                                                                                                    }.run();
                                                                                                } catch (Exception e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                            } else {
                                                                                                // TLSA is the last branch; a recordType equal to
                                                                                                // none of the tested strings passes it and runLookup
                                                                                                // ends with nothing posted.
                                                                                                if (recordType.equals("TLSA")) {
                                                                                                    try {
                                                                                                        new Runnable() {
                                                                                                            public void run() {
                                                                                                                runOnUiThread(() -> titleView.setText("Type: TLSA"));
                                                                                                                try {
                                                                                                                    Resolver resolver = ResolverHolder.resolver;
                                                                                                                    // TlsaRecord.class selects the type; the host is the
                                                                                                                    // one the task was started with.
                                                                                                                    LookupResult lookupResult = resolver.lookup(host, TlsaRecord.class);
                                                                                                                    lookupResult.isComplete();
                                                                                                                    lookupResult.await();
                                                                                                                    lookupResult.await();
                                                                                                                    Set<TlsaRecord> records = lookupResult.records;
                                                                                                                    if (records.size() != 0) {
                                                                                                                        results = new ArrayList<>();
                                                                                                                        for (TlsaRecord record : records) {
                                                                                                                            results.add(record.toString());
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        if (host.toString().toLowerCase().contains("www".toLowerCase())) {
                                                                                                                            // Retry the lookup without the "www." prefix
                                                                                                                            LookupResult fallbackResult = resolver.lookup(host.toLowerCase().replace("www.", ""), TlsaRecord.class);
                                                                                                                            if (!lookupResult.isComplete()) {
                                                                                                                                LookupStatus lookupStatus = fallbackResult.status;
                                                                                                                            }
                                                                                                                            lookupResult.await();
                                                                                                                            fallbackResult.await();
                                                                                                                            records = fallbackResult.records;
                                                                                                                            if (records.size() == 0) {
                                                                                                                                // Only a retry that also comes back empty shows this
                                                                                                                                // toast; results stays the empty list.
                                                                                                                                runOnUiThread(() -> Toast.makeText((Activity) context, "Record not found", Toast.LENGTH_SHORT).show());
                                                                                                                            } else {
                                                                                                                                results = new ArrayList<>();
                                                                                                                                for (TlsaRecord record : records) {
                                                                                                                                    results.add(record.toString());
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Posted after the rows are built, so the list shows
                                                                                                                    // exactly the records collected above.
                                                                                                                    runOnUiThread(() -> showResults(DnsLookup.this, results));
                                                                                                                } catch (Exception e) {
                                                                                                                    // Printed only; the title may already read "Type:
                                                                                                                    // TLSA" while the rows still come from the previous
                                                                                                                    // search.
                                                                                                                    e.printStackTrace();
                                                                                                                }
                                                                                                            }
                                                                                                        }.run();
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The equals tests are the only statements here outside the branches' own try blocks,
            // so this catch is reached when recordType is null; the inner try keeps a failing
            // printStackTrace from leaving runLookup.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sends a tap on a view through onBackPressed, so this path and the system back key both show
     * the exit ad before the activity closes.
     */
    public void backdnslook(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity closes only through finish in onDismiss,
        // after the interstitial with AdConfig.exitAdId is dismissed.
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        }, "", AdConfig.exitAdId);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Has to come before every findViewById below; before it they would return null.
        setContentView(R.layout.dnslookup_activity);

        // Fills native_container with a native ad using nativeIds[1]; this sits outside the try
        // below, so an exception here is not caught by it.
        AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");
        HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);


        // One try covers all wiring: an exception at any step skips every step after it, including
        // registering the search button's listener, and searching then does nothing.
        try {
            // Assigned before its first use on the lines below, where createFromAsset reads the
            // assets through it.
            context = this;
            progressBar = findViewById(R.id.progressbar);


            // Gives results a list before any search, so it is not null before the first task
            // runs.
            results = new ArrayList<>();

            // Loads the font from the app's assets; a missing file throws here, and the catch then
            // skips all later wiring.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "MyriadPro-Regular.otf");
            progressBar = findViewById(R.id.progressbar);
            hostInput = findViewById(R.id.hostTxt);

            // Saved DNS targets, or null when none are stored; with null no suggestion adapter is
            // made and hostAdapter stays null until the first save.
            String[] lastTraceroutePref = WifiUtils.getDnsTargets(this);
            if (lastTraceroutePref != null) {
                // The copy into an ArrayList matters: Arrays.asList alone is fixed-size, and the
                // click handler's hostAdapter.add would then throw UnsupportedOperationException.
                hostAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(Arrays.asList(lastTraceroutePref)));
                hostInput.setAdapter(hostAdapter);
            }

            typeSpinner = findViewById(R.id.spinner);
            // Tints the spinner's background drawable black with SRC_ATOP, which recolours its
            // opaque pixels and keeps its shape.
            typeSpinner.getBackground().setColorFilter(getResources()
                    .getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            // Applies the asset font to the host box only.
            hostInput.setTypeface(tf);
            searchButton = findViewById(R.id.btn);
            resultView = findViewById(R.id.tvResult);
            titleView = findViewById(R.id.tvTitle);
            resultList = findViewById(R.id.listView);
            // A grid with span count 1 lays the rows out in a single column.
            resultList.setLayoutManager(new GridLayoutManager(context, 1));

            // spinner_item draws the closed spinner; setDropDownViewResource below picks the
            // layout for the open list.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                    R.layout.spinner_item, recordTypes);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            typeSpinner.setAdapter(dataAdapter);
            // Registered after setAdapter; from then on each selection change calls
            // onItemSelected, which writes recordType.
            typeSpinner.setOnItemSelectedListener(this);

            // Search flow: check the network, hide the keyboard, clear the status, save the host
            // if new and valid, refresh the suggestions, then start a task if the host is valid.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline, only the toast at the bottom runs: the host is neither saved nor
                    // looked up, and the status line keeps its text.
                    boolean isConnected = WifiUtils.isNetworkConnected(DnsLookup.this);
                    if (isConnected) {

                        ((InputMethodManager) context.
                                getSystemService(INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(hostInput.
                                        getWindowToken(), 0);

                        // Cleared before the new search so a "Type Not Found" from an earlier one
                        // does not linger.
                        resultView.setText("");
                        // Stored in the field now; the Runnable below reads the box again and
                        // stores it once more just before starting the task.
                        host = hostInput.getText().toString();
                        // Becomes true only when the host was added to the saved list, and gates
                        // the suggestion update below.
                        boolean i = false;
                        Activity activity = (Activity) context;
                        String host1 = host;
                        // Preferences private to this activity; the "dns" value is a comma-joined
                        // list of hosts, null before the first save. Example: stored "a.com,b.com"
                        // and typed "b.com" give ",a.com,b.com,", which contains ",b.com,", so
                        // nothing is saved and i stays false.
                        String lastTraceroutePref = activity.getPreferences(MODE_PRIVATE).getString("dns", null);
                        // Only a host the WEB_URL check below accepts is saved, and the check
                        // matches whole entries: with "example.com" stored, "ample.com" is saved.
                        if (Patterns.WEB_URL.matcher(host1).matches() && (lastTraceroutePref == null || lastTraceroutePref.isEmpty() || !("," + lastTraceroutePref + ",").contains("," + host1 + ","))) {
                            // Only null counts as nothing stored here, so an empty stored string
                            // still goes through StringJoiner.join.
                            String prefString = null;
                            if (lastTraceroutePref != null) {
                                prefString = StringJoiner.join(lastTraceroutePref, ",", host1);
                            } else {
                                // With no stored value the host becomes the whole list, with no
                                // comma.
                                prefString = host1;
                            }
                            // The key "dns" here is the same one read from getPreferences above.
                            WifiUtils.savePreference(activity, prefString, "dns");
                            i = true;
                        }
                        // Only a host just saved is added to the suggestions, so a repeated host
                        // does not appear twice in the drop-down.
                        if (i) {
                            if (host != null) {
                                if (hostAdapter != null) {
                                    // Adding works because the adapter wraps a growable ArrayList.
                                    hostAdapter.add(host);
                                    hostAdapter.notifyDataSetChanged();
                                } else {
                                    // First save when no adapter existed yet: the saved targets
                                    // are read again and, when there are any, a new adapter is
                                    // attached to the box.
                                    String[] traceptPref = WifiUtils.getDnsTargets((Activity) context);
                                    if (traceptPref != null) {
                                        hostAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(Arrays.asList(traceptPref)));
                                        hostInput.setAdapter(hostAdapter);
                                    }
                                }
                            }
                        }
                        // The click handler already runs on the main thread, where runOnUiThread
                        // runs the Runnable at once, so the task starts within this same click.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the box again; within the same click it holds the text
                                // read above, and this value is the one doInBackground uses.
                                host = hostInput.getText().toString();
                                // Hosts that Patterns.WEB_URL rejects get a toast and no task;
                                // saving above applied the same test to the same text, so a
                                // rejected host is neither saved nor looked up.
                                if (Patterns.WEB_URL.matcher(host).matches()) {
                                    // A new task for each valid search, since an AsyncTask
                                    // instance can be executed only once.
                                    lookupTask = new LookupTask();
                                    // The thread pool executor lets tasks run in parallel, so two
                                    // quick searches can overlap and both write results.
                                    lookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    Toast.makeText(context, "Invalid URL or Host", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        // Shown instead of any search when WifiUtils reports no connection.
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int posotion, long id) {
        try {
            // posotion only fetches the item; its text is one of recordTypes, the strings
            // runLookup tests with equals.
            recordType = parent.getItemAtPosition(posotion).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
