/*
 * Holds the JavaScript that WebViewExtractor evaluates in a found WebView.
 */
package p.haeg.mediation

class ScriptConfig(val script: String)
