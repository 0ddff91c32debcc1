package trace;

import android.os.AsyncTask;
import android.widget.Toast;

import com.garrilia.wifi.connection.freewifi.AppContent.Activities.TraceRoute;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to {@link #host} by sending one ping per hop with a growing time to live
 * (the system's ping command): the router where the packet expires answers, until the host itself
 * does. Hops are added to the screen's list as they come in.
 */
public class TraceTask {
    private static final Pattern FROM = Pattern.compile("^(?:\\d+ bytes from|From) ([0-9a-fA-F.:]*[0-9a-fA-F])");
    private static final Pattern TIME = Pattern.compile("time=([0-9.]+) ms");

    public final TraceRoute activity;
    public boolean stopped;
    public int ttl;
    /** Hops listed so far. */
    public int counter;
    public String host;

    public TraceTask(TraceRoute activity) {
        this.activity = activity;
    }

    /**
     * One trace, ended by the host answering, by maxHops or by {@link #stopped}.
     */
    public class HopTask extends AsyncTask<Void, Host, Boolean> {
        public final int maxHops;

        public HopTask(int maxHops) {
            this.maxHops = maxHops;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String target;
            try {
                // the name is resolved here once, so ping itself never looks a name up (-n)
                target = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                return false;
            }
            while (!stopped && ttl <= maxHops) {
                Host hop = ping(target, ttl);
                publishProgress(hop);
                if (hop.reachable && target.equals(hop.ip)) {
                    break;
                }
                ttl++;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Host... values) {
            counter++;
            activity.hops.add(values[0]);
            activity.hopAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Boolean resolved) {
            if (!resolved) {
                Toast.makeText(activity, "Invalid URL or Host", Toast.LENGTH_SHORT).show();
            }
            activity.resetUi();
        }
    }

    /** Sends one echo request with the given time to live and reads who answered. */
    private static Host ping(String target, int ttl) {
        Host hop = new Host();
        hop.hostName = "*";
        hop.ip = "*";
        long start = System.nanoTime();
        try {
            Process process = new ProcessBuilder("ping", "-n", "-c", "1", "-W", "1",
                    "-t", String.valueOf(ttl), target).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher from = FROM.matcher(line);
                if (!hop.reachable && from.find()) {
                    hop.reachable = true;
                    hop.ip = from.group(1);
                    hop.time = (System.nanoTime() - start) / 1000000;
                    Matcher time = TIME.matcher(line);
                    if (time.find()) {
                        hop.time = Math.round(Double.parseDouble(time.group(1)));
                    }
                }
            }
            process.waitFor();
            if (hop.reachable) {
                hop.hostName = InetAddress.getByName(hop.ip).getHostName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hop;
    }
}
