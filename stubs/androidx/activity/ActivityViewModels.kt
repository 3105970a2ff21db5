// Stand-in for androidx.activity's `viewModels` (an AAR): the activity's lazy view model.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    o0_2(VM::class, { viewModelStore }, { defaultViewModelProviderFactory }, { e() })
