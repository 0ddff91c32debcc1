// Stand-in DNS server for the tests: answers UDP queries on 127.0.0.1:53 from the records a test
// gives (NXDOMAIN for a name it holds nothing for), reading and writing the messages with
// MiniDNS' own classes, and points MiniDNS' server lookup at itself.
package stubs;

import org.minidns.DnsClient;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.dnsserverlookup.AbstractDnsServerLookupMechanism;
import org.minidns.record.Data;
import org.minidns.record.Record;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DnsStubServer {
    /** "name TYPE" of every question received, in order. */
    public static final List<String> asked = new CopyOnWriteArrayList<>();
    static final AbstractDnsServerLookupMechanism LOOKUP = new AbstractDnsServerLookupMechanism("DnsStubServer", 0) {
        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public List<String> getDnsServerAddresses() {
            return Collections.singletonList("127.0.0.1");
        }
    };
    static DatagramSocket socket;

    @SafeVarargs
    public static synchronized void start(Record<? extends Data>... zone) throws Exception {
        stop();
        asked.clear();
        for (int attempt = 0; socket == null; attempt++) {
            try {
                // This stub listens only on UDP, whereas a real DNS server also serves TCP, so a
                // client that retries over TCP gets no answer here.
                socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 53));
            } catch (BindException e) {
                if (attempt == 300) throw e;
                Thread.sleep(200);
            }
        }
        DnsClient.addDnsServerLookupMechanism(LOOKUP);
        final DatagramSocket serving = socket;
        final List<Record<? extends Data>> records = Arrays.asList(zone);
        Thread thread = new Thread(() -> {
            while (!serving.isClosed()) {
                try {
                    answer(serving, records);
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stop() {
        DnsClient.removeDNSServerLookupMechanism(LOOKUP);
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    static void answer(DatagramSocket serving, List<Record<? extends Data>> zone) throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
        serving.receive(packet);
        DnsMessage query = new DnsMessage(Arrays.copyOf(packet.getData(), packet.getLength()));
        Question question = query.getQuestion();
        asked.add(question.name + " " + question.type);
        DnsMessage.Builder response = query.asBuilder().setQrFlag(true).setRecursionAvailable(true)
                .setResponseCode(DnsMessage.RESPONSE_CODE.NX_DOMAIN);
        for (Record<? extends Data> record : zone) {
            if (record.name.equals(question.name)) {
                response.setResponseCode(DnsMessage.RESPONSE_CODE.NO_ERROR);
                // A record answers only a question of its own type, so a CNAME is not returned for
                // an A query as a real server would, and the question's class is ignored.
                if (record.type == question.type) {
                    response.addAnswer(record);
                }
            }
        }
        byte[] bytes = response.build().toArray();
        serving.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
    }
}
