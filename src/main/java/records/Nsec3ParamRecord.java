package records;

/** Data of a DNS NSEC3PARAM record. */
public class Nsec3ParamRecord extends RecordData {
}
