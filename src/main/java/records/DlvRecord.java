package records;

/** Data of a DNS DLV record. */
public class DlvRecord extends RecordData {
}
