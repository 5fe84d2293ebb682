/*
 * Bundles an ad context's event bus, scope, network and mediator SDKs, format, unit id and
 * request; class names may be null.
 */
package p.haeg.mediation

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineScope

class AdContextConfig(
    val eventBus: EventBus,
    val coroutineScope: CoroutineScope,
    val adSdk: AdSdk,
    val classNameList: List<String>?,
    val adFormat: AdFormat,
    val mediatorSdk: AdSdk,
    val adUnitId: String,
    val adRequest: AdRequest
)
