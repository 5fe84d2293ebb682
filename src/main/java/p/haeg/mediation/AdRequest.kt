/*
 * Wraps the player extraction parameters that accompany an ad request.
 */
package p.haeg.mediation

class AdRequest(val playerExtractionParams: PlayerExtractionParams)
