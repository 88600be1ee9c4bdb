// Stand-in for the OneSignal push SDK: only the log level the app sets.
package com.onesignal;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    static LOG_LEVEL logLevel, visualLevel;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLevel = visualLevel;
    }
}
