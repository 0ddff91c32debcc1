package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The geo lookup of the caller's public address (ip-api.com).
 */
public interface IpApiService {
    /** The path is the whole relative URL, e.g. "json/". */
    @GET
    Call<IpInfo> getIpInfo(@Url String path);
}
