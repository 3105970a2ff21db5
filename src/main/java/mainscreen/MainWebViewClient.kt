package mainscreen

import android.webkit.WebView
import android.webkit.WebViewClient
import dev.ai.generator.art.ui.main.MainActivity

/** Keeps the page's own files in the WebView and hands every other link to the deep-link handler. */
class MainWebViewClient(webView: WebView, private val activity: MainActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("file:")) return false
        activity.handleDeepLink(url, activity)
        return true
    }
}
