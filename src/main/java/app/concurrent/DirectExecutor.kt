/*
 * Runs each submitted task at once on the calling thread, without any queue.
 */
package app.concurrent

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
