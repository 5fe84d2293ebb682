package p.haeg.mediation

import java.util.concurrent.CountDownLatch

/** The ad's MetaDataExtractor, as the engine would hand it in. */
class TestExtractor : MetaDataExtractor<Any> {
    val data = AdData(mapOf("creativeId" to "cr-7"))
    var resets = 0
    var released = false

    override fun getFormatClass() = NativeFormatClass("ExtractedFormat")
    override fun getAdObjectId() = "ad-42"
    override fun getAdData() = data
    override fun reset() { resets++ }
    override fun release() { released = true }
}

/** Waits until TaskRunner has run what was handed to it before. */
fun awaitTaskRunner() = CountDownLatch(1).also { latch -> TaskRunner.execute { latch.countDown() } }.await()
