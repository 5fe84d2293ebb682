/*
 * Test doubles for full-screen ad loading. TestAdapter records loads, shows, reloads, auction
 * outcomes and destroy. TestFormat serves a fixed unit list through one anonymous network and logs
 * each listener call as a string. A test calls load to mark an adapter loaded and pass it to
 * handleAdapterLoad, or calls fail to send an error through callbackError into
 * handleAdapterLoadError. awaitMain waits for main-looper work posted by another thread.
 */
package com.drateno.mas.ad

import android.app.Activity
import android.os.Looper
import com.drateno.mas.Yodo1Mas
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo
import com.drateno.mas.error.Yodo1MasError
import com.drateno.mas.mediation.Yodo1MasAdapterBase
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A network's ad unit whose load the test answers on command. */
class TestAdapter(id: String, val bidder: Boolean = false, price: Double = 0.0) : Yodo1MasFullScreenAdAdapterBase() {
    var loaded = false
    var loads = 0
    var shownOn: Activity? = null
    var reloadedOn: Activity? = null
    var terminalResult: Yodo1MasAdRequestResultInfo? = null
    val events = CopyOnWriteArrayList<String>()

    init {
        // unitId and advertCode share the id, so logs and auction text show the same string.
        unitId = Yodo1MasAdapterBase.AdId(id)
        advertCode = id
        this.price = price
    }

    override fun triggerQualityGatedReload(activity: Activity) {
        reloadedOn = activity
    }

    /**
     * Returns whatever the test set, null included, so both terminal branches can be checked.
     */
    override fun buildAdQualityTerminalAdRequestResult(reason: String) = terminalResult

    override fun notifyWin(secondPrice: Double, secondAdvertCode: String) {
        events += "win over $secondAdvertCode at $secondPrice"
    }

    override fun notifyLoss(winPrice: Double, winAdvertCode: String, reason: Int) {
        events += "loss to $winAdvertCode at $winPrice ($reason)"
    }

    override fun destroy() {
        super.destroy()
        events += "destroy"
    }
}

/** An ad format with one network holding the given units (none: no adapters); its listener's calls land in [calls]. */
class TestFormat(private val units: List<TestAdapter>?, private val timeoutMs: Long = 60_000) :
    Yodo1MasFullScreenAd<TestAdapter>() {
    val calls = CopyOnWriteArrayList<String>()
    var preShowReason: String? = null
    private val network = object : Yodo1MasAdapterBase() {}

    override fun getAdType() = Yodo1Mas.AdType.Interstitial
    /**
     * A null list gives no networks at all; an empty list gives one network with no ids.
     */
    override fun getNetworkAdapters() = units?.let { listOf(network) }
    /**
     * Throws on a null list; in that case getNetworkAdapters returns no network to ask about.
     */
    override fun getAdIds(adapter: Yodo1MasAdapterBase) = units!!.map { it.unitId }
    override fun createFormatAdapter(networkAdapter: Yodo1MasAdapterBase, adId: Yodo1MasAdapterBase.AdId) =
        units!!.first { it.unitId === adId }
    override fun loadAdapter(adapter: TestAdapter, activity: Activity?) {
        adapter.loads++
    }
    override fun showAdapter(adapter: TestAdapter, activity: Activity?) {
        adapter.shownOn = activity
    }
    override fun isAdapterLoaded(adapter: TestAdapter) = adapter.loaded
    override fun isAdapterBidder(adapter: TestAdapter) = adapter.bidder
    override fun setAdapterCallback(adapter: TestAdapter) {
        adapter.adapterCallback = Yodo1MasAdAdapterBase.AdapterCallback { _, error -> handleAdapterLoadError(adapter, error) }
    }
    override fun setAdapterSessionId(adapter: TestAdapter, adSessionId: String?) {
        adapter.adSessionId = adSessionId
    }
    override fun getTimeoutMs() = timeoutMs
    override fun onPreShowCheck() = preShowReason
    override fun notifyListenerLoaded() { calls += "loaded" }
    override fun notifyListenerLoadFailed(error: Yodo1MasError) { calls += "loadFailed ${error.code} ${error.message}" }
    override fun notifyListenerOpened() { calls += "opened" }
    override fun notifyListenerClosed() { calls += "closed" }
    override fun notifyListenerShowFailed(error: Yodo1MasError) { calls += "showFailed ${error.message}" }
    override fun onAdRewardEarned(adapter: TestAdapter) { calls += "reward" }
    override fun onAdPayRevenue(adapter: TestAdapter) { calls += "revenue" }

    fun load(adapter: TestAdapter) {
        // Set before handleAdapterLoad so isAdapterLoaded already reports true when checked.
        adapter.loaded = true
        handleAdapterLoad(adapter)
    }

    /**
     * Fails with code -1, type 0 and no request result.
     */
    fun fail(adapter: TestAdapter) = adapter.callbackError(Yodo1MasError(-1, "no fill"), 0, "no fill", null)
}

/** Runs main-looper tasks until [done] holds, for work that another thread posts. */
fun awaitMain(done: () -> Boolean) {
    // Gives up after 5 seconds without failing, leaving the caller's assertion to report.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Drains queued main-looper tasks before each check.
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}
