/* Stand-in for OneSignal (a push-notification service, not rebuilt): starting it does nothing. */
package com.onesignal;

import android.content.Context;

/**
 * Every call here does nothing, so unlike OneSignal, init never registers the device for push
 * notifications.
 */
public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
