/*
 * Event kinds on the EventBus; the one value signals ready player data.
 */
package p.haeg.mediation

enum class AdEvent { ON_AD_PLAYER_DATA_READY }
