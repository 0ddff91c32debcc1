package records;

/** Data of a DNS PTR record. */
public class PtrRecord extends RecordData {
}
