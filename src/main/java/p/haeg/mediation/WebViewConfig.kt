package p.haeg.mediation

/**
 * md: the deepest view-tree level that the WebView search walks.
 */
class WebViewConfig(val md: Int? = null)
