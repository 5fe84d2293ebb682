/*
 * extract moves itself to the main thread, takes the root from an activity's decor view or from a
 * given view, and searches depth-first up to maxDepth. It runs the script in the first WebView
 * found. It then tells the listener and the optional callback, passing null if no WebView was
 * found.
 */
package p.haeg.mediation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Finds the WebView that shows an ad and runs the task's script in it, on the main thread.
 */
class WebViewExtractor {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun extract(task: WebViewExtractionTask) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { extract(task) }
            return
        }
        val root = when (val from = task.extractFrom) {
            is Activity -> from.window?.decorView
            is View -> from
            else -> null
        }
        val webView = root?.let { findWebView(it, task.maxDepth) }
        task.scriptConfig?.let { webView?.evaluateJavascript(it.script, null) }
        task.extractionListener.onWebViewExtracted(task.extractorType, webView)
        task.resultCallback?.invoke(webView)
    }

    private fun findWebView(view: View, depthLeft: Int): WebView? {
        if (view is WebView) return view
        // Depth 0 checks only the view itself; maxDepth 1 also checks its direct children.
        if (view !is ViewGroup || depthLeft <= 0) return null
        for (i in 0 until view.childCount) {
            findWebView(view.getChildAt(i), depthLeft - 1)?.let { return it }
        }
        return null
    }
}
