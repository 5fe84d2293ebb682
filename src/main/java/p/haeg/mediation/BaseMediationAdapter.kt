/*
 * Base for the adapter created per mediated ad. It takes the event bus and extraction config from
 * the params and sets up a WebView extractor with a listener that only logs. Unless told
 * otherwise, it starts loadAd from its constructor.
 */
package p.haeg.mediation

import android.app.Activity
import android.util.Log

import com.appharbr.sdk.adapter.VerificationStatus

/**
 * Base of an adapter that the ad-quality engine creates for one mediated ad.
 */
abstract class BaseMediationAdapter(
    val adNetworkParams: AdNetworkParams,
    adContext: AdapterContext,
    shouldInitAdapter: Boolean = true
) {
    val adapterContext: AdapterContext? = adContext
    val eventBus: EventBus = adNetworkParams.eventBus
    val webViewExtractor = WebViewExtractor()
    val extractionListener = ExtractionListener { extractorType, webView ->
        Log.d(javaClass.simpleName, "$extractorType extraction found ${webView ?: "no WebView"}")
    }
    val extractionConfig: ExtractionConfig? = adNetworkParams.extractionConfig

    /**
     * Has nothing to release until the adapter builds its own handler.
     */
    @Volatile
    var adHandler: AdHandler = AdHandler { }

    abstract val verificationStatus: VerificationStatus

    abstract fun loadAd(adNetworkView: Any?, extraData: MediatorExtraData?)

    abstract fun onAdLoaded(adNetworkView: Any?)

    abstract fun destroy()

    open fun onAdShown(activity: Activity?) = Unit

    /**
     * Runs during base construction, before subclass properties are initialized, so a loadAd
     * override cannot rely on them.
     */
    init {
        if (shouldInitAdapter) {
            loadAd(adNetworkParams.adObject, adNetworkParams.mediatorExtraData)
        }
    }
}
