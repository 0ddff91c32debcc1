// Stand-in for the push-notification SDK's init builder (no registry serves it). It keeps the
// settings SW_MyApplication gives it; init() connects to no push service: none is reachable here.
package helper;

import android.content.Context;

public class PushNotifications {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** How a received push is displayed. */
    public enum DisplayOption { Notification }

    /** Receives push events; every callback keeps the default behaviour unless overridden. */
    public static class NotificationHandler {
    }

    public static class Builder {
        public final Context context;
        public NotificationHandler handler;
        public DisplayOption displayOption = DisplayOption.Notification;
        public boolean enabled;
        public boolean initialized;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationHandler(NotificationHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setDisplayOption(DisplayOption option) {
            this.displayOption = option;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
