package records;

/** Data of a DNS CNAME record. */
public class CnameRecord extends RecordData {
}
