/*
 * Told which extractor ran and the WebView it found, or null.
 */
package p.haeg.mediation

import android.webkit.WebView

fun interface ExtractionListener {
    fun onWebViewExtracted(extractorType: ExtractorType, webView: WebView?)
}
