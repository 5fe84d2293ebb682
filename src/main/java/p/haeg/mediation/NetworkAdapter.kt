/*
 * Contract for a per-ad network adapter. It exposes the ad's container, SDK, mediator, ids, size,
 * extracted data and metadata extractor, takes the loaded view, and releases its resources.
 */
package p.haeg.mediation

import android.view.ViewGroup

import com.appharbr.sdk.engine.AdSdk

interface NetworkAdapter {
    val adContainer: ViewGroup?
    fun getFormatClass(): NativeFormatClass
    fun getSdk(): AdSdk
    fun release()
    fun getAdUnitId(): String
    fun getAdObjectId(objectToSearch: Any?): String?
    fun getAdNetworkName(): String?
    fun getMediatorSdk(): AdSdk
    fun getAdSize(): AdSize
    fun getAdData(): AdData?
    fun getMetaDataExtractor(): MetaDataExtractor<Any>
    fun getNoBidInfo(): Any?
    fun onAdLoaded(adNetworkView: Any?)
    fun getNoTemplate(): Any?
    fun getNoExtras(): Any?
    fun getNoFormatData(): Any?
}
