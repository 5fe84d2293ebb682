/*
 * Describes one WebView search: where to start, how deep to go, which script to run and whom to
 * tell about the result.
 */
package p.haeg.mediation

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

class WebViewExtractionTask(
    val coroutineScope: CoroutineScope,
    val extractorType: ExtractorType,
    val extractFrom: Any?,
    val maxDepth: Int,
    val extractionListener: ExtractionListener,
    val adapterClass: Class<*>,
    val eventFunctionName: String,
    val scriptConfig: ScriptConfig?,
    val resultCallback: ((WebView?) -> Unit)?
)
