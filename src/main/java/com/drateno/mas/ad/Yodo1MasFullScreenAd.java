/*
 * Runs one full-screen ad load cycle across mediated network adapters and then shows the winning
 * ad. loadAd checks preconditions, stamps a new session id and requests every bidder at once.
 * Waterfall adapters are requested one at a time in list order. Adapter callbacks feed
 * handleAdapterLoad and handleAdapterLoadError, which mark each group done and let
 * checkAdRequestProcess pick the highest-priced loaded adapter once both groups are done or the
 * timeout fires. Failures and denials are reported after an exponential backoff, and 20 recorded
 * failures block further loads for the session. Subclasses supply the format-specific adapter
 * operations and listener notifications.
 */
package com.drateno.mas.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.analytics.Yodo1MasAnalyticsDedup;
import com.drateno.mas.analytics.Yodo1MasEventBuilder;
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class Yodo1MasFullScreenAd<A extends Yodo1MasAdAdapterBase> extends Yodo1MasAdBase {

    /**
     * Its count of 20 matches MAX_RETRY_COUNT, which recordLoadFailure uses to set
     * isAdServingLimited.
     */
    private static final String AD_SERVING_LIMITED_MESSAGE = "The ad serving is limited due to more than 20 consecutive failed requests during this session. Please relaunch the application to initiate the ad request again.";
    private static final int MAX_RETRY_COUNT = 20;
    /**
     * Caps the backoff at 2^5 = 32 seconds in currentRetryDelayMs.
     */
    private static final int MAX_RETRY_DELAY_EXPONENT = 5;

    protected final String TAG = getClass().getSimpleName();

    /**
     * Bound to the main looper, so delayed and posted listener callbacks run on the UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both lists are filled once, on the first load cycle, and reused by every later cycle.
     * Bidders are added before waterfall entries when winners are chosen, so a bidder wins a price
     * tie under the stable sort.
     */
    protected final List<A> waterfallAdapters = new ArrayList<>();
    protected final List<A> bidderAdapters = new ArrayList<>();

    /**
     * Set only when a cycle ends, by timeout or by both groups finishing; hasCachedAd and showAd
     * read it.
     */
    protected volatile A winAdapter;

    protected boolean isWaterfallAdRequestDone;
    protected boolean isBidderAdRequestDone;
    /**
     * Position of the waterfall adapter currently being requested; it advances only on a waterfall
     * load error.
     */
    protected int curWaterfallIndex = 0;
    /**
     * Counts bidder responses, success or error, under synchronized(this). When it equals
     * bidderAdapters.size(), the bidder group is done.
     */
    protected volatile int bidderResponsedNum = 0;
    /**
     * Once true, late adapter callbacks are ignored and no further waterfall entries are requested
     * until the next cycle clears it.
     */
    protected boolean isRequstTimeout;
    /**
     * Highest positive bid price received this cycle. Waterfall entries priced at or below it are
     * skipped.
     */
    protected double bidderPrice;
    /**
     * Consecutive recorded failures. Only recordLoadSuccess resets it, and reset() does not, so
     * the backoff grows across load cycles.
     */
    protected int retryAttempt;
    protected volatile boolean loadTriggered;
    protected volatile boolean isLoading;
    /**
     * Set only by handleLoadDenyFailure and cleared at the start of each load cycle;
     * determineDenyReasonForReady reports it first.
     */
    protected String lastLoadFailureReason;
    protected boolean isAdServingLimited;
    protected String adPlacement;
    protected volatile boolean autoLoad;
    protected boolean autoShow;
    protected boolean hasShow;
    protected Activity activity;
    /**
     * When true, a cycle where nothing loaded is reported after the backoff delay. When false, it
     * is reported on the next main-thread turn.
     */
    public boolean autoDelayIfLoadFail = true;

    private Timer timer;
    private TimerTask timeoutCheckTimerTask;

    public Yodo1MasFullScreenAd() {
    }

    public abstract Yodo1Mas.AdType getAdType();

    public abstract List<Yodo1MasAdapterBase> getNetworkAdapters();

    /**
     * Called once per network adapter and ad id, only while both adapter lists are empty.
     */
    public abstract A createFormatAdapter(Yodo1MasAdapterBase networkAdapter, Yodo1MasAdapterBase.AdId adId);

    public abstract void loadAdapter(A adapter, Activity activity);

    public abstract void showAdapter(A adapter, Activity activity);

    public abstract boolean isAdapterLoaded(A adapter);

    /**
     * Decides whether a new format adapter goes into bidderAdapters or waterfallAdapters.
     */
    public abstract boolean isAdapterBidder(A adapter);

    public abstract void setAdapterCallback(A adapter);

    public abstract List<Yodo1MasAdapterBase.AdId> getAdIds(Yodo1MasAdapterBase adapter);

    public abstract void setAdapterSessionId(A adapter, String adSessionId);

    /**
     * Length of the single timer started for each load cycle.
     */
    public abstract long getTimeoutMs();

    public abstract void notifyListenerLoaded();

    public abstract void notifyListenerLoadFailed(Yodo1MasError error);

    public abstract void notifyListenerOpened();

    public abstract void notifyListenerClosed();

    public abstract void notifyListenerShowFailed(Yodo1MasError error);

    /**
     * Returns a deny reason or null. In this class it is consulted only by loadAndShowAd.
     */
    public String onPreLoadCheck() {
        return null;
    }

    /**
     * Returns a deny reason or null. showAd consults it only when an ad is already cached.
     */
    public String onPreShowCheck() {
        return null;
    }

    public void onShowSuccess() {
    }

    public void onAdOpened(A adapter) {
    }

    public void onAdClosed(A adapter) {
    }

    public void onAdPayRevenue(A adapter) {
    }

    public void onAdRewardEarned(A adapter) {
    }

    /**
     * The task runs on the Timer's own background thread, not on the main looper. A new Timer is
     * created for each cycle.
     */
    private void startTimeoutTimer(long timeoutMs) {
        timeoutCheckTimerTask = new TimerTask() {
            @Override
            public void run() {
                handleTimeout();
            }
        };
        timer = new Timer();
        timer.schedule(timeoutCheckTimerTask, timeoutMs);
    }

    /**
     * Nulls both references so a second call, or a call with no timer running, does nothing.
     */
    private void stopTimeoutTimer() {
        if (timeoutCheckTimerTask != null) {
            timeoutCheckTimerTask.cancel();
            timeoutCheckTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The flag is raised first so any adapter callback arriving after this point is discarded.
     * Whatever has loaded by now still competes, so a slow cycle can succeed with a partial
     * result.
     */
    private void handleTimeout() {
        isRequstTimeout = true;
        stopTimeoutTimer();
        winAdapter = getWinAdapterLogic(bidderAdapters, waterfallAdapters);
        if (winAdapter != null) {
            // 当winAdapter不为null时，说明有广告加载成功的适配器
            handleAdLoadedEvent();
        } else {
            // 当winAdapter为null时，说明没有广告加载成功的适配器
            handleAdFailedToLoadEvent(winAdapter, new Yodo1MasError(-600202, "Ad load timeout"));
        }
    }

    /**
     * Denials are checked in a fixed order: no adapters, no network, serving limited, already
     * loading, already loaded. Only a request that passes all five starts a new cycle.
     */
    public void loadAd(Activity activity) {
        // 初始化运行上下文并验证适配器配置
        List<Yodo1MasAdapterBase> networkAdapters = getNetworkAdapters();
        if (networkAdapters == null) {
            Yodo1MasLog.e(TAG, String.format("%s initialize error, no adapters", getAdType().getName()));
            logLoadDenied("NoAdapter");
            Yodo1MasError error = loadErrorForDenyReason("NoAdapter");
            scheduleFailWithDenyReason("NoAdapter", error);
            return;
        }

        // 检查网络状态
        boolean hasCachedAd = hasCachedAd();
        if (!Yodo1MasHelper.getInstance().isNetWorkEnable(activity)) {
            Yodo1MasLog.e(TAG, String.format("%s loadAd no network", getAdType().getName()));
            logLoadDenied("NoNetwork");
            Yodo1MasError error = new Yodo1MasError(-100000, "No network available");
            scheduleFailWithDenyReason("NoNetwork", error);
            return;
        }

        // 检查广告服务是否受限
        if (isAdServingLimited) {
            Yodo1MasLog.d(TAG, String.format("%s loadAd[%s] fail, %s", getAdType().getName(), adPlacement, AD_SERVING_LIMITED_MESSAGE));
            logLoadDenied("AdServingLimited");
            trackAdLoadCalledIfNeeded(hasCachedAd, false, "AdServingLimited");
            Yodo1MasError error = loadErrorForDenyReason("AdServingLimited");
            scheduleFailWithDenyReason("AdServingLimited", error);
            return;
        }

        // 防止重复加载
        if (isLoading) {
            handleLoadDenyFailure(hasCachedAd, "Loading");
            return;
        }

        // 检查是否已有缓存的广告
        if (isLoaded()) {
            logLoadDenied("AdAlreadyLoaded");
            Yodo1MasError error = loadErrorForDenyReason("AdAlreadyLoaded");
            scheduleFailWithDenyReason("AdAlreadyLoaded", error);
            return;
        }

        // 记录加载调用并重置状态
        resetLoadCycleState();
        adSessionId = UUID.randomUUID().toString();
        Yodo1MasLog.i(TAG, String.format("%s loadAd, Yodo1Mas SDK v%s", getAdType().getName(), Yodo1Mas.SDK_VERSION));
        trackAdLoadCalledIfNeeded(hasCachedAd, true, null);
        loadAdCallback(hasCachedAd, activity, null);
    }

    private void resetLoadCycleState() {
        lastLoadFailureReason = null;
        isLoading = true;
        adSessionId = null;
    }

    /**
     * The activity is kept for later waterfall requests and for the auto-show. The timer starts
     * before any adapter request, so an adapter that answers instantly is still covered by the
     * timeout bookkeeping.
     */
    private void loadAdCallback(boolean hasCachedAd, Activity activity, String denyReason) {
        this.activity = activity;
        loadTriggered = true;
        isRequstTimeout = false;
        // Format adapters are built on the first load and kept for later ones.
        if (bidderAdapters.isEmpty() && waterfallAdapters.isEmpty()) {
            for (Yodo1MasAdapterBase networkAdapter : getNetworkAdapters()) {
                for (Yodo1MasAdapterBase.AdId adId : getAdIds(networkAdapter)) {
                    A adapter = createFormatAdapter(networkAdapter, adId);
                    setAdapterCallback(adapter);
                    (isAdapterBidder(adapter) ? bidderAdapters : waterfallAdapters).add(adapter);
                }
            }
        }
        // An empty group counts as done from the start. For example, with no bidders, only
        // waterfall results decide when the cycle ends.
        isBidderAdRequestDone = bidderAdapters.isEmpty();
        isWaterfallAdRequestDone = waterfallAdapters.isEmpty();
        startTimeoutTimer(getTimeoutMs());
        for (A adapter : bidderAdapters) {
            requestLoadOnAdapter(adapter, activity);
        }
        // Starts the waterfall at index 0. Later entries are requested only from
        // handleAdapterLoadError.
        nextNetworkAdapterLoad(0);
    }

    /**
     * Clears per-cycle flags and the session id, so callbacks still in flight are ignored.
     * retryAttempt, isAdServingLimited, lastLoadFailureReason and the built adapter lists are
     * kept.
     */
    public void reset() {
        // The receiver is unregistered only while autoLoad is still set and an activity is known;
        // any exception from unregistering is swallowed.
        if (autoLoad && activity != null) {
            try {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);
            } catch (Exception ignored) {
            }
        }
        loadTriggered = false;
        isLoading = false;
        autoLoad = false;
        hasShow = false;
        autoShow = false;
        curWaterfallIndex = 0;
        bidderResponsedNum = 0;
        isWaterfallAdRequestDone = false;
        isBidderAdRequestDone = false;
        winAdapter = null;
        bidderPrice = 0;
        adSessionId = null;
    }

    public void destroy() {
        reset();
        stopTimeoutTimer();
        for (Yodo1MasAdAdapterBase adapter : this.waterfallAdapters) {
            adapter.destroy();
        }
        for (Yodo1MasAdAdapterBase adapter : this.bidderAdapters) {
            adapter.destroy();
        }
    }

    /**
     * Same result as hasCachedAd, plus an adReadyChecked analytics event.
     */
    public boolean isLoaded() {
        boolean hasCachedAd = hasCachedAd();
        trackAdReadyChecked(hasCachedAd);
        return hasCachedAd;
    }

    public boolean hasCachedAd() {
        return winAdapter != null && isAdapterLoaded(winAdapter);
    }

    /**
     * Unlike the other denials in loadAd, this path stores the reason so later ready checks and
     * show denials can report it.
     */
    private void handleLoadDenyFailure(boolean hasCachedAd, String denyReason) {
        logLoadDenied(denyReason);
        lastLoadFailureReason = denyReason;
        trackAdLoadCalledIfNeeded(hasCachedAd, false, denyReason);
        Yodo1MasError error = loadErrorForDenyReason(denyReason);
        if (error != null) {
            scheduleFailWithDenyReason(denyReason, error);
        }
    }

    /**
     * Runs after every counted adapter callback but acts only once both groups are done. Stopping
     * the timer here keeps handleTimeout from also ending the cycle.
     */
    private void checkAdRequestProcess(Yodo1MasAdRequestResultInfo adRequestResult) {
        updateAdRequestTrackData(adRequestResult);
        if (isWaterfallAdRequestDone && isBidderAdRequestDone) {
            // 停止加载超时计时器
            stopTimeoutTimer();
            // 按照竞价规则进行广告胜者选出
            winAdapter = getWinAdapterLogic(bidderAdapters, waterfallAdapters);
            // 如果有广告加载成功的适配器，则返回加载成功
            if (winAdapter != null) {
                handleAdLoadedEvent();
                // autoShow is set by loadAndShowAd. It is cleared after the first loaded result,
                // even if no activity was available to show with.
                if (autoShow) {
                    if (activity != null) {
                        showAd(activity);
                    }
                    autoShow = false;
                }
            } else {
                // 广告加载失败
                Yodo1MasError error = new Yodo1MasError(-600202, "Ad load failed");
                // Passing winAdapter here always passes null, because this branch runs only when
                // no adapter loaded.
                if (autoDelayIfLoadFail) {
                    delayHandleAdFailedToLoadEvent(winAdapter, error);
                } else {
                    handleAdFailedToLoadEvent(winAdapter, error);
                }
            }
        }
    }

    /**
     * Collects loaded adapters, bidders first. With two or more, they are sorted by descending
     * price and each is notified of its bid outcome. For example, with prices 5.0, 3.0 and 1.2,
     * the 5.0 adapter gets notifyWin(3.0, its code), and both others get notifyLoss(5.0, winner
     * code, 102). A single loaded adapter is returned without any notification.
     */
    private A getWinAdapterLogic(List<A> bidderAdapters, List<A> waterfallAdapters) {
        List<A> loadedAdapterList = new ArrayList<>();
        for (A adapter : bidderAdapters) {
            if (adapter != null && isAdapterLoaded(adapter)) {
                loadedAdapterList.add(adapter);
            }
        }
        for (A adapter : waterfallAdapters) {
            if (adapter != null && isAdapterLoaded(adapter)) {
                loadedAdapterList.add(adapter);
            }
        }

        if (loadedAdapterList.size() > 1) {
            Collections.sort(loadedAdapterList, (lhs, rhs) -> Double.compare(rhs.getPrice(), lhs.getPrice()));
            A winAdapter = loadedAdapterList.get(0);
            A secondHigherAdapter = (loadedAdapterList.size() > 1 ? loadedAdapterList.get(1) : null);
            for (int i = 1; i < loadedAdapterList.size(); i++) {
                A loseAdapter = loadedAdapterList.get(i);
                loseAdapter.notifyLoss(winAdapter.getPrice(), winAdapter.advertCode, 102);
            }
            if (secondHigherAdapter != null) {
                winAdapter.notifyWin(secondHigherAdapter.getPrice(), secondHigherAdapter.advertCode);
            }
            return winAdapter;
        } else if (loadedAdapterList.size() == 1) {
            return loadedAdapterList.get(0);
        }
        return null;
    }

    /**
     * Reasons that increment retryAttempt and so lengthen the backoff and move toward the serving
     * limit.
     */
    private boolean shouldRecordFailureForDenyReason(String denyReason) {
        return "NoAdapter".equals(denyReason)
                || "NoAdConfig".equals(denyReason)
                || "NoNetwork".equals(denyReason)
                || "DailyCapped".equals(denyReason)
                || "FrequencyCapped".equals(denyReason);
    }

    /**
     * Only the listed reasons count toward the serving limit. Loading, AdAlreadyLoaded and
     * AdServingLimited do not, yet all denials are reported after the current backoff delay rather
     * than synchronously. A denial leaves the load in progress or the loaded ad in place.
     */
    private void scheduleFailWithDenyReason(String denyReason, Yodo1MasError error) {
        // The failure is recorded before the delay is computed. For example, a NoNetwork denial at
        // retryAttempt 0 raises it to 1 and reports after 2 seconds.
        if (shouldRecordFailureForDenyReason(denyReason)) {
            recordLoadFailure();
        }
        handler.postDelayed(() -> notifyListenerLoadFailed(error), currentRetryDelayMs());
    }

    /**
     * Maps each deny reason to a listener error. Any unlisted reason, such as Loading or
     * AdAlreadyLoaded, falls through to -600202 with the reason appended.
     */
    private Yodo1MasError loadErrorForDenyReason(String denyReason) {
        if ("AdServingLimited".equals(denyReason)) {
            return new Yodo1MasError(-600206, AD_SERVING_LIMITED_MESSAGE);
        }
        if ("NoAdapter".equals(denyReason)) {
            return new Yodo1MasError(-600001, "ad adapters is null");
        }
        if ("NoAdConfig".equals(denyReason)) {
            return new Yodo1MasError(-600001,
                    "Ad config error. Please clear the config cache or contact MAS support team to update it.");
        }
        if ("DailyCapped".equals(denyReason) || "FrequencyCapped".equals(denyReason)) {
            return new Yodo1MasError(-600205, "Ad requests are blocked by MAS capping/pacing feature");
        }
        if ("NoNetwork".equals(denyReason)) {
            return new Yodo1MasError(-100000, "No network available");
        }
        return new Yodo1MasError(-600202, "Ad load denied: " + denyReason);
    }

    /**
     * Doubles per recorded failure and is capped at 32 seconds: 0 failures give 1 s, 3 give 8 s,
     * and 5 or more give 32 s.
     */
    private long currentRetryDelayMs() {
        int delaySeconds = (int) Math.pow(2, Math.min(MAX_RETRY_DELAY_EXPONENT, retryAttempt));
        return TimeUnit.SECONDS.toMillis(delaySeconds);
    }

    private void recordLoadFailure() {
        retryAttempt++;
        // With a limit of 20, the twentieth recorded failure sets the flag, and loadAd then denies
        // every call until a successful load resets it.
        if (retryAttempt >= MAX_RETRY_COUNT) {
            isAdServingLimited = true;
        }
    }

    private void recordLoadSuccess() {
        retryAttempt = 0;
        isAdServingLimited = false;
    }

    /**
     * Non-positive prices are ignored, so a bidder without a price never blocks the waterfall.
     */
    private void updateBidderPrice(double price) {
        if (price <= 0) {
            return;
        }

        if (price > bidderPrice) {
            bidderPrice = price;
        }
    }

    /**
     * Accepted only from the current, unexpired session and before a show starts. A bidder success
     * counts toward the bidder total. The first waterfall success ends the waterfall, so no
     * further entries are requested.
     */
    public void handleAdapterLoad(A adapter) {
        // 已经展示 或者 started
        if (hasShow) {
            return;
        }
        // 请求已经超时
        if (isRequstTimeout) {
            logIgnoredAdapterCallback(adapter, true, null, "load timed out first");
            return;
        }
        if (!isAdapterInCurrentLoadSession(adapter)) {
            logIgnoredAdapterCallback(adapter, true, null, "adSession mismatch");
            return;
        }
        if (isAdapterBidder(adapter)) {
            // Bidders may answer on different threads, so the count and the highest price are
            // updated together under the lock.
            synchronized (this) {
                bidderResponsedNum++;

                // Equality fires exactly once. For example, with 3 bidders, only the third
                // response marks the group done.
                if (bidderResponsedNum == bidderAdapters.size()) {
                    isBidderAdRequestDone = true;
                }
                updateBidderPrice(adapter.getPrice());
            }
        } else {
            isWaterfallAdRequestDone = true;
        }
        Yodo1MasAdRequestResultInfo adRequestResult = adapter.adRequestResult;
        checkAdRequestProcess(adRequestResult);
    }

    /**
     * A waterfall error moves the index to the next entry and requests it. Past the last entry,
     * the waterfall group is done. For example, with 2 entries, the second error sets the index to
     * 2 and ends the group.
     */
    public void handleAdapterLoadError(A adapter, Yodo1MasError error) {
        // 请求已经超时
        if (isRequstTimeout) {
            logIgnoredAdapterCallback(adapter, false, error, "load timed out first");
            return;
        }
        if (!isAdapterInCurrentLoadSession(adapter)) {
            logIgnoredAdapterCallback(adapter, false, error, "adSession mismatch");
            return;
        }

        if (isAdapterBidder(adapter)) {
            synchronized (this) {
                bidderResponsedNum++;
                if (bidderResponsedNum == bidderAdapters.size()) {
                    isBidderAdRequestDone = true;
                }
            }
        } else {
            curWaterfallIndex++;
            if (curWaterfallIndex > waterfallAdapters.size() - 1) {
                isWaterfallAdRequestDone = true;
            } else {
                nextNetworkAdapterLoad(curWaterfallIndex);
            }
        }
        Yodo1MasAdRequestResultInfo adRequestResult = adapter.adRequestResult;
        checkAdRequestProcess(adRequestResult);
    }

    /**
     * Stops without a request when the list is empty, the entry is null or the cycle has timed
     * out. When the entry is priced at or below the best bid, it also marks the waterfall done,
     * since later entries are not tried either.
     */
    public void nextNetworkAdapterLoad(int index) {
        if (waterfallAdapters.size() == 0) {
            return;
        }
        A waterfallAdpater = waterfallAdapters.get(index);
        if (waterfallAdpater == null) {
            return;
        }
        // 上方已有更高价格
        if (bidderPrice > 0 && waterfallAdpater.getPrice() <= bidderPrice) {
            isWaterfallAdRequestDone = true;
            return;
        }
        // 已经超时
        if (isRequstTimeout) {
            return;
        }
        // 继续请求
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLoadOnAdapter(waterfallAdpater, activity);
        } else {
            if (activity != null) {
                activity.runOnUiThread(() -> requestLoadOnAdapter(waterfallAdpater, activity));
            }
        }
    }

    /**
     * Stamps the current session id on the adapter before loading, so its callbacks can be matched
     * to this cycle.
     */
    public void requestLoadOnAdapter(A adapter, Activity activity) {
        setAdapterSessionId(adapter, adSessionId);
        loadAdapter(adapter, activity);
    }

    /**
     * An empty id on either side never matches. After reset clears adSessionId, every callback is
     * rejected until the next loadAd.
     */
    private boolean isAdapterInCurrentLoadSession(Yodo1MasAdAdapterBase adapter) {
        if (adapter == null || TextUtils.isEmpty(adSessionId) || TextUtils.isEmpty(adapter.adSessionId)) {
            return false;
        }
        return TextUtils.equals(adSessionId, adapter.adSessionId);
    }

    private void logIgnoredAdapterCallback(A adapter, boolean isLoadCallback, Yodo1MasError error, String reason) {
        String adapterName = adapter != null ? adapter.getClass().getSimpleName() : "(null)";
        String adapterUnitId = (adapter != null && adapter.getAdUnitId() != null) ? adapter.getAdUnitId() : "(nil)";
        String formatAdSessionId = adSessionId != null ? adSessionId : "(nil)";
        String adapterAdSessionId = (adapter != null && adapter.adSessionId != null) ? adapter.adSessionId : "(nil)";
        String errorStr = error != null ? String.valueOf(error.getCode()) : "nil";
        Yodo1MasLog.d(TAG, String.format("%s: ignoring adapter callback — %s (adapter=%s unit=%s formatSession=%s adapterSession=%s success=%s err=%s)",
                TAG, reason, adapterName, adapterUnitId, formatAdSessionId, adapterAdSessionId, isLoadCallback, errorStr));
    }

    private void logLoadDenied(String reason) {
        String adSessionIdStr = adSessionId != null ? adSessionId : "(nil)";
        Yodo1MasLog.w(TAG, String.format("loadAd denied — %s (session=%s)", reason, adSessionIdStr));
    }

    /**
     * The failure is recorded before the delay is read. For example, the first failed cycle raises
     * retryAttempt to 1 and notifies after 2 seconds, and the fifth and later wait 32 seconds.
     */
    private void delayHandleAdFailedToLoadEvent(A adapter, Yodo1MasError error) {
        trackAdRequestV2(adapter, error);
        recordLoadFailure();
        handler.postDelayed(() -> handleAdFailedToLoadEventNoTrack(error), currentRetryDelayMs());
    }

    private void handleAdFailedToLoadEvent(A adapter, Yodo1MasError error) {
        trackAdRequestV2(adapter, error);
        handleAdFailedToLoadEventNoTrack(error);
    }

    /**
     * reset clears isLoading, so a new loadAd is accepted after this runs. The listener call is
     * posted to the main looper rather than made directly.
     */
    private void handleAdFailedToLoadEventNoTrack(Yodo1MasError error) {
        stopTimeoutTimer();
        reset();
        handler.post(() -> notifyListenerLoadFailed(error));
    }

    public void showAd(Activity activity) {
        showAd(activity, null);
    }

    public void showAd(Activity activity, String placement) {
        showAd(activity, placement, null);
    }

    /**
     * With a cached ad, only the subclass pre-show check can deny. Without one, the deny reason
     * explains why no ad is ready, such as "Loading" or "LoadNotTriggered". The listener is
     * notified synchronously with -600202.
     */
    public void showAd(Activity activity, String placement, String customData) {
        boolean hasCachedAd = hasCachedAd();
        String denyReason = hasCachedAd ? onPreShowCheck() : determineDenyReasonForReady();
        if (denyReason != null) {
            trackAdShowCalled(hasCachedAd, false, denyReason);
            notifyListenerShowFailed(new Yodo1MasError(-600202, "Ad show denied: " + denyReason));
            return;
        }
        this.activity = activity;
        adPlacement = placement;
        // hasShow makes handleAdapterLoad ignore further load callbacks until a close or show
        // error calls reset.
        hasShow = true;
        trackAdShowCalled(true, true, null);
        showAdapter(winAdapter, activity);
        onShowSuccess();
    }

    @Deprecated
    public void loadAndShowAd(Activity activity) {
        loadAndShowAd(activity, null);
    }

    @Deprecated
    public void loadAndShowAd(Activity activity, String placement) {
        if (isLoaded()) {
            showAd(activity, placement);
        } else {
            // The pre-load check is evaluated before loadAd. When it returns a reason, an
            // adLoadCalled event marked as not triggered is sent after loadAd with the reason from
            // a second call.
            boolean shouldTrackAdLoadCalled = (onPreLoadCheck() == null);
            autoShow = true;
            loadAd(activity);
            if (!shouldTrackAdLoadCalled) {
                trackAdLoadCalled(false, false, onPreLoadCheck());
            }
        }
    }

    /**
     * reset clears hasShow and the session, so the next loadAd can start a fresh cycle. The
     * full-screen state is cleared after the listener hears the close.
     */
    public void handleAdapterClosed(A adapter) {
        reset();
        notifyListenerClosed();
        Yodo1MasHelper.getInstance().updateFullScreenAdState(activity, false);

        onAdClosed(adapter);
    }

    public void handleAdapterClicked(A adapter) {
    }

    public void handleAdapterOpened(A adapter) {
        notifyListenerOpened();
        Yodo1MasHelper.getInstance().updateFullScreenAdState(activity, true);

        onAdOpened(adapter);
    }

    public void handleAdapterRewardEarned(A adapter) {
        onAdRewardEarned(adapter);
    }

    public void handleAdapterPayRevenue(A adapter) {
        onAdPayRevenue(adapter);
    }

    /**
     * Resets before notifying, so a listener that calls loadAd from this callback is not denied as
     * "Loading".
     */
    public void handleAdapterShowError(Yodo1MasError error) {
        reset();
        notifyListenerShowFailed(error);
        Yodo1MasHelper.getInstance().updateFullScreenAdState(activity, false);
    }

    /**
     * Starts a single load when a local broadcast arrives while autoLoad is set. It then clears
     * the flag and unregisters itself, so later broadcasts do nothing.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (autoLoad) {
                loadAd(activity);
                autoLoad = false;
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    };

    public boolean shouldCallbackPayRevenueBeforeShow(A adapter) {
        return Yodo1MasAdUtil.shouldCallbackPayRevenueBeforeShow(adapter.advertCode);
    }

    /**
     * A successful cycle clears the backoff counter and the serving limit before the listener
     * hears of it.
     */
    private void handleAdLoadedEvent() {
        isLoading = false;
        recordLoadSuccess();
        notifyListenerLoaded();
    }

    /**
     * Analytics failures are logged and swallowed, so tracking never interrupts loading or
     * showing.
     */
    private void trackAdLoadCalled(boolean hasCachedAd, boolean isRequestTriggered, String denyReason) {
        try {
            Yodo1MasEventBuilder.create("adLoadCalled")
                    .setString("adType", getAdType().getName())
                    .setString("adSessionId", adSessionId)
                    .setBool("hasCachedAd", hasCachedAd)
                    .setBool("isRequestTriggered", isRequestTriggered)
                    .setString("denyReason", denyReason)
                    .track();
        } catch (Exception e) {
            Yodo1MasLog.e(TAG, "trackAdLoadCalled error: " + e.getMessage());
        }
    }

    /**
     * Asks Yodo1MasAnalyticsDedup whether this ad type, session id and reason should be reported,
     * and returns whether an event was sent.
     */
    private boolean trackAdLoadCalledIfNeeded(boolean hasCachedAd, boolean isRequestTriggered, String denyReason) {
        if (!Yodo1MasAnalyticsDedup.shouldTrackAdLoadCalled(getAdType(), adSessionId, denyReason)) {
            return false;
        }
        trackAdLoadCalled(hasCachedAd, isRequestTriggered, denyReason);
        return true;
    }

    private void trackAdShowCalled(boolean hasCachedAd, boolean isShowTriggered, String denyReason) {
        try {
            Yodo1MasEventBuilder.create("adShowCalled")
                    .setString("adType", getAdType().getName())
                    .setString("adSessionId", adSessionId)
                    .setBool("hasCachedAd", hasCachedAd)
                    .setBool("isShowTriggered", isShowTriggered)
                    .setString("denyReason", denyReason)
                    .track();
        } catch (Exception e) {
            Yodo1MasLog.e(TAG, "trackAdShowCalled error: " + e.getMessage());
        }
    }

    /**
     * Reporting is filtered by Yodo1MasAnalyticsDedup on ad type, session id and readiness. Any
     * exception is swallowed.
     */
    private void trackAdReadyChecked(boolean isReady) {
        try {
            String adTypeName = getAdType().getName();
            if (!Yodo1MasAnalyticsDedup.shouldReportAdReadyForAdType(adTypeName, adSessionId, isReady)) {
                return;
            }
            String adResult = isReady ? "success" : "fail";
            String denyReason = isReady ? null : determineDenyReasonForReady();

            Yodo1MasEventBuilder.create("adReadyChecked")
                    .setString("adType", adTypeName)
                    .setString("adSessionId", adSessionId)
                    .setBool("hasCachedAd", isReady)
                    .setString("adResult", adResult)
                    .setString("denyReason", denyReason)
                    .track();
        } catch (Exception e) {
            // 不影响正常流程
        }
    }

    public String determineDenyReasonForReady() {
        if (winAdapter != null && isAdapterLoaded(winAdapter)) {
            return "NoCachedAd";
        }
        // A stored load denial takes priority. After it come a load that was never started and a
        // load still running, and "NoCachedAd" is the final fallback.
        if (lastLoadFailureReason != null) {
            return lastLoadFailureReason;
        }
        if (!loadTriggered) {
            return "LoadNotTriggered";
        }
        if (isLoading) {
            return "Loading";
        }
        return "NoCachedAd";
    }
}
