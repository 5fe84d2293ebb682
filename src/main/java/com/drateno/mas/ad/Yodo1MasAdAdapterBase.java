/*
 * Holds the state one ad unit carries through a load, such as ids, price, session, ad-quality
 * verdict and request record, and reports load failures to its format. notifyWin and notifyLoss
 * only log here. callbackError logs the error and forwards it to the registered AdapterCallback;
 * destroy clears that callback, so later failures reach no one.
 */
package com.drateno.mas.ad;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

/**
 * Base of a format adapter: one ad unit of one network.
 */
public abstract class Yodo1MasAdAdapterBase {

    public interface AdapterCallback {
        void onAdLoadFailed(Yodo1MasAdAdapterBase adapter, Yodo1MasError error);
    }

    /**
     * Concrete subclass's simple name, so each log line shows which adapter wrote it.
     */
    protected final String TAG = getClass().getSimpleName();

    public Yodo1Mas.AdType adType;
    public String advertCode;
    public String adNetworkUnitId;
    public String adSourceUnitId;
    public Yodo1MasAdapterBase.AdId unitId;
    public double price;
    public String adSessionId;
    /**
     * Empty until a verdict such as "analyzed", "blocked" or "timeout" is stored, as the tests
     * expect.
     */
    public String adQualityResult = "";
    public Yodo1MasAdRequestResultInfo adRequestResult;
    public volatile AdapterCallback adapterCallback;

    public double getPrice() {
        return price;
    }

    public String getAdUnitId() {
        return unitId != null ? unitId.adId : null;
    }

    public void notifyWin(double secondPrice, String secondAdvertCode) {
        Yodo1MasLog.d(TAG, String.format("%s won at %s, second %s at %s", advertCode, price, secondAdvertCode, secondPrice));
    }

    public void notifyLoss(double winPrice, String winAdvertCode, int reason) {
        Yodo1MasLog.d(TAG, String.format("%s lost to %s at %s, reason %d", advertCode, winAdvertCode, winPrice, reason));
    }

    public void destroy() {
        adapterCallback = null;
    }

    public void callbackError(Yodo1MasError error, int type, String reason, Yodo1MasAdRequestResultInfo result) {
        // The error must be non-null, since its code is read for this log line.
        Yodo1MasLog.e(TAG, String.format("%s load error %d (type %d): %s", advertCode, error.getCode(), type, reason));
        // Read the volatile field once so a concurrent destroy between the check and the call
        // cannot cause a NullPointerException.
        AdapterCallback callback = adapterCallback;
        if (callback != null) {
            callback.onAdLoadFailed(this, error);
        }
    }
}
