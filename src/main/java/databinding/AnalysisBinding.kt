/*
 * Finds the analysis screen's input field and button under root, and binds the result views under
 * the same root.
 */
package databinding

import android.view.View
import app.strength.R
import app.ui.PasswordField
import com.google.android.material.button.MaterialButton

/** The views of the analysis screen (res/layout/analysis.xml). */
class AnalysisBinding(root: View) {
    val password: PasswordField = root.findViewById(R.id.password)
    val analyse: MaterialButton = root.findViewById(R.id.analyse)
    val details = PasswordBinding(root)
}
