package app.data

import com.google.android.gms.internal.measurement.O1_2
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay

class EnableButtonDelay(
    val view: O1_2,
    val input: CharSequence?
) {
    suspend fun run() {
        // After 300 ms the button is enabled only for non-empty input; null input throws.
        delay(300)
        val buttonView = view.c as MaterialButton
        buttonView.isEnabled = input!!.isNotEmpty()
    }
}
