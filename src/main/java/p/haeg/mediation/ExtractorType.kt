/*
 * Tags which extraction produced a result when ExtractionListener is called.
 */
package p.haeg.mediation

enum class ExtractorType { MOLOCO_INTERSTITIAL_MRAID_WEBVIEW, MOLOCO_INTERSTITIAL_EXOPLAYER }
