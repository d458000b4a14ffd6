package com.google.android.gms.internal.measurement

import android.view.View
import app.strength.R
import app.ui.PasswordField
import databinding.PasswordBinding

/** The views of the analysis screen (res/layout/analysis.xml); c is its button. */
class O1_2(root: View) {
    val password: PasswordField = root.findViewById(R.id.password)
    val c: View = root.findViewById(R.id.analyse)
    val details = PasswordBinding(root)
}
