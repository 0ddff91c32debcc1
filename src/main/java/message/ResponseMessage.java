package message;

/**
 * What a DNS server answered (MiniDNS {@code DnsMessage}), as far as the lookups show it.
 */
public class ResponseMessage {

    /** The response code of an answer, under MiniDNS' {@code DnsMessage.RESPONSE_CODE} names. */
    public enum LookupStatus {
        NO_ERROR, FORMAT_ERR, SERVER_FAIL, NX_DOMAIN, NO_IMP, REFUSED, YXDOMAIN, YXRRSET, NXRRSET,
        NOT_AUTH, NOT_ZONE, BADVERS_BADSIG, BADKEY, BADTIME, BADMODE, BADNAME, BADALG, BADTRUNC,
        BADCOOKIE
    }
}
