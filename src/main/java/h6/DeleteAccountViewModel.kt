package h6

import T5.AppPreferences
import android.app.Application
import androidx.lifecycle.ViewModel

class DeleteAccountViewModel(application: Application) : ViewModel() {
    @JvmField val preferences = AppPreferences(application)
}
