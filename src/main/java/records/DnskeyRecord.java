package records;

/** Data of a DNS DNSKEY record. */
public class DnskeyRecord extends RecordData {
}
