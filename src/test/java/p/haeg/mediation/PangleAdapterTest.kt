/*
 * Checks what PangleAdapter reports for banner and native ad objects. The adapter helper always
 * passes the same format class, extractor and an AdSdk.MOLOCO SDK value, so each assertion shows
 * whether a value comes from the ad object, the extractor or the arguments. A banner gives its
 * banner view as container and the extractor's format class, while a native ad is its own
 * container and keeps the given class.
 */
package p.haeg.mediation

import android.view.View
import android.widget.FrameLayout
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PangleAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val extractor = TestExtractor()
    /**
     * Kept distinct from the extractor's ExtractedFormat so the tests can tell which source the
     * adapter used.
     */
    private val givenFormat = NativeFormatClass("GivenFormat")

    private fun adapter(adObject: Any?, adFormat: AdFormat) = PangleAdapter(
        MediatorExtraData(adObject, "pangle-unit", AdSdk.MOLOCO, "Pangle"), givenFormat, adFormat, extractor, null, EventBus()
    )

    @Test
    fun bannerGivesItsBannerViewAndTheExtractorsFacts() {
        val bannerView = FrameLayout(context)
        val banner = adapter(object : PAGBannerAd { override val bannerView: View = bannerView }, AdFormat.BANNER)
        // A banner's container is its bannerView, used only because that view is a FrameLayout.
        assertSame(bannerView, banner.adContainer)
        assertEquals(NativeFormatClass("ExtractedFormat"), banner.getFormatClass())
        // The object id comes from the extractor even when the argument is null.
        assertEquals("ad-42", banner.getAdObjectId(null))
        assertEquals(extractor.data, banner.getAdData())
        assertEquals(AdSize(320, 50), banner.getAdSize())
        // The SDK is PANGLE even though the helper passes MOLOCO.
        assertEquals(AdSdk.PANGLE, banner.getSdk())

        val notAGroup = adapter(object : PAGBannerAd { override val bannerView = View(context) }, AdFormat.BANNER)
        // A banner view that is not a view group gives no container at all.
        assertNull(notAGroup.adContainer)
    }

    @Test
    fun nativeAdGivesItselfAndTheGivenFormatClass() {
        val group = FrameLayout(context)
        // For a native ad, the ad object itself is the container.
        val native = adapter(group, AdFormat.NATIVE)
        assertSame(group, native.adContainer)
        assertEquals(givenFormat, native.getFormatClass())
        // Native and banner both report 320 by 50.
        assertEquals(AdSize(320, 50), native.getAdSize())
        native.reset()
        native.release()
        assertEquals(1, extractor.resets)
        // reset and release each reach the extractor exactly once.
        assertTrue(extractor.released)
    }
}
