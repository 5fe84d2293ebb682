/*
 * Holds one adapter's loaded ad at a gate until the ad-quality service answers or a 3000 ms timer
 * fires, and lets only the first outcome act. prepareForNewLoad cancels any old timer, opens the
 * gate and keeps the activity weakly. The callback from buildCallback moves each service call onto
 * the main thread. Querying the wait arms the timer, and each verdict or timeout first closes the
 * gate, so later ones do nothing; destroy closes it and drops the activity.
 */
package com.drateno.mas.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drateno.mas.adprotection.Yodo1MasAdQualityHelper;

import java.lang.ref.WeakReference;

/**
 * The gate that holds one adapter's loaded ad until the ad-quality service's verdict, or until the
 * gate's wait runs out. Gate state is only touched on the main thread.
 */
public class Yodo1MasAdQualityCoordinator {

    public static final long GATE_WAIT_MS = 3000;


    public interface AdQualityGateActions {
        void onReload(Activity activity);

        void onGateAnalyzed();

        void onGateTimedOut(long gateTimeoutMs);

        void onBlockedTerminal(String reason);
    }

    /**
     * Bound to the main looper, so the timer runs on the thread that owns gate state.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean gateOpen;
    private Runnable timeoutTask;
    private WeakReference<Activity> activityRef;

    /**
     * Runs inline on the main thread and posts otherwise, so main-thread callers see the effect
     * before returning.
     */
    public static void dispatchToMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public void prepareForNewLoad(Activity activity) {
        // Cancel first so a timer from the previous load cannot close this new gate.
        cancelTimeout();
        gateOpen = true;
        activityRef = new WeakReference<>(activity);
    }

    public Yodo1MasAdQualityHelper.AdQualityCallback buildCallback(AdQualityGateActions actions) {
        return new Yodo1MasAdQualityHelper.AdQualityCallback() {
            @Override
            public String getAdNetworkUnitId() {
                return null;
            }

            @Override
            public long getGateWaitMs() {
                // The timer starts here; off the main thread the arming is posted, so 3000 can
                // return before the timer is armed.
                dispatchToMain(() -> armTimeout(actions));
                return GATE_WAIT_MS;
            }

            @Override
            public void onAdAnalyzed() {
                dispatchToMain(() -> {
                    if (closeGate()) {
                        actions.onGateAnalyzed();
                    }
                });
            }

            @Override
            public void onAdBlocked(boolean shouldReload) {
                dispatchToMain(() -> {
                    if (!closeGate()) {
                        return;
                    }
                    Activity activity = activityRef != null ? activityRef.get() : null;
                    if (shouldReload && activity != null) {
                        actions.onReload(activity);
                    } else {
                        // The reason is "no activity to reload" when a reload was asked for but
                        // the activity is gone, and "blocked" otherwise.
                        actions.onBlockedTerminal(shouldReload ? "no activity to reload" : "blocked");
                    }
                });
            }

            @Override
            public long getGateWaitMs(boolean blocked) {
                // Blocked ads get 0 and arm no timer.
                return blocked ? 0 : getGateWaitMs();
            }
        };
    }

    public void destroy() {
        dispatchToMain(() -> {
            closeGate();
            activityRef = null;
        });
    }

    private void armTimeout(AdQualityGateActions actions) {
        // Repeated wait queries arm only one timer, and none once the gate is closed.
        if (!gateOpen || timeoutTask != null) {
            return;
        }
        timeoutTask = () -> {
            timeoutTask = null;
            if (closeGate()) {
                actions.onGateTimedOut(GATE_WAIT_MS);
            }
        };
        handler.postDelayed(timeoutTask, GATE_WAIT_MS);
    }

    /**
     * Returns whether the gate was open, so only the first verdict or time-out of a load acts.
     */
    private boolean closeGate() {
        boolean wasOpen = gateOpen;
        gateOpen = false;
        cancelTimeout();
        return wasOpen;
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }
}
