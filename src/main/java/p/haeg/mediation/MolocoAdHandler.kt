package p.haeg.mediation

import com.appharbr.sdk.engine.adformat.AdFormat

/**
 * Monitors one Moloco ad: when the shown ad's activity is published, it reads the ad's data.
 */
class MolocoAdHandler(
    val adNetworkView: Any,
    val classNameList: List<String>?,
    val adFormat: AdFormat,
    val extraData: MediatorExtraData,
    private val playerAdapter: MetaDataExtractor<*>,
    private val eventBus: EventBus
) : AdHandler {

    @Volatile
    var adData: AdData? = null
        private set

    private val onPlayerDataReady: (Any?) -> Unit = { adData = playerAdapter.getAdData() }

    init {
        eventBus.subscribe(AdEvent.ON_AD_PLAYER_DATA_READY, onPlayerDataReady)
    }

    override fun release() {
        eventBus.unsubscribe(AdEvent.ON_AD_PLAYER_DATA_READY, onPlayerDataReady)
        playerAdapter.release()
    }
}
