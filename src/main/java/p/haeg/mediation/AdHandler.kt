/*
 * Single-method handle whose release frees what an ad monitor holds.
 */
package p.haeg.mediation

fun interface AdHandler {
    fun release()
}
