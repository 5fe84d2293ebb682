/*
 * Defines the callback through which the ad-quality service returns its verdict on a loaded ad and
 * learns how long the ad is held. Also logs an adQualityTimeout analytics event, which carries the
 * ad type's name and the timeout as text; null arguments leave their keys out.
 */
package com.drateno.mas.adprotection;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.analytics.Yodo1MasEventBuilder;

public class Yodo1MasAdQualityHelper {

    /**
     * Handed to the ad-quality service, which lies outside this library and calls it with its
     * verdict on a loaded ad.
     */
    public interface AdQualityCallback {
        String getAdNetworkUnitId();

        long getGateWaitMs();

        void onAdAnalyzed();

        void onAdBlocked(boolean shouldReload);

        long getGateWaitMs(boolean blocked);
    }

    public static void trackAdQualityTimeout(Yodo1Mas.AdType adType, String advertCode, String adNetworkUnitId,
                                             String adSourceUnitId, long gateTimeoutMs) {
        Yodo1MasEventBuilder.create("adQualityTimeout")
                .setString("adType", adType != null ? adType.getName() : null)
                .setString("advertCode", advertCode)
                .setString("adNetworkUnitId", adNetworkUnitId)
                .setString("adSourceUnitId", adSourceUnitId)
                .setString("gateTimeoutMs", String.valueOf(gateTimeoutMs))
                .track();
    }
}
