package p.haeg.mediation

/**
 * The fields that an extractor read off an ad, by name.
 */
data class AdData(val fields: Map<String, Any?>)
