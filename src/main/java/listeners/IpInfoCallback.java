/*
 * Retrofit callback for the geo lookup of a public address. A response and a failure both end in
 * show, so the screen is filled and unlocked on either path. show builds one NetworkDetails from
 * the activity, the answer and the public address. It copies each string both into the activity's
 * fields and into its text views, then clears the loading state.
 */
package listeners;

import android.view.View;

import api.IpInfo;

import app.listeners.NetworkDetails;

import com.garrilia.wifi.connection.freewifi.AppContent.IpInformation11;
import com.garrilia.wifi.connection.freewifi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a lookup of IpInformation11: fills its views and share fields from the geo answer (N/A
 * where there is none) and the Wi-Fi details, hides the progress bar and re-enables refresh.
 */
public class IpInfoCallback implements Callback<IpInfo> {
    public final IpInformation11 activity;
    /**
     * The address the lookup was made for, passed to NetworkDetails alongside the answer.
     */
    public final String publicIp;

    public IpInfoCallback(IpInformation11 activity, String ip) {
        this.activity = activity;
        this.publicIp = ip;
    }

    @Override
    public void onResponse(Call<IpInfo> call, Response<IpInfo> response) {
        // Retrofit gives a null body for a non-2xx answer, so an HTTP error is shown the same way
        // as a network failure.
        show(response.body());
    }

    @Override
    public void onFailure(Call<IpInfo> call, Throwable t) {
        // The Throwable is dropped; the screen shows what NetworkDetails yields for a null answer.
        show(null);
    }

    /** Callbacks may come on a network thread; the views are filled on the main thread. */
    public void show(final IpInfo info) {
        activity.runOnUiThread(() -> {
            // Built inside the runnable, so on the main thread, with the activity as its context.
            NetworkDetails details = new NetworkDetails(activity, info, publicIp);
            // The fields are set before the views so they match what is on screen.
            activity.ipAddress = details.ip;
            activity.ssid = details.ssid;
            activity.speed = details.speed;
            activity.frequency = details.frequency;
            activity.internalIp = details.internalIp;
            activity.macAddress = details.macAddress;
            activity.mask = details.mask;
            activity.gateway = details.gateway;
            activity.dns1 = details.dns1;
            activity.dns2 = details.dns2;
            activity.localhost = details.localhost;
            activity.bssid = details.bssid;
            activity.leaseDuration = details.leaseDuration;
            activity.serverAddress = details.serverAddress;
            activity.broadcastAddress = details.broadcastAddress;
            activity.connectionType = details.connectionType;
            activity.type = details.type;
            activity.networkId = details.networkId;
            activity.signal = details.signal;

            activity.ipText.setText(details.ip);
            activity.orgText.setText(details.org);
            activity.cityText.setText(details.city);
            activity.regionText.setText(details.region);
            activity.countryText.setText(details.country);
            activity.timeZoneText.setText(details.timeZone);
            activity.coordinatesText.setText(details.coordinates);
            activity.hostText.setText(details.ip);
            activity.signalText.setText(details.signal);
            activity.speedText.setText(details.speed);
            activity.ssidText.setText(details.ssid);
            activity.internalIpText.setText(details.internalIp);
            activity.macText.setText(details.macAddress);
            activity.broadcastText.setText(details.broadcastAddress);
            activity.maskText.setText(details.mask);
            activity.gatewayText.setText(details.gateway);
            activity.dns1Text.setText(details.dns1);
            activity.dns2Text.setText(details.dns2);
            activity.localhostText.setText(details.localhost);
            activity.frequencyText.setText(details.frequency);
            activity.bssidText.setText(details.bssid);
            activity.leaseText.setText(details.leaseDuration);
            activity.serverText.setText(details.serverAddress);
            activity.connectionTypeText.setText(details.connectionType);
            activity.typeText.setText(details.type);
            activity.networkIdText.setText(details.networkId);

            // Both callback paths reach these lines, so a failed lookup still hides the progress
            // bar and re-enables refresh.
            activity.progressBar.setVisibility(View.GONE);
            // refreshMenuItem may still be null if the options menu has not been created; then
            // only the progress bar is reset.
            if (activity.refreshMenuItem != null) {
                activity.refreshMenuItem.setEnabled(true);
                // Puts the tools_refresh icon back on the re-enabled item.
                activity.refreshMenuItem.setIcon(R.drawable.tools_refresh);
            }
        });
    }
}
