package com.drateno.mas.analytics;

import com.drateno.mas.Yodo1Mas;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Lets each combination of event, ad type, session and value be tracked once per process.
 */
public class Yodo1MasAnalyticsDedup {

    private static final Set<String> SEEN_KEYS = Collections.synchronizedSet(new HashSet<>());

    public static boolean shouldTrackAdLoadCalled(Yodo1Mas.AdType adType, String adSessionId, String denyReason) {
        return SEEN_KEYS.add("adLoadCalled|" + adType + "|" + adSessionId + "|" + denyReason);
    }

    public static boolean shouldReportAdReadyForAdType(String adTypeName, String adSessionId, boolean isReady) {
        return SEEN_KEYS.add("adReadyChecked|" + adTypeName + "|" + adSessionId + "|" + isReady);
    }
}
