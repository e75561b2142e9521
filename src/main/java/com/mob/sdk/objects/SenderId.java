/*
 * Wraps one sender id string; the getter returns exactly what the constructor received, null
 * included.
 */
package com.mob.sdk.objects;

/**
 * A sender id, stored in lists by MA_PreferenceData through Gson.
 */
public class SenderId {
    private String senderId;

    public SenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return senderId;
    }
}
