/*
 * Checks how MolocoInterstitialAdapter monitors an interstitial. The params helper builds
 * AdNetworkParams around a given ad object, the shared TestExtractor and a script to run.
 * Construction queues work on TaskRunner, so tests call awaitTaskRunner before reading the settled
 * verificationStatus or handler. With an ad object the adapter runs the script in the shown
 * WebView and takes the extractor's data; without one it stays out of the way.
 */
package p.haeg.mediation

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.engine.AdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MolocoInterstitialAdapterTest {
    private val extractor = TestExtractor()

    /**
     * The MediatorExtraData carries the same ad object, so passing null removes it from both
     * places.
     */
    private fun params(adObject: Any?) = AdNetworkParams(
        adObject, MediatorExtraData(adObject, "moloco-unit", AdSdk.MOLOCO, "Moloco"), extractor,
        CoroutineScope(Job()), EventBus(), ExtractionConfig(ScriptConfig("probe()"))
    )

    @Test
    fun monitorsTheShownAdInItsWebView() {
        val adapter = MolocoInterstitialAdapter(params(Any()))
        // The status is WAIT_FOR_DIAGNOSING straight after construction, before the queued work
        // has run.
        assertEquals(VerificationStatus.WAIT_FOR_DIAGNOSING, adapter.verificationStatus)
        awaitTaskRunner()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        // The WebView sits two layouts deep, so the search reaches nested children.
        activity.setContentView(FrameLayout(activity).apply { addView(FrameLayout(activity).apply { addView(webView) }) })
        adapter.onAdShown(activity)
        // The exact script text from ScriptConfig is what gets evaluated in the WebView.
        assertEquals("probe()", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(extractor.data, (adapter.adHandler as MolocoAdHandler).adData)

        adapter.destroy()
        // Destroy passes release on to the extractor.
        assertTrue(extractor.released)
    }

    @Test
    fun withoutAnAdObjectNothingIsMonitored() {
        val adapter = MolocoInterstitialAdapter(params(null))
        awaitTaskRunner()
        // Without an ad object the status becomes DO_NOT_WAIT and no Moloco handler is installed.
        assertEquals(VerificationStatus.DO_NOT_WAIT, adapter.verificationStatus)
        assertFalse(adapter.adHandler is MolocoAdHandler)
        adapter.onAdShown(null)
        adapter.destroy()
        // Showing with a null activity and then destroying never reaches the extractor.
        assertFalse(extractor.released)
    }

    @Test
    fun buildsItsAdContextAndRequest() {
        // The ad context is built without constructing an adapter, straight from the params.
        val config = MolocoInterstitialAdapter.createAdContext(params(Any())).adContextConfig!!
        assertEquals(listOf("com.moloco.sdk.publisher.InterstitialAd"), config.classNameList)
        assertEquals("moloco-unit", config.adUnitId)
        // The preferences key joins the interstitial player tag to a fixed suffix.
        assertEquals("MOLOCO_INTERSTITIAL_EXOPLAYERmr_ad_Pref_Key", config.adRequest.playerExtractionParams.preferencesKey)
    }
}
