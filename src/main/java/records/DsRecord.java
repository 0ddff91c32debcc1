package records;

/** Data of a DNS DS record. */
public class DsRecord extends RecordData {
}
