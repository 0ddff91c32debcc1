package records;

/** Data of a DNS TLSA record. */
public class TlsaRecord extends RecordData {
}
