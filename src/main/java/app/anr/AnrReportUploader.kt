/*
 * Returns early when u5.e0_2.y() is true. Otherwise it wraps each file from je.i_2.B() that passes
 * w5.c_2.a as a w5.b_2 and keeps those whose a() is true. It then sorts them with
 * AnrReportTimestampComparator and sends at most five through je.i_2.L under "anr_reports". The
 * callback acts only on a response with no d and a success flag of true.
 */
package app.anr

import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {

    @JvmField
    val isUploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        if (z5.a_2.b(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (u5.e0_2.y()) {
                return
            }

            val anrDir = je.i_2.B()
            // A null directory yields an empty array, so je.i_2.L is still called, with an empty
            // JSON array.
            val reports = anrDir?.listFiles(w5.c_2.a) ?: arrayOf()
            val list = ArrayList<w5.b_2>()
            for (file in reports) {
                list.add(w5.b_2(file))
            }
            val anrReports = list.filter { it.a() }

            val sortedReports =
                anrReports.sortedWith(AnrReportTimestampComparator)

            val reporters = JSONArray()
            val maxReportsToUpload = 5

            // Reading only maxReportsToUpload number of reports to upload
            for (i in 0 until minOf(sortedReports.size, maxReportsToUpload)) {
                reporters.put(sortedReports[i])
            }

            je.i_2.L(
                "anr_reports",
                reporters,
                object : g5.t_2.b_2 {
                    override fun a(response: g5.z_2) {
                        try {
                            if (response.d == null && response.a?.getBoolean("success") == true) {
                                // Takes the same first five reports that were sent; for example,
                                // seven sorted reports gives indexes 0 to 4. It passes each one's
                                // a to je.i_2.u.
                                for (report in sortedReports.take(maxReportsToUpload)) {
                                    je.i_2.u(report.a)
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    }
                })

        } catch (throwable: Throwable) {
            z5.a_2.a(AnrReportUploader::class.java, throwable)
        }
    }
}
