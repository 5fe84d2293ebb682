/*
 * Abstract base for full-screen ad adapters that routes ad-quality gate outcomes into adapter
 * state and reporting. Each instance owns one coordinator. buildAdQualityCallback hands the helper
 * a callback that forwards gate queries and results to that coordinator. The coordinator's gate
 * actions record a result label in adQualityResult, then reload, track a timeout, or fail the load
 * with an error. prepareAdQualityForNewLoad clears the label and resets the coordinator before a
 * new load.
 */
package com.drateno.mas.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.mas.adprotection.Yodo1MasAdQualityHelper;
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo;
import com.drateno.mas.error.Yodo1MasError;

/***
 * Full-screen ad adapter base with AdQuality orchestration.
 */
public abstract class Yodo1MasFullScreenAdAdapterBase extends Yodo1MasAdAdapterBase {

    /**
     * Owned by this adapter alone; destroyAdQualityResources is the only place it is torn down.
     */
    private final Yodo1MasAdQualityCoordinator mAdQualityCoordinator = new Yodo1MasAdQualityCoordinator();

    public abstract void triggerQualityGatedReload(Activity activity);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isAdQualityEnabled() {
        return false;
    }

    /**
     * Returns null unless a subclass overrides it; notifyAdQualityBlockedTerminal accepts null.
     */
    public Yodo1MasAdRequestResultInfo buildAdQualityTerminalAdRequestResult(String reason) {
        return null;
    }

    // No-op in this base class.
    public final void onNetworkAdLoaded(Runnable loadTask) {
    }

    public final Yodo1MasAdQualityHelper.AdQualityCallback buildAdQualityCallback() {
        // Each action sets its label first, so the follow-up call sees it; for example
        // onBlockedTerminal stores "blocked" before notifyAdQualityBlockedTerminal copies it into
        // the request result.
        Yodo1MasAdQualityCoordinator.AdQualityGateActions actions = new Yodo1MasAdQualityCoordinator.AdQualityGateActions() {
            @Override
            public void onReload(Activity activity) {
                adQualityResult = "blocked";
                triggerQualityGatedReload(activity);
            }

            @Override
            public void onGateAnalyzed() {
                adQualityResult = "analyzed";
            }

            @Override
            public void onGateTimedOut(long gateTimeoutMs) {
                adQualityResult = "timeout";
                notifyAdQualityGateTimedOut(gateTimeoutMs);
            }

            @Override
            public void onBlockedTerminal(String reason) {
                adQualityResult = "blocked";
                notifyAdQualityBlockedTerminal(reason);
            }
        };
        Yodo1MasAdQualityHelper.AdQualityCallback coordinatorCallback = mAdQualityCoordinator.buildCallback(actions);
        // Delegates every gate method to the coordinator's callback, except the unit id, which
        // reads adSourceUnitId when called, so a later assignment is still reported.
        return new Yodo1MasAdQualityHelper.AdQualityCallback() {
            @Override
            public String getAdNetworkUnitId() {
                return adSourceUnitId;
            }

            @Override
            public long getGateWaitMs() {
                return coordinatorCallback.getGateWaitMs();
            }

            @Override
            public void onAdAnalyzed() {
                coordinatorCallback.onAdAnalyzed();
            }

            @Override
            public void onAdBlocked(boolean shouldReload) {
                coordinatorCallback.onAdBlocked(shouldReload);
            }

            @Override
            public long getGateWaitMs(boolean blocked) {
                return coordinatorCallback.getGateWaitMs(blocked);
            }
        };
    }

    public final void prepareAdQualityForNewLoad(Activity activity) {
        // The clear and the coordinator reset run together inside one task posted through
        // dispatchToMain, not on the calling thread.
        Yodo1MasAdQualityCoordinator.dispatchToMain(() -> {
            adQualityResult = "";
            mAdQualityCoordinator.prepareForNewLoad(activity);
        });
    }

    public void destroyAdQualityResources() {
        mAdQualityCoordinator.destroy();
    }

    public void notifyAdQualityGateTimedOut(long gateTimeoutMs) {
        // Fallback order: a non-empty adNetworkUnitId, else unitId.adId when both are non-null,
        // else "". For example, an empty adNetworkUnitId with adId "X" gives "X".
        String adapterAdNetworkUnitId = !TextUtils.isEmpty(adNetworkUnitId)
                ? adNetworkUnitId
                : ((unitId != null && unitId.adId != null) ? unitId.adId : "");
        // A null or empty advertCode is reported as "".
        String advertCode = !TextUtils.isEmpty(this.advertCode) ? this.advertCode : "";
        Yodo1MasAdQualityHelper.trackAdQualityTimeout(
                adType,
                advertCode,
                adapterAdNetworkUnitId,
                adSourceUnitId,
                gateTimeoutMs
        );
    }

    public void notifyAdQualityBlockedTerminal(String reason) {
        // The price is zeroed before the failure is reported.
        price = 0;
        Yodo1MasAdRequestResultInfo blockedRequestResult = buildAdQualityTerminalAdRequestResult(reason);
        if (blockedRequestResult != null) {
            blockedRequestResult.adQualityResult = adQualityResult;
        }
        this.adRequestResult = blockedRequestResult;
        // The message reads like "[ConcreteAdapter]:{AdQuality blocked, reason}", naming the
        // runtime subclass.
        Yodo1MasError error = new Yodo1MasError(-600202,
                String.format("[%s]:{AdQuality blocked, %s}", getClass().getSimpleName(), reason));
        // Passes the same result object just stored in adRequestResult, which may be null.
        callbackError(error, 0, reason, blockedRequestResult);
    }

}
