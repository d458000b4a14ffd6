/*
 * Waits 300 ms, then enables the analyse button only when input is non-empty.
 */
package app.data

import databinding.AnalysisBinding
import kotlinx.coroutines.delay

class EnableButtonDelay(
    val binding: AnalysisBinding,
    val input: CharSequence?
) {
    suspend fun run() {
        delay(300)
        binding.analyse.isEnabled = input!!.isNotEmpty()
    }
}
