/*
 * Runs one of three steps on a ThumbLayoutHost, picked by mode. Mode 0 slides the track and thumb
 * sideways, using the animator's armed flag as a one-shot switch. Mode 1 sizes and places the
 * track, the thumb and a one-letter label from the container's size and padding and the
 * RecyclerView's scroll state. Any other mode refreshes the host and, if it is visible, arranges
 * the views through the animator and then calls finish. Mode 0, and any other mode when visible,
 * cast the host's animator to ThumbAnimator.
 */
package app.popup

import adapter.EntryAdapter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Locale
import java.util.NoSuchElementException
import util.Numbers

class ThumbLayoutTask(val host: ThumbLayoutHost,
    val mode: Int) : Runnable {
    
    override fun run() {
        when (mode) {
            0 -> {
                // A cancelled host gets no slide and keeps armed unchanged.
                if (host.cancelled) return
                
                val trackView = host.trackView
                val thumbView = host.thumbView
                val animator = host.animator as ThumbAnimator
                if (animator.armed) {
                    
                    // Cleared before sliding, so later runs do nothing until armed is set again.
                    animator.armed = false
                    
                    val parent = animator.parent
                    val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // dx is the wider of the two widths, e.g. track 8 and thumb 24 give 24, so
                    // both views shift by the same distance.
                    var dx = (if (trackView.width >= thumbView.width) trackView.width else thumbView.width).toFloat()
                    // Movement happens only when the track sits on the parent's end edge: the left
                    // edge in RTL, where dx turns negative, and the right edge otherwise. In all
                    // other cases dx is 0.
                    if (isRtl) {
                        dx = if (trackView.left == 0) -dx else 0f
                    } else {
                        if (trackView.right != parent.width) dx = 0f
                    }
                    
                    val interpolator = ThumbAnimator.interpolator
                    // The same start, distance, 200 ms duration and interpolator keep the track
                    // and the thumb moving together.
                    ThumbAnimator.slide(trackView, 0f, dx, 200L, interpolator)
                    ThumbAnimator.slide(thumbView, 0f, dx, 200L, interpolator)
                }
            }
            1 -> {
                host.refresh()
                
                val visibility = if (host.visible) View.VISIBLE else View.INVISIBLE
                val trackView = host.trackView
                trackView.visibility = visibility
                
                val thumbView = host.thumbView
                thumbView.visibility = visibility
                
                val label = host.label
                
                // A hidden host hides the label as well and skips all placement.
                if (!host.visible) {
                    label.visibility = View.INVISIBLE
                } else {
                    
                    val container = host.container
                    val direction = container.layoutDirection
                    // The children take the container's direction, so their own layout matches the
                    // side chosen below.
                    trackView.layoutDirection = direction
                    thumbView.layoutDirection = direction
                    label.layoutDirection = direction
                    
                    val isRtl = direction == View.LAYOUT_DIRECTION_RTL
                    val w = container.width
                    val h = container.height
                    val padding = host.padding()
                    
                    // The track hugs the end edge: padding.left in RTL, otherwise e.g. w 1080,
                    // padding.right 16 and trackWidth 8 give x 1056.
                    var x = if (isRtl) padding.left else w - padding.right - host.trackWidth
                    var y = padding.top
                    var bottom = h - padding.bottom
                    // Keeps the track height from going negative when vertical padding exceeds the
                    // container height.
                    if (bottom < y) bottom = y
                    
                    host.place(trackView, x, y, x + host.trackWidth, bottom)
                    
                    x = if (isRtl) padding.left else w - padding.right - host.thumbWidth
                    y = padding.top + host.topOffset
                    bottom = y + host.thumbHeight
                    
                    host.place(thumbView, x, y, x + host.thumbWidth, bottom)
                    
                    val helper = host.helper
                    val recycler = helper.recyclerView
                    val adapter = recycler.adapter as? EntryAdapter
                    val firstPosition = helper.firstPosition()
                    // Floored at 1 so the division below never divides by zero, even when the
                    // content fits on screen.
                    var maxThumbOffset = helper.scrollRange() - recycler.height
                    if (maxThumbOffset < 1) maxThumbOffset = 1
                    
                    var clampedOffset = helper.scrollOffset()
                    if (clampedOffset > maxThumbOffset) clampedOffset = maxThumbOffset
                    
                    // Estimate the adapter position shown beside the thumb
                    var pos = firstPosition
                    val lman = helper.layoutManager()
                    // Without a layout manager or a first position, pos becomes -1 and no label is
                    // shown. If first or last is -1, pos stays firstPosition.
                    if (lman != null && firstPosition != -1) {
                        val first = lman.findFirstVisibleItemPosition()
                        val last = lman.findLastVisibleItemPosition()
                        if (first != -1 && last != -1) {
                            // Example: first 10, last 19, clampedOffset 500 of 1000 gives 10 * 500
                            // / 1000 = 5, so pos = firstPosition + 5, capped at the last adapter index.
                            val scaledOffset = (last - first + 1) * clampedOffset / maxThumbOffset
                            // The scaled step uses integer division and rounds down. With no
                            // adapter the cap is -1.
                            val lastAdapterIndex = if (recycler.adapter != null) recycler.adapter!!.itemCount - 1 else -1
                            pos = if (scaledOffset + firstPosition > lastAdapterIndex) lastAdapterIndex else scaledOffset + firstPosition
                        }
                    } else {
                        pos = -1
                    }
                    
                    // queryAdapter is null whenever there is no adapter or pos is -1, so no entry
                    // lookup happens then.
                    val queryAdapter = if (adapter != null && pos == -1) null else adapter
                    
                    // The label shows the entry's first character, upper-cased
                    var labelText: String? = null
                    if (queryAdapter != null) {
                        // pos must be a valid index into entries, and an entry with empty text
                        // throws NoSuchElementException.
                        val trackItem = queryAdapter.entries[pos]
                        val queryValue = trackItem.text
                        
                        if (queryValue.isEmpty()) {
                            throw NoSuchElementException("Char sequence is empty.")
                        } else {
                            val queryLeader = queryValue[0]
                            labelText = if (queryLeader.isLowerCase()) {
                                // Locale.ROOT keeps the upper-casing the same on every device
                                // locale.
                                queryLeader.toString().uppercase(Locale.ROOT)
                            } else {
                                queryLeader.toString()
                            }
                        }
                    }
                    
                    val queryText = !TextUtils.isEmpty(labelText)
                    label.visibility = if (queryText) View.VISIBLE else View.INVISIBLE
                    
                    if (queryText) {
                        val lp = label.layoutParams as FrameLayout.LayoutParams
                        // The label is measured again only when its text changes. Otherwise the
                        // earlier measured size is reused.
                        if (label.text != labelText) {
                            label.text = labelText!!
                            // The width may use what is left after horizontal padding, the thumb
                            // and the label's side margins. The height may use what is left after
                            // vertical padding and margins.
                            label.measure(
                                ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                                    padding.left + padding.right + host.thumbWidth + lp.leftMargin + lp.rightMargin,
                                    lp.width
                                ),
                                ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY),
                                    padding.top + padding.bottom + lp.topMargin + lp.bottomMargin,
                                    lp.height
                                )
                            )
                        }
                        
                        val textWidth = label.measuredWidth
                        val textHeight = label.measuredHeight
                        // The label sits beside the thumb on the inner side, e.g. LTR with w 1080,
                        // padding.right 16, thumbWidth 40, rightMargin 8 and textWidth 100 gives l
                        // 916.
                        val l = if (isRtl) padding.left + host.thumbWidth + lp.leftMargin else w - padding.right - host.thumbWidth - lp.rightMargin - textWidth
                        
                        // Horizontal gravity picks how far the label is raised: half its height
                        // for center, its full height for right, none otherwise.
                        val horizontalAlign = when (lp.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                            Gravity.CENTER_HORIZONTAL -> textHeight / 2
                            Gravity.RIGHT -> textHeight
                            else -> 0
                        }
                        
                        // Vertical gravity picks the point on the thumb that the label lines up
                        // with, e.g. centered with thumbHeight 48 and paddings of 4 and 4 gives 4
                        // + 40 / 2 = 24.
                        val thumbAlign = when (lp.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                            Gravity.CENTER_VERTICAL -> {
                                val offset = thumbView.paddingTop
                                offset + (host.thumbHeight - offset - thumbView.paddingBottom) / 2
                            }
                            Gravity.TOP -> thumbView.paddingTop
                            Gravity.BOTTOM -> host.thumbHeight - thumbView.paddingBottom
                            else -> thumbView.paddingTop
                        }
                        
                        var t = y + thumbAlign - horizontalAlign
                        val minTop = padding.top + lp.topMargin
                        // minTop and maxTop bound the label's top so it stays inside the padding
                        // and margins; both go to Numbers.clamp.
                        val maxTop = h - padding.bottom - lp.bottomMargin - textHeight
                        
                        t = Numbers.clamp(t, minTop, maxTop)
                        host.place(label, l, t, l + textWidth, t + textHeight)
                    }
                }
            }
            else -> {
                host.refresh()
                
                // Arrange and finish run only for a visible host, and finish comes after arrange.
                if (host.visible) {
                    val trackView = host.trackView
                    val thumbView = host.thumbView
                    val animator = host.animator
                    (animator as ThumbAnimator).arrange(trackView, thumbView)
                    host.finish()
                }
            }
        }
    }
}
