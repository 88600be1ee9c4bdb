// Stand-in for the Audience Network settings (integration error mode, test devices).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    static IntegrationErrorMode integrationErrorMode;
    static final List<String> testDevices = new ArrayList<>();

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE
    }

    /**
     * Only stored here; the real SDK uses it on integration errors.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
