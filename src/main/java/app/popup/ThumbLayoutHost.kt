/*
 * Owns the fast scroller's three overlay views and the state it shares with ThumbLayoutTask and
 * ViewEventHandler, which read and write its public fields. refresh derives whether the list
 * scrolls and where the thumb sits from the list's scroll range, and scrollToThumbOffset maps a
 * thumb position back to a scroll. updateDragging and finish decide when the queued slide away may
 * fire, using cancelled and one reused Runnable.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.strength.R
import app.ui.callbacks.ViewEventHandler

/**
 * The fast scroller of a list: a track, a thumb and a label drawn over it. Each layout and scroll
 * lays them out (ThumbLayoutTask mode 1), a scroll shows them (mode 2), and a while after the last
 * scroll or drag they slide away (mode 0). Touches go to ViewEventHandler.onTouch.
 */
class ThumbLayoutHost(val container: RecyclerView) {
    val helper = ListScrollHelper(container)
    val trackView = View(container.context).apply { setBackgroundResource(R.drawable.track) }
    val thumbView = View(container.context).apply { setBackgroundResource(R.drawable.thumb) }
    val label = TextView(container.context)
    val trackWidth = container.resources.getDimensionPixelSize(R.dimen.track_width)
    /**
     * The thumb is as wide as the track.
     */
    val thumbWidth = trackWidth
    val thumbHeight = container.resources.getDimensionPixelSize(R.dimen.thumb_height)
    val animator = ThumbAnimator(container)

    /** Whether the list scrolls at all, and the thumb's offset from the top of the track. */
    var visible = false
    var topOffset = 0

    /** Set while the thumb is dragged: a queued slide away does nothing then. */
    var cancelled = false

    /** Touch state of ViewEventHandler.onTouch. */
    var touchEnabled = true
    /**
     * The system's touch slop in pixels for this display.
     */
    val touchSlop = ViewConfiguration.get(container.context).scaledTouchSlop
    var downX = 0f
    var downY = 0f
    var lastY = 0f
    var dragStartY = 0f
    var dragStartOffset = 0
    var dragging = false

    /**
     * One instance is reused, so finish can remove the pending task before posting it again.
     */
    private val slideAway = ThumbLayoutTask(this, 0)

    init {
        label.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        PopupViewStyler().apply(label)
        // Views added to the overlay are drawn above the list but take no part in its layout or
        // touch dispatch. They must therefore be laid out by hand, and touches reach them only
        // through the item touch listener below.
        listOf(trackView, thumbView, label).forEach(container.overlay::add)
        // Any layout change may alter the sizes and the scroll range, so the scroller is laid out
        // again.
        container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> ThumbLayoutTask(this, 1).run() }
        container.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                ThumbLayoutTask(this@ThumbLayoutHost, 1).run()
                ThumbLayoutTask(this@ThumbLayoutHost, 2).run()
            }
        })
        // When intercept returns true, RecyclerView sends the rest of the gesture to onTouchEvent,
        // which feeds the same handler, so its drag state carries across the switch.
        val touch = ViewEventHandler(0, this)
        container.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = touch.onTouch(e)

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                touch.onTouch(e)
            }
        })
    }

    /** The scroller's padding: the list's top and bottom padding, none at the sides. */
    fun padding() = Rect(0, container.paddingTop, 0, container.paddingBottom)

    /** The area the thumb moves in. */
    fun thumbArea() = Rect(0, container.paddingTop, container.width, container.height - container.paddingBottom)

    fun place(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.layout(left, top, right, bottom)

    /** Whether a shown view, where it is drawn now, is under x and y. */
    fun hitTest(view: View, x: Float, y: Float): Boolean = view.visibility == View.VISIBLE &&
        x >= view.left + view.translationX && x < view.right + view.translationX && y >= view.top && y < view.bottom

    fun refresh() {
        // The list scrolls only when its content is taller than the list itself.
        visible = scrollMax() > 0
        // Example: range 3000 and height 1000 give scrollMax 2000. With no padding and thumbHeight
        // 100, travel is 900, so an offset of 1000 puts the thumb at 900 * 1000 / 2000 = 450. The
        // Long product avoids Int overflow, and the clamp keeps the thumb in the track, or at 0
        // when travel is negative.
        topOffset = if (visible) (travel().toLong() * helper.scrollOffset() / scrollMax()).toInt().coerceIn(0, maxOf(travel(), 0)) else 0
    }

    /** Scrolls the list so that the thumb sits offset below the top of the track. */
    fun scrollToThumbOffset(offset: Int) {
        // With nothing to scroll or no room for the thumb, the mapping below would divide by zero.
        if (scrollMax() <= 0 || travel() <= 0) return
        // This is the inverse of refresh: with travel 900 and scrollMax 2000, offset 450 asks for
        // scroll position 1000. Offsets past the track are clamped first.
        val wanted = offset.coerceIn(0, travel()).toLong() * scrollMax() / travel()
        // scrollBy takes a distance, so the current offset is subtracted from the wanted position.
        container.scrollBy(0, wanted.toInt() - helper.scrollOffset())
    }

    /** Starts or ends a drag of the thumb; the bar stays shown while it lasts. */
    fun updateDragging(dragging: Boolean) {
        this.dragging = dragging
        // A slide away already queued is ignored while dragging. Ending the drag clears the flag,
        // and finish queues a fresh slide away.
        cancelled = dragging
        thumbView.isPressed = dragging
        if (dragging) {
            // Keeps the list's parents from intercepting the rest of this gesture.
            container.parent?.requestDisallowInterceptTouchEvent(true)
            // Brings the bar back in if it had slid away.
            animator.arrange(trackView, thumbView)
        } else {
            finish()
        }
    }

    /** Queues the slide away in place of any that was queued before. */
    fun finish() {
        // Removing first leaves a burst of scrolls with a single pending slide away, 1500 ms after
        // the last one.
        container.removeCallbacks(slideAway)
        container.postDelayed(slideAway, 1500)
    }

    /**
     * Scrollable distance in pixels, the content range less the visible height. It is zero or less
     * when everything fits.
     */
    private fun scrollMax() = helper.scrollRange() - container.height

    /**
     * How far the thumb's top can move within the padded track. It is negative when the list is
     * shorter than the thumb plus the padding.
     */
    private fun travel() = container.height - container.paddingTop - container.paddingBottom - thumbHeight
}
