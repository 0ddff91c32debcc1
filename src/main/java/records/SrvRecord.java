package records;

/** Data of a DNS SRV record. */
public class SrvRecord extends RecordData {
}
