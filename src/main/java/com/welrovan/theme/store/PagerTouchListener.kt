/*
 * Watches touches on the wallpaper detail pager. Each event first puts the view pager into
 * fake-drag mode if it is not there already. A gesture's start point is kept across events, and
 * moves are measured from it. Under some conditions a move posts a delayed message to the
 * activity's handler. The listener never consumes an event.
 */
package com.welrovan.theme.store

import android.os.Message
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

// Touch listener of the wallpaper detail pager.
class PagerTouchListener internal constructor(
    private val activity: WallpaperDetailPagerActivity
) : View.OnTouchListener {

    /**
     * Start point of the current gesture, set on ACTION_DOWN and reset to zero on ACTION_UP.
     */
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!activity.getBinding().viewPager.isFakeDragging()) {
            activity.getBinding().viewPager.beginFakeDrag()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val distance = sqrt(
                    ((event.x - downX) * (event.x - downX) + (event.y - downY) * (event.y - downY)).toDouble()
                )
                if (distance >= 0) {
                    // lock becomes true only when the strip can scroll neither left nor right.
                    var lock: Boolean = false
                    val strip = activity.getBinding().recyclerView
                    if (!strip.canScrollHorizontally(-1) && !activity.getBinding().recyclerView.canScrollHorizontally(
                            1
                        )
                    ) {
                        lock = true
                    }
                    // Only a move with some vertical change counts, and only when lock is set.
                    if ((event.y - downY) != 0f && lock) {
                        if (activity.getBinding().recyclerView.canScrollHorizontally((event.x - downX).toInt())) {
                            // Pending messages with the same what are removed first, so a burst of
                            // moves keeps pushing a single delivery 100 ms later instead of
                            // queueing many.
                            val msg: Message = Message.obtain(activity.getHandler())
                            msg.what = 1000
                            msg.obj = 1
                            activity.getHandler()
                                .removeMessages(1000)
                            activity.getHandler().sendMessageDelayed(msg, 100)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                downX = 0f
                downY = 0f
            }
        }
        // Returning false leaves the event unconsumed, so the pager still handles it.
        return false
    }
}
