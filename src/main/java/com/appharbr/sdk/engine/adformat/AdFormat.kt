/*
 * The four ad formats; only BANNER gets a fixed default size.
 */
package com.appharbr.sdk.engine.adformat

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, NATIVE }
