package p.haeg.mediation

/**
 * Reads an ad's metadata; the engine that creates the adapters hands it in.
 */
interface MetaDataExtractor<T> {
    fun getFormatClass(): NativeFormatClass
    fun getAdObjectId(): String?
    fun getAdData(): AdData?
    fun reset()
    fun release()
}
