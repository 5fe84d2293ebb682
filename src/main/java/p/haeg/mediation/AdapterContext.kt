/*
 * Wraps an adapter's AdContextConfig, which may be null.
 */
package p.haeg.mediation

class AdapterContext(val adContextConfig: AdContextConfig?)
