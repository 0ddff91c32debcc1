package resolver;

import org.minidns.AbstractDnsClient;
import org.minidns.dnsmessage.Question;
import org.minidns.record.Record;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import records.RecordData;

/**
 * Looks DNS records up through a MiniDNS client.
 */
public class Resolver {
    /** Queries run here, so the network is never used on the caller's (possibly main) thread. */
    private static final ExecutorService QUERIES = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "dns-lookup");
        thread.setDaemon(true);
        return thread;
    });

    public final AbstractDnsClient client;

    public Resolver(AbstractDnsClient client) {
        this.client = client;
    }

    /**
     * Sends the query for the records of the given class, whose name is the DNS type followed by
     * "Record" (MxRecord asks for MX). It goes out at once; the answer is read with
     * {@link LookupResult#await()}.
     */
    public <D extends RecordData> LookupResult<D> lookup(String name, Class<D> type) {
        Record.TYPE recordType = Record.TYPE.valueOf(
                type.getSimpleName().replace("Record", "").toUpperCase(Locale.ROOT));
        final Question question = new Question(name, recordType);
        return new LookupResult<>(question, QUERIES.submit(() -> client.query(question)), type);
    }
}
