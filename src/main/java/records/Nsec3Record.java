package records;

/** Data of a DNS NSEC3 record. */
public class Nsec3Record extends RecordData {
}
