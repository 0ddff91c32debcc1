package api;

/**
 * The geo lookup's answer (ip-api.com JSON), the fields the IP screens show.
 */
public class IpInfo {
    /** The address the service saw. */
    public String query;
    public String org;
    public String city;
    public String regionName;
    public String country;
    public String timezone;
    public double lat;
    public double lon;
}
