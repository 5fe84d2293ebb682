package p.haeg.mediation

import kotlinx.coroutines.CoroutineScope

/**
 * What the ad-quality engine hands to a network adapter that it creates.
 */
class AdNetworkParams(
    val adObject: Any?,
    val mediatorExtraData: MediatorExtraData,
    val metaDataHandler: Any?,
    val coroutineScope: CoroutineScope,
    val eventBus: EventBus,
    val extractionConfig: ExtractionConfig? = null
)
