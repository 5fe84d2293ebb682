/*
 * Holds what the mediator reported about a served ad; getAdSize falls back to a per-format default
 * when no size was given.
 */
package p.haeg.mediation

import android.view.ViewGroup

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat

/**
 * What the mediator tells of an ad that it served.
 */
class MediatorExtraData(
    val adObject: Any?,
    val adUnitId: String,
    val mediatorSdk: AdSdk,
    val adNetworkName: String?,
    val adSize: AdSize? = null
) {
    fun getAdSize(adFormat: AdFormat): AdSize = adSize ?: when (adFormat) {
        // Banner defaults to 320x50; every other format fills its parent.
        AdFormat.BANNER -> AdSize(320, 50)
        else -> AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
