/*
 * Checks ViewEventHandler in three roles, through MainActivity at a fixed 440dpi density. It
 * applies system-bar insets as padding and margins to each screen's root view, folds the details
 * panel on the drag handle's accessibility click, and builds a W1.c_2 heartbeat controller from a
 * k_2 container. Screens are switched through the options menu, and the main looper is idled so
 * the fragment transaction has run before views are looked up.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.strength.R
import app.ui.MainActivity
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "440dpi")
class ViewEventHandlerTest {
    private val activity = Robolectric.setupActivity(MainActivity::class.java)

    private fun open(screen: Int) {
        activity.onOptionsItemSelected(RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }.getItem(screen))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Left, top, right and bottom padding and the top and bottom margin of a view given insets 5, 24, 7, 30. */
    private fun inset(id: Int): List<Int> {
        val view = activity.findViewById<View>(id)
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(5, 24, 7, 30)).build()
        // Each inset listener is expected to return consumed insets, so dispatch goes no further
        // than this view.
        assertTrue(ViewCompat.dispatchApplyWindowInsets(view, insets).isConsumed)
        val margins = view.layoutParams as ViewGroup.MarginLayoutParams
        return listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom, margins.topMargin, margins.bottomMargin)
    }

    @Test
    fun padsEachScreenForSystemBarsAndCutouts() {
        // The bottom padding is read before the insets are applied, so the assertion shows the
        // content view keeps its laid-out bottom padding. The top inset of 24 does not become top
        // padding there; the top margin is asserted as 57 instead.
        val padding = activity.findViewById<View>(R.id.content).paddingBottom
        assertEquals(listOf(5, 0, 7, padding, 57, 0), inset(R.id.content))
        // Menu items 0 and 1, the two generator screens, are expected to inset their title views
        // the same way.
        for (screen in 0..1) {
            open(screen)
            assertEquals(listOf(5, 24, 7, 44, 0, 206), inset(R.id.title))
        }
        open(2)
        assertEquals(listOf(5, 51, 7, 57, 0, 0), inset(R.id.list))
    }

    @Test
    fun theDragHandlesClickFoldsAndUnfoldsTheDetails() {
        val details = activity.findViewById<View>(R.id.warning).parent as View
        val handle = activity.findViewById<View>(R.id.drag_handle)
        // The handle starts expanded, so the first click folds the panel. The click goes to the
        // ACTION_CLICK that BottomSheetDragHandleView's init replaces with ViewEventHandler(0,
        // handle).
        assertTrue(handle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertEquals(View.GONE, details.visibility)
        assertTrue(handle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertEquals(View.VISIBLE, details.visibility)
    }

    @Test
    fun buildsAHeartbeatControllerFromAContainer() {
        // r_2 declares no equals, so k_2's HashMap finds the executor only under this very key
        // instance.
        val executorKey = S1.r_2<Executor>()
        val executor = Executor { it.run() }
        val consumer = object : W1.d {}
        val publisher = object : e2.b_2 {}
        val container = B.k_2().put(Context::class.java, activity).put(N1.g::class.java, N1.g("app+id"))
            .put(W1.d::class.java, consumer).put(e2.b_2::class.java, publisher).put(executorKey, executor)
        // Kind 0 builds the controller. It takes the persistence key from N1.g.c(), all W1.d
        // values as a set, a Supplier for e2.b_2 and the executor stored under the given key.
        val controller = ViewEventHandler(0, executorKey).c(container) as W1.c_2
        assertSame(activity, controller.context)
        assertEquals("app+id", controller.persistenceKey)
        assertEquals(setOf(consumer), controller.consumers)
        // k_2.c returns a supplier that looks the publisher up in the container each time get is
        // called.
        assertSame(publisher, controller.userAgentPublisher.get())
        assertSame(executor, controller.executor)
        // Kind 2 ignores the container it is handed and returns the one it was built with.
        assertSame(container, ViewEventHandler(2, container).c(B.k_2()))
    }
}
