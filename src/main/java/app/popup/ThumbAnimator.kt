/*
 * Moves the scroller views sideways through translationX. armed records whether they are shown, so
 * arrange slides them back only after a slide away has run.
 */
package app.popup

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/** Slides the fast scroller's track and thumb in and out at the edge of parent. */
class ThumbAnimator(val parent: View) {
    /** True while track and thumb are shown, so that a slide away may run. */
    var armed = true

    /** Slides track and thumb back in when they were slid away. */
    fun arrange(track: View, thumb: View) {
        // Already shown, so a repeated drag does not restart the animation.
        if (armed) return
        armed = true
        // Both views animate from where they are now back to 0 over 200 ms, slowing down as they
        // arrive.
        slide(track, track.translationX, 0f, 200L, interpolator)
        slide(thumb, thumb.translationX, 0f, 200L, interpolator)
    }

    companion object {
        val interpolator: Interpolator = DecelerateInterpolator()

        fun slide(view: View, from: Float, to: Float, ms: Long, interpolator: Interpolator) {
            // Setting the start value first makes the animation begin at from, wherever the view
            // was.
            view.translationX = from
            view.animate().translationX(to).setDuration(ms).setInterpolator(interpolator).start()
        }
    }
}
