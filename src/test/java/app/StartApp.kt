/*
 * Works as a manual launcher written as a Robolectric test. It builds MainActivity, may switch
 * screens through the options menu, types a password or feeds a file result, then lays the window
 * out at the configured size. It prints the visible texts and saves a PNG. The looper is idled
 * after each step, so posted and delayed work finishes before the next step reads the views.
 */
package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.strength.R
import app.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app under Robolectric as the README says (not one of the tests): opens the screen in
 * -Dscreen (analysis, password, passphrase or list), types -Dpassword and presses the button, or
 * picks -Dfile on the list screen; prints the texts shown and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        val screens = listOf("password", "passphrase", "list")
        // A screen name not in screens leaves the analysis screen shown.
        val screen = System.getProperty("screen", "analysis")
        if (screen in screens) {
            val menu = RoboMenu(activity)
            activity.onCreateOptionsMenu(menu)
            // The position in screens must match the order of MainActivity's menu: password,
            // passphrase, list.
            activity.onOptionsItemSelected(menu.getItem(screens.indexOf(screen)))
        }
        // Runs the fragment transaction and any other posted work before views are looked up.
        ShadowLooper.idleMainLooper()
        System.getProperty("password")?.let { password ->
            activity.findViewById<EditText>(R.id.password).setText(password)
            // 300 ms of looper time lets the delayed button task run before the click.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
            activity.findViewById<View>(R.id.analyse).performClick()
        }
        System.getProperty("file")?.let { file ->
            activity.findViewById<View>(R.id.open_file).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            // Delivers a result to the picker launch as if the user had chosen the file, with a
            // file Uri built from the absolute path.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(file).absoluteFile)))
            // Waits a second of real time, then idles the looper to run whatever was posted
            // meanwhile.
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper()
        }
        val window = activity.window.decorView
        // Measures the decor view exactly at its current size, so the layout is current before
        // printing and drawing.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, window.width, window.height)
        printTexts(window)
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream fails.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/screen.png")
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (index in 0 until view.childCount) printTexts(view.getChildAt(index))
    }
}
