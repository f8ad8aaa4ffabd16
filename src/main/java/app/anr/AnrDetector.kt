/*
 * Detects when this app's own process is reported as not responding, captures the main thread's
 * stack as a JSON array of frame strings, and passes it with the process's short message to
 * w5.b_2, calling b() on the result. AnrCheckTask is the Runnable entry point: it fetches the
 * ActivityManager and calls checkProcesses.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    @JvmField
    val uid = Process.myUid()
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStackTrace = ""
    @JvmField
    val checkTask = AnrCheckTask

    @JvmStatic
    fun checkProcesses(manager: ActivityManager) {
        if (z5.a_2.b(AnrDetector::class.java)) {
            return
        }
        try {
            val processes = manager.processesInErrorState

            if (processes != null) {
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                        process.uid == uid
                    ) {
                        val mainThread: Thread = Looper.getMainLooper().thread
                        val stackElement = mainThread.stackTrace
                        val stackTrace = JSONArray()
                        for (element in stackElement) {
                            stackTrace.put(element.toString())
                        }
                        val stackTraceString = stackTrace.toString()
                        // lastStackTrace changes only when both tests pass, so a stack rejected by
                        // je.i_2.E here can still be reported on a later check.
                        if (stackTraceString != lastStackTrace && je.i_2.E(mainThread)) {
                            lastStackTrace = stackTraceString
                            val anrReport =
                                w5.b_2(process.shortMsg, stackTraceString)
                            anrReport.b()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            z5.a_2.a(AnrDetector::class.java, throwable)
        }
    }

    object AnrCheckTask : Runnable {
        override fun run() {
            if (z5.a_2.b(this)) {
                return
            }
            // Any Exception is dropped silently; the Exception handler comes first, so only other
            // Throwables reach z5.a_2.a.
            try {
                val manager = g5.o_2.b()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                checkProcesses(manager)
            } catch (e: Exception) {
            } catch (throwable: Throwable) {
                z5.a_2.a(this, throwable)
            }
        }
    }
}
