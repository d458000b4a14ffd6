/*
 * Shows the passphrase screen's layout and hands window insets on its title view to a
 * ViewEventHandler. It has no other logic.
 */
package com.iyps.fragments.main

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.strength.R
import app.ui.callbacks.ViewEventHandler

class GeneratePassphraseFragment : Fragment(R.layout.generate_passphrase) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.title), ViewEventHandler(9, this))
    }
}
