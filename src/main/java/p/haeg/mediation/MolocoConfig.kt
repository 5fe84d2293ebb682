/*
 * Per-network config holding a WebViewConfig whose md defaults to null.
 */
package p.haeg.mediation

class MolocoConfig(val webViewConfig: WebViewConfig = WebViewConfig())
