// Stand-in for androidx.activity's EdgeToEdge (an AAR): the activity draws behind transparent system bars.
package d

import android.app.Activity
import android.view.View

object p_2 {
    @JvmStatic fun a(activity: Activity) = activity.window.run {
        statusBarColor = 0
        navigationBarColor = 0
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}
