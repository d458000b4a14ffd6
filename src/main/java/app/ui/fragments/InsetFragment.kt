/*
 * Wires the analysis screen. Each edit restarts a task that sets the button's state, and a click
 * runs PasswordStrengthChecker on the current text, filling the details views. Window insets on
 * the content view go to a ViewEventHandler.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.clipboard.ResultUtils
import app.data.EnableButtonDelay
import app.strength.PasswordStrengthChecker
import app.strength.R
import app.ui.callbacks.ViewEventHandler
import databinding.AnalysisBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The analysis screen: type a password, press the button, read the details. */
class InsetFragment : Fragment(R.layout.analysis) {
    /**
     * Only the latest typing task survives, because each edit cancels the one before.
     */
    private var enableButton: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AnalysisBinding(view)
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.content), ViewEventHandler(8, this))
        binding.password.doAfterTextChanged { text ->
            enableButton?.cancel()
            // Launched in the view's lifecycle scope, so the task is also cancelled when the view
            // is destroyed.
            enableButton = viewLifecycleOwner.lifecycleScope.launch { EnableButtonDelay(binding, text).run() }
        }
        binding.analyse.setOnClickListener {
            // The shared engine is passed in, so no click builds its own.
            PasswordStrengthChecker(engine, binding.password.text, binding.details, requireContext(), ResultUtils(requireContext()))
        }
    }

    companion object {
        /** The strength engine, built once per process: its dictionaries take a while to load. */
        val engine by lazy { w2.j_2() }
    }
}
