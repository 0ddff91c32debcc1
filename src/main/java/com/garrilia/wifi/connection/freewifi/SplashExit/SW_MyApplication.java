/*
 * Sets up push notifications when the application starts. A builder is given an empty handler, the
 * notification display option and the enabled state. init runs last so that it sees those
 * settings.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit;

import android.content.Intent;

import app.wifi.util.BaseApplication;

import helper.PushNotifications;

public class SW_MyApplication extends BaseApplication {

    public Intent intent;

    @Override
    public void onCreate() {
        super.onCreate();

        PushNotifications.Builder config = PushNotifications.builder(this);

        PushNotifications.NotificationHandler listener = new PushNotifications.NotificationHandler() {
        };

        config.setNotificationHandler(listener);


        config.setDisplayOption(PushNotifications.DisplayOption.Notification);
        config.setEnabled(true);

        config.init();
    }
}
