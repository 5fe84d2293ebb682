/*
 * Carries the optional script configuration used during extraction.
 */
package p.haeg.mediation

class ExtractionConfig(val scriptConfig: ScriptConfig?)
