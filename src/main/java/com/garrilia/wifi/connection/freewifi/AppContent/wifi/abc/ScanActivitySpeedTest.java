/*
 * Runs a three-stage network speed test behind a full-screen gauge. The stages are a ping stage
 * that times socket connections to testAddr, then a download stage and an upload stage driven by
 * SpeedTestClient. A button click starts LatencyTest after 2000 ms, and each stage's onPostExecute
 * posts a starter runnable for the next stage 2000 ms later on the main thread, so the stages
 * follow one another. All stages share the activity's speed and speedVal fields: progress updates
 * scale the raw reading (labelled bits per second) into bits, kbps or Mbps, move the needle and
 * set the labels, and the completion handlers copy the last reading into result strings. After the
 * upload, a nonzero reading is saved as a row in the sqlitedb table and sent to
 * ClearActivitySpeedTest, a zero reading opens WifiConnectActivity instead, and this activity
 * finishes either way.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

import wifi.ui.DownloadSpeedListener;
import wifi.ui.DownloadSpeedStarter;
import wifi.ui.UploadSpeedListener;
import wifi.ui.UploadSpeedStarter;

import database.DatabaseHelper;

import speedtest.SpeedTestClient;

public class ScanActivitySpeedTest extends Activity {
    public AlphaAnimation animation;
    public ImageView beginTestBtn;
    public DatabaseHelper db;
    public String dlResult;
    public TextView downloadTextView;
    public String dwnLoad;
    public String dwnSuffix;
    public ImageView img_test;
    /**
     * Angle the needle was last sent to by either rotate method; rotateNeedleKbps starts its sweep
     * from this angle.
     */
    public int lastRotateDegree = 0;
    /**
     * Final download reading in the unit held by dwnSuffix, kept after speed is reset for the
     * upload and passed on as the speedDownload extra.
     */
    public double lastSpeed = 0.0d;
    public String latencyResult;
    public String latencyValue;
    public TextView latencybtn;
    public ImageView needle;
    /**
     * Scratch field holding the angle, in degrees, that the latest rotate call computed.
     */
    public int noOfNeedles = 0;
    public RelativeLayout rl1;
    /**
     * Latest reading in the unit named by speedVal; each stage sets it to 0 in onPreExecute, and
     * its completion handler reads whatever the last progress update left here.
     */
    public double speed = 0.0d;
    public TextView speedTextView;
    public String speedVal;
    /**
     * Host the ping stage connects to on port 80; set in onCreate.
     */
    public String testAddr;
    public String ul;
    public String ulResult;
    /**
     * Client of the download stage; the upload stage builds its own client and does not use this
     * field.
     */
    public SpeedTestClient downloadTester;
    public TextView uploadTextView;

    /**
     * Ping stage; it ignores its string arguments and reads testAddr from the activity.
     */
    public class LatencyTest extends AsyncTask<String, Integer, Long> {
        public ScanActivitySpeedTest activity;

        public LatencyTest(ScanActivitySpeedTest activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            // Resets speed and puts all three labels back to the waiting text, so a previous run's
            // figures do not linger while the ping runs.
            ScanActivitySpeedTest.this.speed = 0.0d;
            ScanActivitySpeedTest.this.latencybtn.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.ping) + "\n" + ScanActivitySpeedTest.this.getResources().getString(R.string.waiting));
            ScanActivitySpeedTest.this.latencybtn.setTextColor(ScanActivitySpeedTest.this.getResources().getColor(R.color.black));
            ScanActivitySpeedTest.this.downloadTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.download) + "\n" + ScanActivitySpeedTest.this.getResources().getString(R.string.waiting));
            ScanActivitySpeedTest.this.uploadTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.upload) + "\n" + ScanActivitySpeedTest.this.getResources().getString(R.string.waiting));
            // Clearing the animation drops the filled-after rotation, so the needle image is drawn
            // unrotated until the next rotate call.
            ScanActivitySpeedTest.this.needle.clearAnimation();
            super.onPreExecute();
        }

        /** Averages the time to open a socket to the test host, in ms, over the attempts that connect. */
        @Override
        public Long doInBackground(String... strArr) {
            long j = 0;
            int connected = 0;
            for (int i = 0; i < 10; i++) {
                // The timed span covers the host name lookup as well as the TCP connect.
                // UnknownHostException is an IOException, so a failed lookup is caught like a
                // failed connect.
                long nanoTime = System.nanoTime();
                try {
                    new Socket(InetAddress.getByName(ScanActivitySpeedTest.this.testAddr), 80).close();
                    // Integer division truncates each attempt to whole ms before it is added, so
                    // 40,900,000 ns counts as 40.
                    j += (System.nanoTime() - nanoTime) / 1000000;
                    connected++;
                } catch (IOException e) {
                }
            }
            // Failed attempts count neither in the sum nor in the divisor. For example, three
            // successes of 40 ms each give 120 / 3 = 40. Ten failures give 0, and the download and
            // upload that follow fail too, so the run stores nothing.
            return Long.valueOf(connected == 0 ? 0 : j / connected);
        }

        @Override
        public void onPostExecute(Long l) {
            // The centre label switches to the download caption ahead of that stage.
            ScanActivitySpeedTest.this.speedTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.download));
            // The Mbps call's animation replaces the kbps one on the needle, so the gauge lands on
            // -30 degrees at once.
            ScanActivitySpeedTest.this.rotateNeedleKbps(0);
            ScanActivitySpeedTest.this.rotateNeedleMbps(0);
            // latencyValue is the bare number that later goes into the ping column; latencyResult
            // joins it to the ms label with a slash for the result screen.
            ScanActivitySpeedTest.this.latencyValue = "" + l;
            ScanActivitySpeedTest.this.latencyResult = l + "/" + ScanActivitySpeedTest.this.getResources().getString(R.string.ms);
            ScanActivitySpeedTest.this.latencybtn.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.ping) + "\n" + l + " " + ScanActivitySpeedTest.this.getResources().getString(R.string.ms));
            ScanActivitySpeedTest.this.latencybtn.setTextColor(ScanActivitySpeedTest.this.getResources().getColor(R.color.black));
            super.onPostExecute(l);
            // The Handler binds to the main looper because onPostExecute runs on the main thread.
            // DownloadSpeedStarter is posted 2000 ms after the ping result is shown.
            new Handler().postDelayed(new DownloadSpeedStarter(this), 2000);
        }
    }

    /**
     * The download stage: follows the ping, calls client.download() and is followed by
     * UploadTask, the upload stage.
     */
    public class DownloadTask extends AsyncTask<String, Long, Long> {
        public ScanActivitySpeedTest activity;
        public double progressValue = 0.0d;
        public int progressCount = 0;

        public DownloadTask(ScanActivitySpeedTest activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            ScanActivitySpeedTest.this.speed = 0.0d;
            ScanActivitySpeedTest.this.needle.clearAnimation();
            super.onPreExecute();
        }

        @Override
        public Long doInBackground(String... strArr) {
            // Publishing a zero first shows 0.0 with the bits label before the client connects;
            // onProgressUpdate reads only element 0.
            Long[] lArr = new Long[2];
            lArr[0] = 0L;
            lArr[1] = 0L;
            publishProgress(lArr);
            // strArr must hold the host at index 0 and the port as decimal text at index 1; a
            // non-numeric port throws NumberFormatException here.
            ScanActivitySpeedTest.this.downloadTester = new SpeedTestClient(strArr[0], Integer.parseInt(strArr[1]));
            SpeedTestClient client = ScanActivitySpeedTest.this.downloadTester;
            client.listener = new DownloadSpeedListener(this);
            try {
                // An IOException is only printed and 0 is returned in every case, so onPostExecute
                // still runs and records whatever reading the last progress update left.
                client.download();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0L;
        }

        @Override
        public void onProgressUpdate(Long... lArr) {
            ScanActivitySpeedTest.this.speedVal = " " + ScanActivitySpeedTest.this.getResources().getString(R.string.bits_sec);
            // Above 1,000,000 the reading is shown in Mbps on the Mbps dial, above 1,000 in kbps
            // on the kbps dial; otherwise it stays in bits and the dial image and needle are left
            // as they were. For example 2,500,000 gives 2.5 and rotateNeedleMbps(2), 30 degrees;
            // 350,000 gives 350.0 and rotateNeedleKbps(350), 67 degrees.
            ScanActivitySpeedTest.this.speed = (double) lArr[0].longValue();
            if (ScanActivitySpeedTest.this.speed > 1000000.0d) {
                ScanActivitySpeedTest.this.speedVal = ScanActivitySpeedTest.this.getResources().getString(R.string.mbps);
                ScanActivitySpeedTest.this.speed /= 1000000.0d;
                ScanActivitySpeedTest.this.img_test.setImageResource(R.drawable.meter_mbps);
                ScanActivitySpeedTest.this.rotateNeedleMbps((int) ScanActivitySpeedTest.this.speed);
            } else if (ScanActivitySpeedTest.this.speed > 1000.0d) {
                ScanActivitySpeedTest.this.speedVal = ScanActivitySpeedTest.this.getResources().getString(R.string.kbps);
                ScanActivitySpeedTest.this.speed /= 1000.0d;
                ScanActivitySpeedTest.this.img_test.setImageResource(R.drawable.meter_kbps1);
                ScanActivitySpeedTest.this.rotateNeedleKbps((int) ScanActivitySpeedTest.this.speed);
            }
            // The needle gets the value cast to int, which drops the fraction, while the text
            // keeps one decimal place formatted in the default locale.
            ScanActivitySpeedTest.this.speedTextView.setText(String.format("%.1f", ScanActivitySpeedTest.this.speed) + "\n" + ScanActivitySpeedTest.this.speedVal);
            ScanActivitySpeedTest.this.downloadTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.download) + "\n" + String.format("%.1f", ScanActivitySpeedTest.this.speed) + ScanActivitySpeedTest.this.speedVal + "\n");
        }

        @Override
        public void onPostExecute(Long l) {
            // The centre label switches to the upload caption ahead of that stage.
            ScanActivitySpeedTest.this.speedTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.upload));
            // dwnLoad and dwnSuffix are kept apart for the database row, while dlResult joins them
            // with a slash for the result screen. Only the bits unit carries a leading space.
            ScanActivitySpeedTest.this.dwnLoad = String.format("%.1f", ScanActivitySpeedTest.this.speed);
            ScanActivitySpeedTest.this.dwnSuffix = ScanActivitySpeedTest.this.speedVal;
            ScanActivitySpeedTest.this.dlResult = String.format("%.1f", ScanActivitySpeedTest.this.speed) + "/" + ScanActivitySpeedTest.this.speedVal;
            ScanActivitySpeedTest.this.lastSpeed = ScanActivitySpeedTest.this.speed;
            // Resetting lastRotateDegree makes the kbps call sweep from 0 toward -30 before the
            // Mbps call replaces it with a jump to -30.
            ScanActivitySpeedTest.this.lastRotateDegree = 0;
            ScanActivitySpeedTest.this.rotateNeedleKbps(0);
            ScanActivitySpeedTest.this.rotateNeedleMbps(0);
            super.onPostExecute(l);
            // UploadSpeedStarter is posted 2000 ms after the download result is recorded.
            new Handler().postDelayed(new UploadSpeedStarter(this), 2000);
        }

        /**
         * Passes values to publishProgress unchanged, so onProgressUpdate receives them on the
         * main thread; the array must be a Long[] at run time or the cast throws
         * ClassCastException. relayProgress below does the same.
         */
        public static void forwardProgress(DownloadTask task, Object[] values) {
            task.publishProgress((Long[]) values);
        }

        public static void relayProgress(DownloadTask task, Object[] values) {
            task.publishProgress((Long[]) values);
        }
    }

    /** The upload stage: calls client.upload(), then saves the run and opens the result screen. */
    public class UploadTask extends AsyncTask<String, Long, Long> {
        public double progressValue = 0.0d;
        public int progressCount = 0;

        /**
         * The argument is not stored; the task reaches the activity through
         * ScanActivitySpeedTest.this.
         */
        public UploadTask(ScanActivitySpeedTest activity) {
        }

        @Override
        public void onPreExecute() {
            ScanActivitySpeedTest.this.speed = 0.0d;
            ScanActivitySpeedTest.this.needle.clearAnimation();
            super.onPreExecute();
        }

        @Override
        public Long doInBackground(String... strArr) {
            // Same initial zero as the download stage, so the upload figures start at 0.0.
            Long[] lArr = new Long[2];
            lArr[0] = 0L;
            lArr[1] = 0L;
            publishProgress(lArr);
            // A fresh client is built from the host and port arguments, read the same way as in
            // the download stage.
            SpeedTestClient client = new SpeedTestClient(strArr[0], Integer.parseInt(strArr[1]));
            client.listener = new UploadSpeedListener(this);
            try {
                // Errors are only printed, so a failed upload still reaches onPostExecute with the
                // last reading.
                client.upload();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0L;
        }

        @Override
        public void onProgressUpdate(Long... lArr) {
            ScanActivitySpeedTest.this.speedVal = " " + ScanActivitySpeedTest.this.getResources().getString(R.string.bits_sec);
            // Same scaling and dial choice as the download stage; only the label written differs.
            ScanActivitySpeedTest.this.speed = (double) lArr[0].longValue();
            if (ScanActivitySpeedTest.this.speed > 1000000.0d) {
                ScanActivitySpeedTest.this.speedVal = ScanActivitySpeedTest.this.getResources().getString(R.string.mbps);
                ScanActivitySpeedTest.this.speed /= 1000000.0d;
                ScanActivitySpeedTest.this.img_test.setImageResource(R.drawable.meter_mbps);
                ScanActivitySpeedTest.this.rotateNeedleMbps((int) ScanActivitySpeedTest.this.speed);
            } else if (ScanActivitySpeedTest.this.speed > 1000.0d) {
                ScanActivitySpeedTest.this.speedVal = ScanActivitySpeedTest.this.getResources().getString(R.string.kbps);
                ScanActivitySpeedTest.this.speed /= 1000.0d;
                ScanActivitySpeedTest.this.img_test.setImageResource(R.drawable.meter_kbps1);
                ScanActivitySpeedTest.this.rotateNeedleKbps((int) ScanActivitySpeedTest.this.speed);
            }
            ScanActivitySpeedTest.this.speedTextView.setText(String.format("%.1f", ScanActivitySpeedTest.this.speed) + "\n" + ScanActivitySpeedTest.this.speedVal);
            ScanActivitySpeedTest.this.uploadTextView.setText(ScanActivitySpeedTest.this.getResources().getString(R.string.upload) + "\n" + String.format("%.1f", ScanActivitySpeedTest.this.speed) + ScanActivitySpeedTest.this.speedVal + "\n");
        }

        @Override
        public void onPostExecute(Long l) {
            // This is the number in whatever unit the last progress update chose, which speedVal
            // still holds.
            ScanActivitySpeedTest.this.ul = String.format("%.1f", ScanActivitySpeedTest.this.speed);
            ScanActivitySpeedTest.this.ulResult = String.format("%.1f", ScanActivitySpeedTest.this.speed) + "/" + ScanActivitySpeedTest.this.speedVal;
            super.onPostExecute(l);
            // speed is exactly 0 only when the last update carried 0, including the case where
            // nothing arrived after the initial zero; then no row is stored and
            // WifiConnectActivity opens instead of the result screen.
            if (ScanActivitySpeedTest.this.speed == 0.0d) {
                ScanActivitySpeedTest.this.startActivity(new Intent(ScanActivitySpeedTest.this.getApplicationContext(), WifiConnectActivity.class));
            } else {
                // Each format call makes its own Date, so date and time come from two readings of
                // the clock; dd-MMM uses the default locale's short month name and HH gives
                // 24-hour time.
                String date = new SimpleDateFormat("dd-MMM").format(new Date());
                String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                SQLiteDatabase writableDatabase = ScanActivitySpeedTest.this.db.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("date", date);
                contentValues.put("time", time);
                contentValues.put("download", ScanActivitySpeedTest.this.dwnLoad + ScanActivitySpeedTest.this.dwnSuffix);
                // upload takes speedVal directly, which still holds the upload unit; download uses
                // dwnSuffix, saved before the upload stage overwrote speedVal.
                contentValues.put("upload", ScanActivitySpeedTest.this.ul + ScanActivitySpeedTest.this.speedVal);
                contentValues.put("ping", ScanActivitySpeedTest.this.latencyValue);
                // The row stores download and upload with their units, as the screen's labels show
                // them (e.g. "12.5Mbps"), ping as a number of ms, and the formatted date and time.
                writableDatabase.insert("sqlitedb", null, contentValues);
                writableDatabase.close();
                Intent intent = new Intent(ScanActivitySpeedTest.this.getApplicationContext(), ClearActivitySpeedTest.class);
                intent.putExtra("pingResult", ScanActivitySpeedTest.this.latencyResult);
                intent.putExtra("downloadResult", ScanActivitySpeedTest.this.dlResult);
                intent.putExtra("uploadResult", ScanActivitySpeedTest.this.ulResult);
                intent.putExtra("suffixDownload", ScanActivitySpeedTest.this.dwnSuffix);
                intent.putExtra("speedDownload", ScanActivitySpeedTest.this.lastSpeed);
                // A negative request code means no result is delivered back, and this activity
                // finishes just below in any case.
                ScanActivitySpeedTest.this.startActivityForResult(intent, -1);
            }
            // finish runs on both branches, so this gauge closes after either next screen is
            // started.
            ScanActivitySpeedTest.this.finish();
        }

        public static void forwardProgress(UploadTask task, Object[] values) {
            task.publishProgress((Long[]) values);
        }

        public static void relayProgress(UploadTask task, Object[] values) {
            task.publishProgress((Long[]) values);
        }
    }

    /** Maps a Mbps value to a needle angle on the Mbps dial. */
    public final void rotateNeedleMbps(int value) {
        // Ranges are checked in order, so a shared endpoint belongs to the lower range. Angles per
        // value are: 0 gives -30, 1 gives 0, 2 gives 30, 3 gives 60, 4 gives 75, 5 gives 90, 7
        // gives 102, 10 gives 120, 20 gives 150, 30 gives 180, 40 gives 195 and 50 gives 210.
        // Values above 50 or below 0 give 210.
        if (((double) value) >= 0.0d && ((double) value) < 1.0d) {
            // Since value is an int, 0 is the only value in this range, and 0 * 15 / 512 leaves
            // -30.
            this.noOfNeedles = -(30 - ((int) ((((double) value) * 15.0d) / 512.0d)));
        } else if (((double) value) < 1.0d || ((double) value) > 3.0d) {
            if (((double) value) < 3.0d || ((double) value) > 5.0d) {
                if (((double) value) < 5.0d || ((double) value) > 10.0d) {
                    if (((double) value) < 10.0d || ((double) value) > 30.0d) {
                        if (((double) value) < 30.0d || ((double) value) > 50.0d) {
                            this.noOfNeedles = 210;
                        } else {
                            this.noOfNeedles = ((int) (((((double) value) * 15.0d) / 10.0d) + 120.0d)) + 15;
                        }
                    } else {
                        this.noOfNeedles = (int) (((((double) value) * 15.0d) / 5.0d) + 90.0d);
                    }
                } else {
                    this.noOfNeedles = (int) (((((double) value) * 15.0d) / 2.5d) + 60.0d);
                }
            } else {
                this.noOfNeedles = ((int) ((((double) value) * 15.0d) / 1.0d)) + 15;
            }
        } else {
            this.noOfNeedles = ((int) ((((double) value) * 15.0d) / 0.5d)) - 30;
        }
        // Start and end angles are equal, so the needle jumps instead of sweeping, and setFillAfter
        // keeps it there once the 1000 ms run ends. The pivot is at the right edge and vertical
        // centre of the needle image.
        RotateAnimation rotateAnimation = new RotateAnimation(this.noOfNeedles, this.noOfNeedles, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        // Updating lastRotateDegree here too means a later rotateNeedleKbps sweeps from this Mbps
        // angle.
        this.lastRotateDegree = this.noOfNeedles;
        this.needle.startAnimation(rotateAnimation);
    }

    /** Maps a kbps value to a needle angle on the kbps dial, rotating from the last angle. */
    public final void rotateNeedleKbps(int value) {
        // Ranges are checked in order, so a shared endpoint goes to the lower range: 0 gives -30,
        // 100 gives 0, 200 gives 30, 300 gives 60, 400 gives 75, 500 gives 90, 1000 gives 120,
        // 2000 gives 150, 3000 gives 180, 4000 gives 195 and 5000 gives 210; above 5000 or below 0
        // gives 210.
        if (((double) value) >= 0.0d && ((double) value) <= 100.0d) {
            this.noOfNeedles = -(30 - ((int) ((((double) value) * 30.0d) / 100.0d)));
        } else if (((double) value) >= 100.0d && ((double) value) <= 300.0d) {
            this.noOfNeedles = ((int) ((((double) value) * 15.0d) / 50.0d)) - 30;
        } else if (((double) value) < 300.0d || ((double) value) > 500.0d) {
            if (((double) value) < 500.0d || ((double) value) > 1000.0d) {
                if (((double) value) < 1000.0d || ((double) value) > 3000.0d) {
                    if (((double) value) < 3000.0d || ((double) value) > 5000.0d) {
                        this.noOfNeedles = 210;
                    } else {
                        this.noOfNeedles = ((int) (((((double) value) * 15.0d) / 1000.0d) + 120.0d)) + 15;
                    }
                } else {
                    this.noOfNeedles = (int) (((((double) value) * 15.0d) / 500.0d) + 90.0d);
                }
            } else {
                this.noOfNeedles = (int) (((((double) value) * 15.0d) / 250.0d) + 60.0d);
            }
        } else {
            this.noOfNeedles = ((int) ((((double) value) * 15.0d) / 100.0d)) + 15;
        }
        // The animation runs from lastRotateDegree to the new angle over 1000 ms, so this needle
        // sweeps, and fillAfter holds the end angle.
        RotateAnimation rotateAnimation = new RotateAnimation(this.lastRotateDegree, this.noOfNeedles, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        this.lastRotateDegree = this.noOfNeedles;
        this.needle.startAnimation(rotateAnimation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for the whole gauge screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scan_speed_test);
        this.downloadTextView = findViewById(R.id.textViewDownload);
        this.uploadTextView = findViewById(R.id.textViewUpload);
        this.latencybtn = findViewById(R.id.textViewLatency);
        this.beginTestBtn = findViewById(R.id.begintest);
        this.rl1 = findViewById(R.id.rl);
        this.latencybtn.setText(getResources().getString(R.string.ping) + "\n" + getResources().getString(R.string.waiting));
        this.downloadTextView.setText(getResources().getString(R.string.download) + "\n" + getResources().getString(R.string.waiting));
        this.uploadTextView.setText(getResources().getString(R.string.upload) + "\n" + getResources().getString(R.string.waiting));
        this.speedTextView = findViewById(R.id.textView);
        this.needle = findViewById(R.id.needle);
        this.img_test = findViewById(R.id.tester);
        this.img_test.setImageResource(R.drawable.meter_mbps);
        // Opened here and used only after a nonzero upload, to insert the result row.
        this.db = new DatabaseHelper(this);
        this.speed = 0.0d;
        // With lastRotateDegree at 0, the two calls leave the needle at -30 degrees, where both
        // dials put a zero reading.
        this.lastRotateDegree = 0;
        rotateNeedleKbps(0);
        rotateNeedleMbps(0);
        // Used by the ping stage only; the download and upload hosts come from their task
        // arguments.
        this.testAddr = "speedtest.csloxinfo.com";
        this.animation = new AlphaAnimation(0.0f, 0.0f);
        this.animation.setDuration(1000);
        this.beginTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button lets one test start per click, and nothing in this class makes
                // it visible again.
                ScanActivitySpeedTest.this.rl1.setVisibility(View.VISIBLE);
                ScanActivitySpeedTest.this.beginTestBtn.setVisibility(View.INVISIBLE);
                // The ping stage starts 2000 ms after the click; execute gets an empty array
                // because LatencyTest reads testAddr itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScanActivitySpeedTest.this.new LatencyTest(ScanActivitySpeedTest.this).execute(new String[0]);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
