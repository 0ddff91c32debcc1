package app.wifi.util;

import android.app.Application;

/** The app's Application base: keeps the running instance for code that has no context of its own (AppOpenManager). */
public class BaseApplication extends Application {

    public static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
