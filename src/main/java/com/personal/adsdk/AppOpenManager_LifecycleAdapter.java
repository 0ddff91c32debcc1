package com.personal.adsdk;

import e1.GeneratedAdapter;
import e1.Lifecycle;
import e1.LifecycleOwner;
import e1.MethodCallsLogger;

/**
 * Sends process-level lifecycle events to AppOpenManager; only ON_STOP is handled.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here listens for ON_ANY, so that pass is skipped.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (hasLogger) {
                // Record the call and skip it if the logger has already seen it.
                Integer calls = logger.a.get("onAppBackgrounded");
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onAppBackgrounded", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            // Reached only when there is no logger or it had not yet marked this call.
            appOpenManager.onAppBackgrounded();
        }
    }
}
