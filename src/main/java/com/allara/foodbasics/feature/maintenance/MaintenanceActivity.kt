package com.allara.foodbasics.feature.maintenance

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseActivity
import com.metro.foodbasics.R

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
        // The controller picks its implementation by API level, newest first, so each device gets
        // the most capable one it supports.
        var controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        // An enabled callback that does nothing, so back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback(this) {}
    }
}
