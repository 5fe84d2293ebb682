/*
 * Wraps the class name that getFormatClass implementations return.
 */
package p.haeg.mediation

data class NativeFormatClass(val className: String)
