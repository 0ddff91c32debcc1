/*
 * Forwards process lifecycle events to AppOpenManager through the lifecycle library's
 * generated-adapter hook. Only ON_STOP is handled, calling onAppBackgrounded. When a
 * MethodCallsLogger is given, it suppresses a repeated call for the same event.
 */
package com.personal.adsdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // If an ON_ANY dispatch pass already ran, nothing is called again.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (hasLogger) {
                // Record the call and skip it if the logger has already seen it.
                if (!logger.approveCall("onAppBackgrounded", 1)) {
                    return;
                }
            }
            appOpenManager.onAppBackgrounded();
        }
    }
}
