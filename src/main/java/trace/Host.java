package trace;

/**
 * One hop of a traceroute.
 */
public class Host {
    public String hostName;
    public String ip;
    /** Round trip in milliseconds. */
    public long time;
    /** False when nothing answered at this hop. */
    public boolean reachable;
}
