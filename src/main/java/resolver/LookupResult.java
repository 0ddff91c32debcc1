package resolver;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.dnsqueryresult.DnsQueryResult;
import org.minidns.record.Data;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import message.ResponseMessage;
import records.RecordData;

/**
 * A lookup on its way: {@link #records} and {@link #status} are filled by {@link #await()}.
 */
public class LookupResult<D extends RecordData> {
    public final Question question;
    public final Future<DnsQueryResult> answer;
    public final Class<D> type;
    /** The records of the asked type the answer holds; empty until await has returned. */
    public Set<D> records = Collections.emptySet();
    /** The answer's response code; null until await has returned. */
    public ResponseMessage.LookupStatus status;

    public LookupResult(Question question, Future<DnsQueryResult> answer, Class<D> type) {
        this.question = question;
        this.answer = answer;
        this.type = type;
    }

    /** True once the answer (or the failure) is in. */
    public boolean isComplete() {
        return answer.isDone();
    }

    /**
     * Waits for the answer and fills records and status. A name the server does not know gives
     * no records (status NX_DOMAIN); no answer at all throws.
     */
    public void await() throws IOException {
        DnsMessage response;
        try {
            response = answer.get().response;
        } catch (ExecutionException e) {
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        status = ResponseMessage.LookupStatus.valueOf(response.responseCode.name());
        Set<D> found = new LinkedHashSet<>();
        Set<Data> data = response.getAnswersFor(question);
        if (data != null) {
            for (Data item : data) {
                found.add(RecordData.of(type, item));
            }
        }
        records = found;
    }
}
