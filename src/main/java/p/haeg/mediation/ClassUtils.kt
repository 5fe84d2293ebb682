/*
 * Reports whether a class loads by name, turning ClassNotFoundException into false.
 */
package p.haeg.mediation

object ClassUtils {
    fun isClassAvailable(className: String): Boolean = try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
