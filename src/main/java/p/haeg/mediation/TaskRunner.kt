package p.haeg.mediation

import java.util.concurrent.Executors

/**
 * Runs tasks in order on one background thread.
 */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "TaskRunner").apply { isDaemon = true } }

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
