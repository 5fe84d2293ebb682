/*
 * Returns a one-element list holding a fully qualified class name.
 */
package p.haeg.mediation

object MolocoInterstitialClasses {
    fun getClassNames(): List<String> = listOf("com.moloco.sdk.publisher.InterstitialAd")
}
