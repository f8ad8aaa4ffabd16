/*
 * Holds the product finder's message strings and starts their display on the main thread. The
 * strings stay null until their load methods read them from resources. `scheduleDisplay` posts a
 * `MessengerRunnable` built from this messenger, the count 3 and the handler.
 * `RemoveViewOnEndListener` takes a view out of its parent when an animation ends.
 */
package com.allara.foodbasics.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.FragmentActivity
import com.metro.foodbasics.R
import java.lang.ref.WeakReference

class ProductFinderMessenger(private val context: Context, internal val activity: FragmentActivity) {

    internal val delayMillis = 3000L

    internal var unavailableMessage: String? = null
    internal var sorryMessage: String? = null

    fun loadUnavailableMessage() {
        unavailableMessage = context.getString(R.string.unavailable_product_finder_message)
    }

    fun loadSorryMessage() {
        sorryMessage = context.getString(R.string.sorry)
    }

    fun scheduleDisplay() {
        val handler = Handler(Looper.getMainLooper())

        // The runnable runs on the main thread's queue whichever thread calls this, and it also
        // receives the handler.
        handler.post(MessengerRunnable(this, 3, handler))
    }

    /**
     * Removes the view from its parent once the animation ends, if both are still alive,
     * then detaches itself from the animator.
     */
    class RemoveViewOnEndListener(
        private val parentReference: WeakReference<ViewGroup>,
        private val viewReference: WeakReference<View>,
        private val animator: ViewPropertyAnimator
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            // Both references are weak and either may have been cleared, so the view is removed
            // only while both are still reachable.
            if (parentReference.get() != null && viewReference.get() != null) {
                parentReference.get()!!.removeView(viewReference.get())
            }
            // The listener is detached whether or not a view was removed.
            animator.setListener(null)
        }
    }
}
