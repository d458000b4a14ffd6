/*
 * Drives MainActivity under Robolectric to check its navigation. The screen in
 * android.R.id.content starts as an InsetFragment. Picking the three options-menu items in order
 * replaces it with the password generator, the passphrase generator and the multi-password screen.
 */
package app.ui

import app.ui.fragments.InsetFragment
import com.iyps.fragments.main.GeneratePassphraseFragment
import com.iyps.fragments.main.GeneratePasswordFragment
import com.iyps.fragments.multipwd.MultiPwdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheAnalysisScreenAndTheMenuOpensEachOtherScreen() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        // The fragment is looked up afresh on each call because every menu pick replaces it.
        fun screen() = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(screen() is InsetFragment)
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        assertEquals(3, menu.size())
        for ((index, type) in listOf(GeneratePasswordFragment::class, GeneratePassphraseFragment::class, MultiPwdFragment::class).withIndex()) {
            activity.onOptionsItemSelected(menu.getItem(index))
            // The menu pick only queues a fragment transaction, so it is run before the new screen
            // is checked.
            activity.supportFragmentManager.executePendingTransactions()
            assertTrue(type.isInstance(screen()))
        }
    }
}
