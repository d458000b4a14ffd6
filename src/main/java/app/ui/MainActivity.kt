/*
 * Hosts one fragment at a time in the content view: the analysis screen on first start, and the
 * three SCREENS entries through the options menu. Menu item ids are SCREENS indices, and
 * onOptionsItemSelected uses them to find the fragment factory.
 */
package app.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.strength.R
import app.ui.fragments.InsetFragment
import com.iyps.fragments.main.GeneratePassphraseFragment
import com.iyps.fragments.main.GeneratePasswordFragment
import com.iyps.fragments.multipwd.MultiPwdFragment

/** Shows the analysis screen; its options menu opens the other screens. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the current
        // fragment, and replacing it again would reset the screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, InsetFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        SCREENS.forEachIndexed { index, (title, _) -> menu.add(Menu.NONE, index, index, title) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ids outside SCREENS go to the default handling.
        val (_, screen) = SCREENS.getOrNull(item.itemId) ?: return super.onOptionsItemSelected(item)
        // Added to the back stack, so Back returns to the screen shown before.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, screen()).addToBackStack(null).commit()
        return true
    }

    private companion object {
        val SCREENS = listOf<Pair<Int, () -> Fragment>>(
            R.string.generate_password to ::GeneratePasswordFragment,
            R.string.generate_passphrase to ::GeneratePassphraseFragment,
            R.string.multi_password to ::MultiPwdFragment,
        )
    }
}
