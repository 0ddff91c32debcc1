package util;

import app.wifi.util.BaseApplication;

import com.garrilia.wifi.connection.freewifi.R;

/** Addresses on the app's config server. */
public class ConfigServer {

    /** The server base (the setting R.string.config_server_url, ending in "/") followed by path. */
    public static String buildUrl(String path) {
        return BaseApplication.application.getString(R.string.config_server_url) + path;
    }
}
