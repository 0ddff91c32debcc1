package records;

/** Data of a DNS OPT record. */
public class OptRecord extends RecordData {
}
