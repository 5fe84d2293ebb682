/*
 * Exercises an adapter's ad-quality gate under Robolectric. Each test opens a gate with newGate
 * and gives it a verdict or lets its timer run. It then checks the stored verdict, price, request
 * result and the errors collected by the callback. The cases cover a passed ad, blocks with and
 * without a reload activity, a timeout that logs one tracking event, and a new load or destroy
 * that clears or ignores verdicts.
 */
package com.drateno.mas.ad

import android.app.Activity
import android.os.Looper
import com.drateno.mas.analytics.Yodo1MasEventBuilder
import com.drateno.mas.analytics.model.Yodo1MasAdRequestResultInfo
import com.drateno.mas.error.Yodo1MasError
import org.junit.Assert.assertEquals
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
class Yodo1MasFullScreenAdAdapterBaseTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = TestAdapter("unit-1", price = 2.0).apply { adSourceUnitId = "source-1" }
    private val errors = mutableListOf<Yodo1MasError>()

    init {
        adapter.adapterCallback = Yodo1MasAdAdapterBase.AdapterCallback { _, error -> errors += error }
    }

    private fun newGate(activity: Activity? = this.activity) =
        adapter.run { prepareAdQualityForNewLoad(activity); buildAdQualityCallback() }

    @Test
    fun analyzedAdPassesTheGate() {
        val gate = newGate()
        assertEquals("source-1", gate.adNetworkUnitId)
        // Not blocked, so the full gate wait comes back.
        assertEquals(Yodo1MasAdQualityCoordinator.GATE_WAIT_MS, gate.getGateWaitMs(false))
        gate.onAdAnalyzed()
        assertEquals("analyzed", adapter.adQualityResult)
    }

    @Test
    fun blockedAdIsReloadedOnTheLoadsActivityOrFailsWhenThereIsNone() {
        // A blocked ad gets no wait.
        assertEquals(0, newGate().getGateWaitMs(true))
        newGate().onAdBlocked(true)
        assertEquals("blocked", adapter.adQualityResult)
        assertSame(activity, adapter.reloadedOn)

        newGate(null).onAdBlocked(true)
        assertEquals("[TestAdapter]:{AdQuality blocked, no activity to reload}", errors.single().message)
    }

    @Test
    fun adBlockedForGoodFailsItsLoadWithNoPrice() {
        val result = Yodo1MasAdRequestResultInfo()
        adapter.terminalResult = result
        newGate().onAdBlocked(false)
        // A block for good also sets the price to 0.
        assertEquals(0.0, adapter.price, 0.0)
        assertEquals(-600202, errors.single().code)
        assertEquals("[TestAdapter]:{AdQuality blocked, blocked}", errors.single().message)
        assertEquals("blocked", result.adQualityResult)
        assertSame(result, adapter.adRequestResult)

        adapter.terminalResult = null
        newGate().onAdBlocked(false)
        // A null terminal result replaces the earlier record rather than leaving it.
        assertNull(adapter.adRequestResult)
    }

    @Test
    fun gateTimesOutWithoutAVerdictAndTracksTheUnitId() {
        // Empty network unit id; the tracked event is expected to carry the unit id instead.
        adapter.adNetworkUnitId = ""
        val gate = newGate()
        gate.getGateWaitMs()
        // Idling the main looper for the full wait lets the timeout fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Yodo1MasAdQualityCoordinator.GATE_WAIT_MS))
        assertEquals("timeout", adapter.adQualityResult)
        // A verdict after the timeout changes nothing because the gate is already closed.
        gate.onAdAnalyzed()
        assertEquals("timeout", adapter.adQualityResult)

        val events = ShadowLog.getLogsForTag(Yodo1MasEventBuilder.TAG).map { it.msg }.filter { "adQualityTimeout" in it }
        assertEquals(1, events.size)
        assertTrue(events[0], "\"adNetworkUnitId\":\"unit-1\"" in events[0])
    }

    @Test
    fun newLoadClearsTheLastResultAndDestroyDropsLaterVerdicts() {
        newGate().onAdAnalyzed()
        val gate = newGate()
        // Opening a new gate resets the stored verdict to empty.
        assertEquals("", adapter.adQualityResult)
        adapter.destroyAdQualityResources()
        // After destroy a verdict neither sets a result nor reports an error.
        gate.onAdBlocked(false)
        assertEquals("", adapter.adQualityResult)
        assertTrue(errors.isEmpty())
    }
}
