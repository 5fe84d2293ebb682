/*
 * Collects the request records of one load session and reports them as a single adRequest
 * analytics event. updateAdRequestTrackData first discards records left from a different session
 * id, then adds the new one. trackAdRequestV2 joins their ad-quality results with commas and
 * empties the list. Both methods are synchronized on the instance, which guards the shared list.
 */
package com.drateno.mas.ad;

import android.text.TextUtils;

import com.drateno.mas.analytics.Yodo1MasEventBuilder;
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo;
import com.drateno.mas.error.Yodo1MasError;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ad formats: the load cycle's session id and the request results kept for tracking.
 */
public abstract class Yodo1MasAdBase {

    /**
     * Set by the subclass per load; a new value makes the next update drop older records.
     */
    protected String adSessionId;

    private String trackedAdSessionId;
    private final List<Yodo1MasAdRequestResultInfo> adRequestResults = new ArrayList<>();

    protected synchronized void updateAdRequestTrackData(Yodo1MasAdRequestResultInfo adRequestResult) {
        // Results of an earlier load cycle are dropped when the session changes.
        if (!TextUtils.equals(trackedAdSessionId, adSessionId)) {
            adRequestResults.clear();
            trackedAdSessionId = adSessionId;
        }
        // A null record still runs the session check but adds nothing.
        if (adRequestResult != null) {
            adRequestResults.add(adRequestResult);
        }
    }

    protected synchronized void trackAdRequestV2(Yodo1MasAdAdapterBase adapter, Yodo1MasError error) {
        List<String> adQualityResults = new ArrayList<>();
        for (Yodo1MasAdRequestResultInfo result : adRequestResults) {
            adQualityResults.add(result.adQualityResult);
        }
        Yodo1MasEventBuilder.create("adRequest")
                .setString("adSessionId", adSessionId)
                .setString("advertCode", adapter != null ? adapter.advertCode : null)
                .setString("errorCode", error != null ? String.valueOf(error.getCode()) : null)
                .setString("errorMessage", error != null ? error.getMessage() : null)
                .setString("adQualityResults", TextUtils.join(",", adQualityResults))
                .track();
        adRequestResults.clear();
    }
}
