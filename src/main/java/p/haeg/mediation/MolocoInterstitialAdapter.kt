/*
 * Finds the MRAID web view of a Moloco interstitial and builds a handler for the ad's player data.
 * Construction loads the interstitial config and then calls loadAd, which runs the web view script
 * with a WebViewResultCallback and, on a background task, builds a MolocoAdHandler. If that first
 * run finds no web view, the callback sets verificationStatus to WAIT_FOR_DIAGNOSING. onAdShown
 * then runs the script again on the showing activity before publishing player-data-ready on the
 * event bus. The companion builds the adapter context and the player extraction request that are
 * passed to the base class.
 */
package p.haeg.mediation

import android.app.Activity
import android.webkit.WebView

import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdDataType
import com.appharbr.sdk.engine.adformat.AdFormat

import kotlinx.coroutines.Dispatchers

class MolocoInterstitialAdapter(adNetworkParams: AdNetworkParams) :
    BaseMediationAdapter(adNetworkParams, adContext = createAdContext(adNetworkParams), shouldInitAdapter = false) {

    lateinit var config: MolocoConfig

    override var verificationStatus: VerificationStatus = VerificationStatus.DO_NOT_WAIT
        private set
    override fun onAdLoaded(adNetworkView: Any?) = Unit

    init {
        // config must be assigned first, because loadAd calls runScript, which reads
        // config.webViewConfig, and reading the lateinit before assignment throws.
        loadConfig()
        loadAd(adNetworkParams.adObject, adNetworkParams.mediatorExtraData)
    }

    fun loadConfig() {
        config =
            ConfigManager.getInstance()
                .getAdNetworkConfig(AdSdk.MOLOCO, AdFormat.INTERSTITIAL) as MolocoConfig
    }

    override fun loadAd(adNetworkView: Any?, extraData: MediatorExtraData?) {
        //start monitoring if the metadata extractor is available
        if (adNetworkView == null || extraData == null)
            return
        runScript(adNetworkView, resultCallback = WebViewResultCallback(this, adNetworkView))
        // If metaDataHandler is not a MetaDataExtractor, the task returns early and adHandler is
        // never assigned.
        TaskRunner.execute {
            val playerAdapter =
                adNetworkParams.metaDataHandler as? MetaDataExtractor<*>
                    ?: return@execute
            adHandler = MolocoAdHandler(
                adNetworkView, adapterContext?.adContextConfig?.classNameList, AdFormat.INTERSTITIAL,
                extraData, playerAdapter, eventBus
            )
        }
    }

    fun runScript(
        extractFrom: Any?,
        eventFunctionName: String = "onAdDisplayed",
        resultCallback: ((WebView?) -> Unit)? = null
    ) {
        // The md value from the config feeds the task, falling back to 12 when null;
        // resultCallback receives the found WebView, or null if none was found.
        webViewExtractor.extract(
            WebViewExtractionTask(
                adNetworkParams.coroutineScope,
                ExtractorType.MOLOCO_INTERSTITIAL_MRAID_WEBVIEW,
                extractFrom,
                config.webViewConfig.md ?: 12,
                extractionListener,
                MolocoInterstitialAdapter::class.java,
                eventFunctionName,
                extractionConfig?.scriptConfig, resultCallback
            )
        )
    }

    override fun onAdShown(activity: Activity?) {
        super.onAdShown(activity)
        activity?.let {
            // Only a first extraction that returned a null WebView sets this status; the retry
            // passes an empty callback, so it cannot change the status again.
            if (verificationStatus == VerificationStatus.WAIT_FOR_DIAGNOSING) {
                runScript(activity) {  }
            }
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        }
    }

    override fun destroy() {
        adHandler.release()
    }


    companion object {
        fun createAdContext(adNetworkParams: AdNetworkParams): AdapterContext {
            return AdapterContext(
                AdContextConfig(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MOLOCO,
                    MolocoInterstitialClasses.getClassNames(),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorExtraData.mediatorSdk,
                    adNetworkParams.mediatorExtraData.adUnitId,
                    createAdRequest(adNetworkParams),
                )
            )
        }

        fun createAdRequest(adNetworkParams: AdNetworkParams): AdRequest {
            val playerVendor = ExtractorType.MOLOCO_INTERSTITIAL_EXOPLAYER
            // With the vendor MOLOCO_INTERSTITIAL_EXOPLAYER, the key becomes
            // MOLOCO_INTERSTITIAL_EXOPLAYERmr_ad_Pref_Key.
            return AdRequest(
                PlayerExtractionParams(
                    AdSdk.MOLOCO,
                    AdFormat.INTERSTITIAL,
                    AdDataType.MRAID,
                    adNetworkParams.coroutineScope,
                    playerVendor,
                    Dispatchers.Default,
                    Dispatchers.Main,
                    // preferences key derived from the player type name
                    "${playerVendor.name}mr_ad_Pref_Key",
                    PlayerConfigOwner.AD
                ),
            )
        }
    }

    class WebViewResultCallback(
        private val adapter: MolocoInterstitialAdapter,
        private val adObject: Any?
    ) : ((WebView?) -> Unit) {
        override fun invoke(result: WebView?) {
            onWebViewResult(result)
        }

        private fun onWebViewResult(result: WebView?) {
            // A non-null WebView leaves the status unchanged.
            if (result == null) {
                adapter.verificationStatus = VerificationStatus.WAIT_FOR_DIAGNOSING
            }
        }
    }

}
