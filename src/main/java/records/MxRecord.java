package records;

/** Data of a DNS MX record. */
public class MxRecord extends RecordData {
}
