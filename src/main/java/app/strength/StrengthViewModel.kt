package app.strength

import androidx.lifecycle.ViewModel

/** The ViewModel that PasswordStrengthChecker, as a ViewModelProvider.Factory, makes. */
class StrengthViewModel : ViewModel()
