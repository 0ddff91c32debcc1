package records;

/** Data of a DNS TXT record. */
public class TxtRecord extends RecordData {
}
