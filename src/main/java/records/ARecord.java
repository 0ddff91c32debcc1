package records;

/** Data of a DNS A record. */
public class ARecord extends RecordData {
}
