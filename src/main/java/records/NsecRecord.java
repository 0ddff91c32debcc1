package records;

/** Data of a DNS NSEC record. */
public class NsecRecord extends RecordData {
}
