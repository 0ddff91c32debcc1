package records;

/** Data of a DNS OPENPGPKEY record. */
public class OpenPgpKeyRecord extends RecordData {
}
