package records;

/** Data of a DNS AAAA record. */
public class AaaaRecord extends RecordData {
}
