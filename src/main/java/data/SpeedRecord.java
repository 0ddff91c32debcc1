package data;

/** One stored speed test, as ResultActivity reads it from the sqlitedb table. */
public class SpeedRecord {
    public String date;
    public String time;
    public String download;
    public String upload;
    public String ping;

    public SpeedRecord(String download, String upload, String ping) {
        this.download = download;
        this.upload = upload;
        this.ping = ping;
    }
}
