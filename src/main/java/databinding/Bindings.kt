package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import dev.ai.generator.art.R

/** View bindings of the main screen's layouts. */
class ActivityMainBinding(val root: WebView) {
    val webView = root

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as WebView)
    }
}

open class ButtonsBinding(val root: View) {
    val btnConfirm = root.findViewById<View>(R.id.btnConfirm)!!
    val btnCancel = root.findViewById<View>(R.id.btnCancel)!!
}

class DialogConfirmBinding(root: View) : ButtonsBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater) = DialogConfirmBinding(inflater.inflate(R.layout.dialog_confirm, null))
    }
}

class DialogNoInternetBinding(root: View) : ButtonsBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater) = DialogNoInternetBinding(inflater.inflate(R.layout.dialog_no_internet, null))
    }
}

class DialogSimpleBinding(root: View) : ButtonsBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater) = DialogSimpleBinding(inflater.inflate(R.layout.dialog_simple, null))
    }
}

class DialogWallpaperBinding(root: View) : ButtonsBinding(root) {
    val ivWallpaper = root.findViewById<ImageView>(R.id.ivWallpaper)!!
    val tvTitle = root.findViewById<TextView>(R.id.tvTitle)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogWallpaperBinding(inflater.inflate(R.layout.dialog_wallpaper, null))
    }
}

class DialogLimitReachedBinding(val root: View) {
    val btnClose = root.findViewById<View>(R.id.btnClose)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogLimitReachedBinding(inflater.inflate(R.layout.dialog_limit_reached, null))
    }
}
