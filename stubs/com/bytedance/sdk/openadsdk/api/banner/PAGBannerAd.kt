// Stand-in for Pangle's PAGBannerAd, which no registry serves: only the banner's view, the one member this library reads.
package com.bytedance.sdk.openadsdk.api.banner

import android.view.View

interface PAGBannerAd {
    val bannerView: View
}
