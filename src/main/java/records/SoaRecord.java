package records;

/** Data of a DNS SOA record. */
public class SoaRecord extends RecordData {
}
