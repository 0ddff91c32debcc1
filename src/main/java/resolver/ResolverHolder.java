package resolver;

import org.minidns.DnsClient;

/**
 * The resolver the lookups share.
 */
public class ResolverHolder {
    public static Resolver resolver;

    static {
        DnsClient client = new DnsClient();
        // only the system's DNS servers are asked, never the library's built-in public ones
        client.setUseHardcodedDnsServers(false);
        resolver = new Resolver(client);
    }
}
