/*
 * Opens the multi-password screen, menu item 2, and tests two things. A picked text file is loaded
 * into EntryStore.entries and shown in the RecyclerView. The list's fast scroller styles its
 * label, places track, thumb and label by layout direction, slides away after scrolling and
 * follows drags or taps on the track. Tests advance the main looper's clock by hand, so delayed
 * hides and posted layout work run only when idle is called.
 */
package com.iyps.fragments.multipwd

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.popup.PopupBackground
import app.popup.ThumbLayoutTask
import app.strength.R
import app.ui.MainActivity
import app.ui.callbacks.ViewEventHandler
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast
import store.EntryStore

@RunWith(RobolectricTestRunner::class)
class MultiPwdFragmentTest {
    private val activity = Robolectric.setupActivity(MainActivity::class.java).apply {
        onOptionsItemSelected(RoboMenu(this).also { onCreateOptionsMenu(it) }.getItem(2))
        // The menu pick queues a fragment transaction; idling runs it, so the list exists when the
        // fields below are read.
        idle()
    }
    private val list = activity.findViewById<RecyclerView>(R.id.list)
    /**
     * A getter, so each read finds the current fragment's scroller; tests that keep it in a local
     * val read it once.
     */
    private val host get() = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as MultiPwdFragment).scroller

    /**
     * idleFor moves the looper clock forward by millis and runs whatever becomes due, such as
     * delayed slide-away work.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Picks a file through the screen's button; the load runs on another thread. */
    private fun pick(file: File, result: Int = Activity.RESULT_OK, uri: Uri = Uri.fromFile(file)) {
        activity.findViewById<View>(R.id.open_file).performClick()
        // The open_file button must start ACTION_OPEN_DOCUMENT for a result, and that same intent
        // is answered with the chosen uri.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(activity).receiveResult(picker, result, Intent().setData(uri))
        // Fixed wait of 50 rounds of 20 ms, about one second, for the background read to finish
        // and post to the main thread; a slower load fails the assertions.
        repeat(50) { Thread.sleep(20); idle() }
    }

    private fun file(lines: List<String>) = File.createTempFile("passwords", ".txt").apply { writeText(lines.joinToString("\n")); deleteOnExit() }

    /**
     * Entry it starts with the letter 'a' + it / 8, so each letter covers 8 entries, a through y:
     * entry 17 is "c17".
     */
    private fun loadMany() = pick(file((0 until 200).map { "${'a' + it / 8}$it" }))

    private fun touch(action: Int, x: Float, y: Float) =
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun loadsTheNonEmptyLinesOfAPickedFile() {
        // Six lines in, and the three empty ones are dropped.
        pick(file(listOf("alpha", "", "beta", "", "", "gamma")))
        assertEquals(listOf("alpha", "beta", "gamma"), EntryStore.entries.value.map { it.text })
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("alpha", (list.getChildAt(0) as android.widget.TextView).text.toString())
        // A missing file leaves a toast, and the canceled pick below must not change the entries
        // either: both keep alpha, beta and gamma.
        pick(File("/no/such/file.txt"))
        assertEquals("File not found", ShadowToast.getTextOfLatestToast())
        pick(file(listOf("delta")), Activity.RESULT_CANCELED)
        assertEquals(listOf("alpha", "beta", "gamma"), EntryStore.entries.value.map { it.text })

        var closed = false
        // A stream whose read fails; the test expects the loader to close it anyway.
        val failing = object : InputStream() {
            override fun read(): Int = throw IOException("read failed")
            override fun close() { closed = true }
        }
        val uri = Uri.parse("content://files/failing.txt")
        shadowOf(activity.contentResolver).registerInputStream(uri, failing)
        // The File is unused once a uri is given; the uri points at the failing stream registered
        // above.
        pick(File(""), uri = uri)
        assertEquals("The file could not be read", ShadowToast.getTextOfLatestToast())
        assertTrue(closed)
    }

    @Test
    fun stylesTheLabel() {
        val label = host.label
        val params = label.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, params.gravity)
        assertEquals(list.resources.getDimensionPixelOffset(R.dimen.popup_margin_end), params.marginEnd)
        assertEquals(list.resources.getDimensionPixelSize(R.dimen.popup_min_width), label.minimumWidth)
        assertEquals(TextUtils.TruncateAt.MIDDLE, label.ellipsize)
        assertTrue(label.background is PopupBackground)
        assertEquals(list.resources.getDimensionPixelSize(R.dimen.popup_text_size).toFloat(), label.textSize)
    }

    @Test
    fun laysOutTrackThumbAndLabelBesideTheEntryInView() {
        loadMany()
        list.scrollBy(0, 3000)
        idle()
        val host = host
        // After 3000 px of scrolling the scroller must show and the thumb must have moved down
        // from the top.
        assertTrue(host.visible && host.topOffset > 0)
        assertEquals(list.width, host.trackView.right)
        // The thumb's top is the list's top padding plus the scroller's offset.
        assertEquals(list.paddingTop + host.topOffset, host.thumbView.top)
        assertEquals(View.VISIBLE, host.label.visibility)
        // The label should show the uppercased first letter of an entry in view, such as "C" for
        // "c17".
        val shown = (0 until list.childCount).map { EntryStore.entries.value[list.getChildAdapterPosition(list.getChildAt(it))].text[0].uppercase() }
        assertTrue(host.label.text.toString() in shown)
        // Left to right, the track sits at the list's right edge and the label stays left of the
        // thumb.
        assertTrue(host.label.right <= host.thumbView.left)

        list.layoutDirection = View.LAYOUT_DIRECTION_RTL
        idle(100)
        // Runs a kind-1 layout pass directly after the direction change. The test expects a
        // mirrored layout: the track at the left edge and the label right of the thumb.
        ThumbLayoutTask(host, 1).run()
        assertEquals(0, host.trackView.left)
        assertTrue(host.label.left >= host.thumbView.right)
    }

    @Test
    fun slidesAwayLaterOnlyWhenArmedAndNotCancelled() {
        loadMany()
        list.scrollBy(0, 500)
        // While cancelled, 2000 ms pass without the slide-away: the animator stays armed.
        host.cancelled = true
        idle(2000)
        assertTrue(host.animator.armed)
        host.cancelled = false
        list.scrollBy(0, 500)
        idle(2000)
        assertFalse(host.animator.armed)
        // Once not cancelled, the slide-away runs and moves the track right by its full width.
        assertEquals(host.trackView.width.toFloat(), host.trackView.translationX)
        host.trackView.translationX = 0f
        // After the translation is reset, a kind-0 task and 500 ms are expected to leave the track
        // in place at 0.
        ThumbLayoutTask(host, 0).run()
        idle(500)
        assertEquals(0f, host.trackView.translationX)
    }

    @Test
    fun dragsTheThumbOrJumpsToATouchOnTheTrack() {
        loadMany()
        val host = host
        // Touches fall on the track's center line, half a track width in from the list's right
        // edge.
        val x = list.width - host.trackWidth / 2f
        val top = host.thumbView.top + host.thumbHeight / 2f
        touch(MotionEvent.ACTION_DOWN, x, top)
        touch(MotionEvent.ACTION_MOVE, x, top + 200)
        touch(MotionEvent.ACTION_UP, x, top + 200)
        // The thumb's center must follow the 200 px move, within 2 px.
        assertEquals(200f, host.thumbView.top - top + host.thumbHeight / 2f, 2f)
        assertTrue(list.computeVerticalScrollOffset() > 0)

        val y = list.height * 3 / 4f
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_MOVE, x, y + host.touchSlop + 1)
        // A touch on the track away from the thumb jumps once it moves past touchSlop, centering
        // the thumb under the finger. For example, y 900, slop 16, top padding 0 and thumb height
        // 96 give an offset of 900 + 16 + 1 − 48 = 869.
        assertEquals(y + host.touchSlop + 1 - list.paddingTop - host.thumbHeight / 2f, host.topOffset.toFloat(), 2f)
        touch(MotionEvent.ACTION_UP, x, y)

        host.touchEnabled = false
        // With touch disabled, a down on the thumb is not consumed and starts no drag.
        assertFalse(ViewEventHandler(0, host).onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, host.thumbView.top + 1f, 0)))
        assertFalse(host.dragging)
    }
}
