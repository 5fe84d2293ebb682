/*
 * Walks a caller through the public steps, printing each result instead of asserting it. It first
 * drives a TestFormat through a waterfall where the first unit fails and the second loads, then
 * shows and closes it. It then builds a Moloco interstitial adapter on an activity holding a
 * WebView and a Pangle banner adapter, printing what each reports.
 */
package example

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.drateno.mas.ad.TestAdapter
import com.drateno.mas.ad.TestFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import p.haeg.mediation.AdNetworkParams
import p.haeg.mediation.EventBus
import p.haeg.mediation.ExtractionConfig
import p.haeg.mediation.MediatorExtraData
import p.haeg.mediation.MolocoAdHandler
import p.haeg.mediation.MolocoInterstitialAdapter
import p.haeg.mediation.NativeFormatClass
import p.haeg.mediation.PangleAdapter
import p.haeg.mediation.ScriptConfig
import p.haeg.mediation.TestExtractor
import p.haeg.mediation.awaitTaskRunner

/** Run with `mvn -B test -Dtest=UsageExample`: the caller's part, each step printed. */
@RunWith(RobolectricTestRunner::class)
class UsageExample {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun run() {
        // A format with one network of two ad units: the first fails, the second loads at 1.5.
        val noFill = TestAdapter("unit-a", price = 3.0)
        val fill = TestAdapter("unit-b", price = 1.5)
        val format = TestFormat(listOf(noFill, fill))
        format.loadAd(activity)
        // The failure moves the waterfall on to the second unit, so that unit's load completes the
        // cycle even at the lower price.
        format.fail(noFill)
        format.load(fill)
        println("isLoaded: ${format.isLoaded()}")
        format.showAd(activity)
        println("shown: ${fill.shownOn != null}")
        format.handleAdapterOpened(fill)
        format.handleAdapterClosed(fill)
        // Expected to list loaded, opened and closed, in that order.
        println("listener: ${format.calls}")

        // The ad-quality engine's part: a Moloco interstitial shown on an activity holding a WebView.
        val webView = WebView(activity)
        // onAdShown finds the WebView through the activity's content view, so it must be attached
        // before the ad is shown.
        activity.setContentView(FrameLayout(activity).apply { addView(webView) })
        val extractor = TestExtractor()
        val ad = Any()
        val moloco = MolocoInterstitialAdapter(AdNetworkParams(
            ad, MediatorExtraData(ad, "moloco-unit", AdSdk.MOLOCO, "Moloco"), extractor,
            CoroutineScope(Job()), EventBus(), ExtractionConfig(ScriptConfig("console.log('shown')"))
        ))
        // Construction hands work to TaskRunner; waiting for it lets verificationStatus settle
        // before it is printed.
        awaitTaskRunner()
        println("moloco verificationStatus: ${moloco.verificationStatus}")
        // Showing runs the ScriptConfig's script in the WebView and fills the handler with the
        // extractor's data.
        moloco.onAdShown(activity)
        println("moloco handler read: ${(moloco.adHandler as MolocoAdHandler).adData}")
        // Destroy releases the extractor.
        moloco.destroy()

        // A Pangle banner whose PAGBannerAd holds a view.
        val bannerView = FrameLayout(activity)
        // The banner's view is a FrameLayout, so the adapter can use it as its container.
        val banner = object : PAGBannerAd { override val bannerView: View = bannerView }
        val pangle = PangleAdapter(
            MediatorExtraData(banner, "pangle-unit", AdSdk.MOLOCO, "Pangle"), NativeFormatClass("BannerAd"),
            AdFormat.BANNER, extractor, null, EventBus()
        )
        // Per PangleAdapterTest, a banner prints FrameLayout, the extractor's ExtractedFormat and
        // a 320 by 50 size.
        println("pangle container: ${pangle.adContainer?.javaClass?.simpleName}, format class: ${pangle.getFormatClass()}, size: ${pangle.getAdSize()}")
    }
}
