package resolver;

import org.minidns.AbstractDnsClient;
import org.minidns.dnsmessage.Question;
import org.minidns.record.Record;

import java.util.Locale;

import records.RecordData;

/**
 * Looks DNS records up through a MiniDNS client.
 */
public class Resolver {
    public final AbstractDnsClient client;

    public Resolver(AbstractDnsClient client) {
        this.client = client;
    }

    /**
     * Sends the query for the records of the given class, whose name is the DNS type followed by
     * "Record" (MxRecord asks for MX). The answer is read with {@link LookupResult#await()}.
     */
    public <D extends RecordData> LookupResult<D> lookup(String name, Class<D> type) {
        Record.TYPE recordType = Record.TYPE.valueOf(
                type.getSimpleName().replace("Record", "").toUpperCase(Locale.ROOT));
        Question question = new Question(name, recordType);
        return new LookupResult<>(question, client.queryAsync(question), type);
    }
}
