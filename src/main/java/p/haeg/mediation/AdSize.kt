/*
 * An ad's width and height; either may be a layout constant like MATCH_PARENT.
 */
package p.haeg.mediation

data class AdSize(val width: Int, val height: Int)
