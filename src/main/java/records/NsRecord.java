package records;

/** Data of a DNS NS record. */
public class NsRecord extends RecordData {
}
