package com.drateno.mas.analytics;

import com.drateno.mas.Yodo1MasLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one analytics event and writes it to the log as a JSON object. No analytics server is
 * reached by this library.
 */
public class Yodo1MasEventBuilder {

    public static final String TAG = "Yodo1MasEvent";

    private final JSONObject event = new JSONObject();

    private Yodo1MasEventBuilder(String eventName) {
        put("event", eventName);
    }

    public static Yodo1MasEventBuilder create(String eventName) {
        return new Yodo1MasEventBuilder(eventName);
    }

    public Yodo1MasEventBuilder setString(String key, String value) {
        return put(key, value);
    }

    public Yodo1MasEventBuilder setBool(String key, boolean value) {
        return put(key, value);
    }

    // A null value removes the key, so it is left out of the event.
    private Yodo1MasEventBuilder put(String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            Yodo1MasLog.e(TAG, "bad event value for " + key);
        }
        return this;
    }

    public void track() {
        Yodo1MasLog.i(TAG, event.toString());
    }
}
