package p.haeg.mediation

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat

/**
 * The built-in configs of the ad networks, by network and format.
 */
class ConfigManager private constructor() {
    private val adNetworkConfigs: Map<Pair<AdSdk, AdFormat>, Any> =
        mapOf((AdSdk.MOLOCO to AdFormat.INTERSTITIAL) to MolocoConfig())

    fun getAdNetworkConfig(adSdk: AdSdk, adFormat: AdFormat): Any? = adNetworkConfigs[adSdk to adFormat]

    companion object {
        private val instance = ConfigManager()

        fun getInstance(): ConfigManager = instance
    }
}
