package records;

/** Data of a DNS RRSIG record. */
public class RrsigRecord extends RecordData {
}
