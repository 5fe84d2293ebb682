/*
 * Tests the full-screen ad load cycle through TestFormat, which records each listener callback as
 * a string in calls, driven by TestAdapter units whose loads, events and shownOn show what the
 * format asked of them. Each test starts loadAd, settles units with load or fail, and moves
 * Robolectric's main-looper clock to release delayed reports. Between them the tests check bidder
 * versus waterfall ordering, failure back-off and the twenty-failure limit, timeouts, deny
 * reasons, showing, and teardown.
 */
package com.drateno.mas.ad

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import com.drateno.mas.analytics.Yodo1MasEventBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Yodo1MasFullScreenAdTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Captured once at construction so setNetwork(true) can restore the original network after it
     * was cleared.
     */
    private val network = connectivity.activeNetworkInfo

    /**
     * Advances the paused main looper's clock, running anything posted with a delay up to that
     * point; the back-off reports below only appear this way.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun setNetwork(on: Boolean) = shadowOf(connectivity).setActiveNetworkInfo(if (on) network else null)

    @Test
    fun loadAsksBiddersAtOnceAndTheWaterfallInTurnThenPicksTheHighestPriceBidderFirst() {
        val lowBidder = TestAdapter("lowBidder", bidder = true, price = 1.0)
        val bidder = TestAdapter("bidder", bidder = true, price = 2.0)
        val first = TestAdapter("first", price = 5.0)
        val second = TestAdapter("second", price = 2.0)
        val format = TestFormat(listOf(lowBidder, bidder, first, second))

        format.loadAd(activity)
        // Right after loadAd both bidders and the first waterfall unit have been asked once, while
        // second waits until first settles.
        assertEquals(listOf(1, 1, 1, 0), listOf(lowBidder, bidder, first, second).map { it.loads })
        format.fail(first)
        // A waterfall failure moves on to the next unit, so second is asked only now.
        assertEquals(1, second.loads)
        format.load(lowBidder)
        format.load(bidder)
        // Both bidders have answered but second is still outstanding, so no result is reported
        // yet.
        assertTrue(format.calls.isEmpty())
        format.load(second)

        assertEquals(listOf("loaded"), format.calls)
        // bidder and second both offer 2.0, and bidder is chosen, so at an equal price the bidder
        // ranks ahead of the waterfall unit.
        assertSame(bidder, format.winAdapter)
        assertEquals(listOf("win over second at 2.0"), bidder.events)
        // Every loser gets a loss event naming the winner and its price, the same form for the
        // losing bidder and the loaded waterfall unit.
        assertEquals(listOf("loss to bidder at 2.0 (102)"), lowBidder.events)
        assertEquals(listOf("loss to bidder at 2.0 (102)"), second.events)
    }

    @Test
    fun failedCycleIsReportedAfterItsBackOffAndTwentyFailuresLimitServingUntilASuccess() {
        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        format.loadAd(activity)
        format.fail(unit)
        // At 1999 ms the failure is still held back; the extra 1 ms makes it 2000 and releases the
        // report.
        idleFor(1999)
        assertTrue(format.calls.isEmpty())
        idleFor(1)
        assertEquals(listOf("loadFailed -600202 Ad load failed"), format.calls)

        format.loadAd(activity)
        setNetwork(false)
        // With no network each of these is a failure, so with the first failed cycle they bring
        // the count to twenty.
        repeat(19) { format.loadAd(activity) }
        setNetwork(true)
        format.loadAd(activity)
        // A full minute of idling lets whatever back-off applies run out before the limited report
        // is checked.
        idleFor(60_000)
        assertTrue(format.calls.last().startsWith("loadFailed -600206 The ad serving is limited"))

        // This completes the load that was started at the second loadAd, and the success lifts the
        // serving limit.
        format.load(unit)
        format.handleAdapterClosed(unit)
        unit.loaded = false
        format.loadAd(activity)
        // Only the first cycle, the second loadAd and this last one reached the adapter; every
        // denied or limited call left it untouched.
        assertEquals(3, unit.loads)
    }

    @Test
    fun timeoutKeepsWhatLoadedOrFailsAndDropsLateCallbacks() {
        val bidder = TestAdapter("bidder", bidder = true, price = 1.0)
        val silent = TestAdapter("silent", bidder = true)
        // The 50 ms timeout is short enough for awaitMain to see the timer fire.
        val format = TestFormat(listOf(bidder, silent), timeoutMs = 50)
        format.loadAd(activity)
        format.load(bidder)
        awaitMain { format.calls.isNotEmpty() }
        assertEquals(listOf("loaded"), format.calls)
        // A callback that arrives after the timeout has already settled the cycle changes nothing.
        format.load(silent)
        assertEquals(listOf("loaded"), format.calls)
        assertSame(bidder, format.winAdapter)

        val nothing = TestFormat(listOf(TestAdapter("w")), timeoutMs = 50)
        nothing.loadAd(activity)
        awaitMain { nothing.calls.isNotEmpty() }
        // When nothing answered before the timeout, the cycle fails with a timeout message instead
        // of a plain load failure.
        assertEquals(listOf("loadFailed -600202 Ad load timeout"), nothing.calls)
    }

    @Test
    fun deniedLoadsAreReportedAfterTheBackOffAndLeaveTheLoadInPlace() {
        val noAdapters = TestFormat(null)
        noAdapters.loadAd(activity)
        idleFor(2000)
        // A format with no adapters is denied outright, but the report still waits for the same
        // 2000 ms back-off.
        assertEquals(listOf("loadFailed -600001 ad adapters is null"), noAdapters.calls)

        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        setNetwork(false)
        format.loadAd(activity)
        setNetwork(true)
        format.loadAd(activity)
        // The second loadAd started a real load, so this third one is denied as already loading.
        format.loadAd(activity)
        idleFor(2000)
        // Both denials are reported together after the back-off, in the order they happened.
        assertEquals(listOf("loadFailed -100000 No network available", "loadFailed -600202 Ad load denied: Loading"), format.calls)
        format.load(unit)
        format.loadAd(activity)
        idleFor(2000)
        assertEquals("loadFailed -600202 Ad load denied: AdAlreadyLoaded", format.calls.last())
        // The denial for an already loaded ad does not reload the adapter, and the cached ad can
        // still be shown.
        assertEquals(1, unit.loads)
        format.showAd(activity)
        assertSame(activity, unit.shownOn)
    }

    @Test
    fun isLoadedAnswersAndTracksTheDenyReason() {
        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        // Before any loadAd the deny reason is LoadNotTriggered.
        assertEquals("LoadNotTriggered", format.determineDenyReasonForReady())
        format.loadAd(activity)
        assertFalse(format.isLoaded())
        format.load(unit)
        assertTrue(format.isLoaded())

        val events = ShadowLog.getLogsForTag(Yodo1MasEventBuilder.TAG).map { it.msg }
            .filter { "adReadyChecked" in it && "adSessionId" in it }
        // Only the two isLoaded calls match this filter, one while loading and one after the unit
        // loaded.
        assertEquals(2, events.size)
        assertTrue(events[0], "\"denyReason\":\"Loading\"" in events[0])
        // A ready check that succeeds carries adResult and leaves out denyReason entirely.
        assertTrue(events[1], "\"adResult\":\"success\"" in events[1] && "denyReason" !in events[1])
    }

    @Test
    fun showAdShowsTheWinnerOrReportsWhyNot() {
        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        format.showAd(activity)
        assertEquals(listOf("showFailed Ad show denied: LoadNotTriggered"), format.calls)

        format.loadAd(activity)
        format.load(unit)
        format.preShowReason = "FrequencyCapped"
        format.showAd(activity)
        // A pre-show reason overrides an otherwise ready ad and is reported as the show denial.
        assertEquals("showFailed Ad show denied: FrequencyCapped", format.calls.last())
        assertNull(unit.shownOn)

        format.preShowReason = null
        format.showAd(activity, "level_end")
        assertSame(activity, unit.shownOn)
        // The placement passed to showAd is recorded on the format once the show goes through.
        assertEquals("level_end", format.adPlacement)
    }

    @Test
    fun loadAndShowAdShowsOnceLoaded() {
        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        format.loadAndShowAd(activity)
        assertNull(unit.shownOn)
        format.load(unit)
        // loadAndShowAd shows nothing at first and shows on its own activity as soon as the load
        // completes.
        assertSame(activity, unit.shownOn)
    }

    @Test
    fun shownAdEventsReachTheListenerAndCloseOrShowErrorEndTheCycle() {
        val unit = TestAdapter("w", price = 1.0)
        val format = TestFormat(listOf(unit))
        format.loadAd(activity)
        format.load(unit)
        format.showAd(activity)
        format.handleAdapterOpened(unit)
        format.handleAdapterRewardEarned(unit)
        format.handleAdapterPayRevenue(unit)
        format.handleAdapterClosed(unit)
        assertEquals(listOf("loaded", "opened", "reward", "revenue", "closed"), format.calls)
        // Closing the shown ad ends the cycle and clears the cached ad.
        assertFalse(format.hasCachedAd())

        format.loadAd(activity)
        format.load(unit)
        format.showAd(activity)
        format.handleAdapterShowError(com.drateno.mas.error.Yodo1MasError(-1, "render failed"))
        assertEquals("showFailed render failed", format.calls.last())
        // A show error is reported with the adapter's message and also clears the cached ad.
        assertFalse(format.hasCachedAd())
    }

    @Test
    fun destroyStopsTheTimerAndDestroysTheAdapters() {
        val unit = TestAdapter("w")
        val format = TestFormat(listOf(unit), timeoutMs = 50)
        format.loadAd(activity)
        format.destroy()
        // Real sleeping longer than the 50 ms timeout covers a timer off the main thread, and the
        // idle covers one posted to the looper.
        Thread.sleep(200)
        idleFor(60_000)
        assertTrue(format.calls.isEmpty())
        assertEquals(listOf("destroy"), unit.events)
        // Destroy forwards destroy to every adapter and detaches the format's callback from it.
        assertNull(unit.adapterCallback)
    }
}
