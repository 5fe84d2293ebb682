/*
 * Exposes a mediated Pangle ad through the network adapter interface. It answers format, size, id
 * and ad-data queries from the mediator extra data and the injected metadata extractor. release
 * passes straight to the extractor, while reset runs the base reset before resetting the
 * extractor.
 */
package p.haeg.mediation

import android.view.ViewGroup

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd

/**
 * Pangle adapter that exposes the mediated ad's data, format class and container view.
 */

class PangleAdapter(
    private val mediatorExtraData: MediatorExtraData,
    private val formatClass: NativeFormatClass,
    private val adFormat: AdFormat,

    private val metaDataExtractor: MetaDataExtractor<Any>,
    classNameList: List<String>?,
    eventBus: EventBus
) : BaseNetworkAdapter(classNameList, eventBus), NetworkAdapter {

    // banner and full-screen formats take the format class from the metadata extractor
    override fun getFormatClass(): NativeFormatClass = when (adFormat) {
        // Any other format returns the formatClass given at construction.
        AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED -> getMetaDataExtractor().getFormatClass()
        else -> formatClass
    }
    override fun getSdk(): AdSdk = AdSdk.PANGLE

    override fun release() {
        getMetaDataExtractor().release()
    }

    override val adContainer: ViewGroup?
        get() {
            // A ViewGroup ad object is returned as is, whatever the format; a PAGBannerAd yields
            // its bannerView only for BANNER and only when that view is a ViewGroup, otherwise
            // null.
            return when {
                mediatorExtraData.adObject is ViewGroup -> mediatorExtraData.adObject
                adFormat == AdFormat.BANNER && isPangleBannerView(mediatorExtraData.adObject) -> (mediatorExtraData.adObject as PAGBannerAd).bannerView as? ViewGroup
                else -> null
            }
        }

    override fun getAdUnitId(): String = mediatorExtraData.adUnitId

    /**
     * objectToSearch is ignored, and the id comes from the extractor.
     */
    override fun getAdObjectId(objectToSearch: Any?): String? = metaDataExtractor.getAdObjectId()
    override fun getAdNetworkName(): String? = mediatorExtraData.adNetworkName
    override fun getMediatorSdk(): AdSdk = mediatorExtraData.mediatorSdk
    /**
     * The size is looked up for BANNER whatever adFormat is.
     */
    override fun getAdSize(): AdSize = mediatorExtraData.getAdSize(AdFormat.BANNER)
    override fun getAdData(): AdData? = getMetaDataExtractor().getAdData()

    override fun getMetaDataExtractor(): MetaDataExtractor<Any> = metaDataExtractor
    override fun getNoBidInfo(): Nothing? = null

    override fun onAdLoaded(adNetworkView: Any?) = Unit

    override fun getNoTemplate(): Nothing? = null

    override fun getNoExtras() = null

    override fun getNoFormatData() = null
    override fun reset() {
        super.reset()
        metaDataExtractor.reset()
    }

    /**
     * The class-availability check comes first, so the type check runs only when the Pangle banner
     * class can be found at runtime.
     */
    private fun isPangleBannerView(bannerView: Any?): Boolean =
        ClassUtils.isClassAvailable("com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd") &&
                bannerView is PAGBannerAd
}
