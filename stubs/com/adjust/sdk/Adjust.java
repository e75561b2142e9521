/*
 * Stand-in for the Adjust attribution SDK, which no registry here serves. It keeps the session
 * callback parameters that the app adds; its session calls do nothing.
 */
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public class Adjust {

    public static final Map<String, String> sessionCallbackParameters = new HashMap<>();

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    /**
     * Does nothing here; real Adjust starts session tracking.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }
}
