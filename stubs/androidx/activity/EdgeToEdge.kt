// Stand-in for androidx.activity's EdgeToEdge (an AAR): the activity draws behind transparent system bars.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.view.View

@JvmName("enable")
fun ComponentActivity.enableEdgeToEdge() = window.run {
    statusBarColor = 0
    navigationBarColor = 0
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}
