package com.allara.foodbasics.feature.maintenance

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import app.base.BaseActivity
import com.metro.foodbasics.R
import n0.t0_2
import n0.u0_2
import n0.v0_2
import n0.w0_2

class MaintenanceActivity : BaseActivity() {

    /**
     * The screen stays while maintenance is still active and closes itself once the flag turns
     * off.
     */
    override fun showMaintenanceScreen(show: Boolean) {
        if (show) {
            return
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        var navigationBarColor = android.graphics.Color.WHITE

        // The status bar is set to white; the variable name does not match its use here.
        window.statusBarColor = navigationBarColor
        window.decorView
        var controller = with(window) {
            when {
                // The controller type is picked by API level, newest first, so each device gets
                // the most capable one it supports.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> w0_2(this)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> v0_2(this)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> u0_2(this)
                else -> t0_2(this)
            }
        }
        controller.O(true)
        // An enabled callback that does nothing, so back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback(this) {}
    }
}
