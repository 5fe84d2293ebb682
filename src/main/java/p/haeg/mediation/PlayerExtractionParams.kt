/*
 * Groups what one player data extraction needs: SDK, format and data type, extractor kind, a scope
 * with background and main dispatchers, a preferences key and the config owner.
 */
package p.haeg.mediation

import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdDataType
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class PlayerExtractionParams(
    val adSdk: AdSdk,
    val adFormat: AdFormat,
    val adDataType: AdDataType,
    val coroutineScope: CoroutineScope,
    val extractorType: ExtractorType,
    val backgroundDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val preferencesKey: String,
    val configOwner: PlayerConfigOwner
)
