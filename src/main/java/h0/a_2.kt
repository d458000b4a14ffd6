package h0

import androidx.lifecycle.ViewModel

class a_2 : ViewModel()
