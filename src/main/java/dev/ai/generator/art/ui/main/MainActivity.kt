/*
 * Runs the app's main screen: a WebView that loads a bundled HTML page, plus the native dialogs,
 * ads, permissions, voice input and link routing that the page calls back into. onCreate reads the
 * stored preferences, sets the premium and free-usage state, schedules the daily notification
 * worker on first launch and, when online, calls initializeScreen. initializeScreen may also start
 * an onboarding, premium or one-time offer screen before setupWebView loads the page. The page
 * reaches native code through the bridge registered in setupWebView, and native code answers by
 * loading "javascript:" URLs such as gotoResultPage, reloadPage and feedText.
 * navigateToResultOrPremium and reloadWebPage rely on refreshAccessState and on onResume, which
 * resets the daily usage counts when the date changes.
 */
package dev.ai.generator.art.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import app.premium.PremiumBillingManager as BillingHelper
import coil.load
import com.aravind.onetimepurchase.PremiumOneTime
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import databinding.ActivityMainBinding
import databinding.DialogConfirmBinding
import databinding.DialogLimitReachedBinding
import databinding.DialogNoInternetBinding
import databinding.DialogSimpleBinding
import databinding.DialogWallpaperBinding
import dev.ai.generator.art.R
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity
import dev.ai.generator.art.ui.premium.PremiumActivity
import dev.ai.generator.art.ui.worker.NotificationWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mainscreen.JavascriptMessageTask
import mainscreen.MainViewModel
import mainscreen.MainWebViewClient
import mainscreen.OneTimePurchaseListener
import mainscreen.PermissionCallback
import mainscreen.PurchaseDetailsTask
import mainscreen.WebAppInterface
import onetime.OneTimePurchaseConfig
import org.json.JSONObject
import permissions.PermissionHelper
import permissions.PermissionRequest
import permissions.PermissionType
import permissionutils.PermissionMapper
import results.PermissionsContract
import session.SessionManager
import share.ShareLinkHandler
import timber.log.Timber
import utils.BaseValues
import utils.LinkPatterns
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(3) {

    /**
     * Nullable, so every web view access goes through safe calls; it is assigned in onCreate
     * before anything touches the page.
     */
    var binding: ActivityMainBinding? = null
    lateinit var mBaseValues: BaseValues

    var mBillingHelper: BillingHelper? = null
    /**
     * Assigned in onCreate. It must be set before refreshAccessState or any access check runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by the load callbacks in loadAds and reset to null when a load fails; showAd reads it
     * together with rewardedAd.
     */
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    val viewModel: MainViewModel by viewModels()
    private val permissionHelper = PermissionHelper(this)
    /**
     * Gates the one-time offer in initializeScreen, whose offer block returns early while this is
     * false.
     */
    var isFromNotification = true
    /**
     * Built only on first access. It can be cancelled and is stretched to fill the window.
     */
    val loadingDialog: Dialog by lazy {
        val loadindDlg = Dialog(this)
        loadindDlg.setCancelable(true)
        val layoutId = R.layout.layout_progress_dialog
        loadindDlg.setContentView(layoutId)
        loadindDlg.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loadindDlg
    }
    private val remoteConfig by lazy { Firebase.remoteConfig }
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    /**
     * Matched in onActivityResult to pick out the speech recognizer's result.
     */
    private val speechRequestCode = 10

    private var pendingPermissionCallback: PermissionCallback? = null
    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the activity is started. The stored callback runs only when the result map is
     * non-empty and every entry is granted; after any denial nothing is called.
     */
    private val permissionLauncher =
        registerForActivityResult(PermissionsContract(2)) { granted ->
            if (granted.isNotEmpty() && granted.values.all { it }) pendingPermissionCallback?.onGranted()
        }

    /**
     * Runs the callback at once if image and document permissions are already held. Otherwise it
     * stores the callback for permissionLauncher and launches the request, and a second request
     * before the result arrives replaces the stored callback.
     */
    fun requestPermissionsThen(callback: PermissionCallback) {
        val permissions = listOf(PermissionType.Image, PermissionType.Document)

        if (!permissionHelper.hasPermissions(permissions)) {
            // Debug output of the mapped platform permission names; it has no effect on the
            // request.
            println(
                "permissionsList " + PermissionMapper.mapPermissions(
                    2,
                    listOf(PermissionType.Image, PermissionType.Document),
                    1
                ).joinToString()
            )
            val permissionRequest = PermissionRequest(
                listOf(PermissionType.Image, PermissionType.Document)
            )

            pendingPermissionCallback = callback
            permissionLauncher.launch(permissionRequest)

        } else {
            callback.onGranted()
        }
    }

    /**
     * Decides whether the page may open its result page. Users with any of the four premium flags
     * are capped per mode by a usage count against a stored limit. Free users past the daily limit
     * are sent to an onboarding or premium screen; those still within the limit first see a native
     * ad.
     */
    fun navigateToResultOrPremium() {
        val FREETOOLS = viewModel.appPreferences.prefs.getInt("FREE_USE", 0)
        // Refreshed first so the viewModel flags match the stored preferences before any branch
        // reads them.
        refreshAccessState()
        if (sharedPreferences.getBoolean("purchased", false) ||
            sharedPreferences.getBoolean("monthlySubscribed", false) ||
            sharedPreferences.getBoolean("sixMonthSubscribed", false) ||
            sharedPreferences.getBoolean("appReviewLoginCheck", false)) {
            // User With Premium

            if (viewModel.mode == "modeB") {
                // Example: with FREE_USE_BETA at 5, a beta count of 5 still reaches
                // gotoResultPage, and a count of 6 shows the limit dialog. With the default limit
                // of 0, any count above 0 is blocked.
                if (viewModel.appPreferences.getBetaUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_BETA", 0)) {
                    showLimitReachedDialog()
                } else {
                    binding?.webView?.loadUrl("javascript:gotoResultPage()")
                }
            } else {
                // Any mode other than "modeB" and "modeD" is checked against the shared
                // FREE_USE_OTHER limit.
                if (viewModel.mode == "modeD") {
                    if (viewModel.appPreferences.getDeltaUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_DELTA", 0)) {
                        showLimitReachedDialog()
                    } else {
                        binding?.webView?.loadUrl("javascript:gotoResultPage()")
                    }
                } else {
                    if (viewModel.appPreferences.getOtherUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_OTHER", 0)) {
                        showLimitReachedDialog()
                    } else {
                        binding?.webView?.loadUrl("javascript:gotoResultPage()")
                    }
                }
            }

        } else {
            // User Without Premium Features
            val DAILY_FREE = viewModel.appPreferences.prefs.getInt("DAILY_FREE_USAGES", 0)

            // Example: with FREE_USE at 3, daily counts of 0 to 3 pass and 4 sends the user to a
            // premium screen.
            if (DAILY_FREE > FREETOOLS) {
                viewModel.hasFreeUsage = false
                val bundle = bundleOf("flow_name" to "create premium page called after daily limit exceeded in MainActivity")
                analytics.logEvent("premium_triggered", bundle)
                try {
                    val currentNumber = viewModel.appPreferences.getPremiumScreenCounter()

                    // The counter alternates the destination: 0 opens onboarding, 1 opens
                    // PremiumActivity, 2 opens onboarding again, and so on. It is incremented
                    // after each start.
                    if (currentNumber % 2 == 0) {
                        val intent = Intent(
                            this@MainActivity,
                            OnBoardingMainActivity::class.java
                        )
                        intent.putExtra("fromCardView", "fromCardView")
                        startActivity(intent)
                    } else {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                PremiumActivity::class.java
                            )
                        )
                    }

                    // Increment the number for the next start
                    viewModel.appPreferences.setPremiumScreenCounter(currentNumber + 1)

                } catch (e: Exception) {
                    // An exception while reading the counter or starting a screen is only logged,
                    // so the user stays on the page.
                    Timber.e(e)
                    e.printStackTrace()
                }
            } else {
                // Shows whichever ad is already loaded, then requests fresh ones for the next call
                // before moving the page on.
                showAd()
                loadAds()
                binding?.webView?.loadUrl("javascript:gotoResultPage()")
            }
        }
    }

    /**
     * Starts the platform speech recognizer in free-form mode. The result comes back through
     * onActivityResult under speechRequestCode.
     */
    fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        }
        // Launch the activity for result
        startActivityForResult(intent, speechRequestCode)
    }

    fun sendJavascriptMessage(message: String) {
        // Runs JavascriptMessageTask on the IO dispatcher inside lifecycleScope, so the work is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = JavascriptMessageTask(this, message))
    }

    /**
     * Routes a link by substring checks in a fixed order, so the first matching branch wins when a
     * URL contains several keywords. Every failure, including the deliberate throws on malformed
     * links, ends in the outer catch and is only printed.
     */
    fun handleDeepLink(url: String, context: Context) {
        Log.d("in url", url)
        try {
            // Rewrites the app's custom scheme prefix to the plain link host, so both forms are
            // matched by the same branches below.
            val url2: String = if (url.contains("recipes://app")) {
                url.replace("recipes://app", "recipes.example")
            } else {
                url
            }
            var name = ""

            try {
                // Example: a link ending in "catdisplayname=My%20Art" yields the title "My Art".
                // If nothing follows the key, the trailing empty piece is dropped, index 1 throws,
                // and the name stays empty.
                if (url2.contains("catdisplayname=")) {
                    val splitArray = url2.split("catdisplayname=".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    name = URLDecoder.decode(splitArray[1])
                }
            } catch (e: Exception) {
                e.printStackTrace()
                name = ""
            }

            // Links that are not on the app's link host go straight to the external browser.
            if (!url2.contains("recipes.example")) {
                openExternalUrl(url2)
            } else if (url2.contains("recipes.example/referralurl/")) {
                val urlSplit = LinkPatterns.REFERRAL_URL.split(url2)
                // The pattern split must leave a tail after the marker. Otherwise the throw drops
                // the link silently through the outer catch.
                if (urlSplit.size <= 1) {
                    throw Exception()
                }
                val refUrl = urlSplit[1]
                val intent = Intent(context, OnBoardingMainActivity::class.java)
                intent.putExtra("fragment", "webview")
                val bundle = Bundle()
                bundle.putString("url", refUrl)
                try {
                    bundle.putString("title", context.getString(R.string.referal_offer))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A "#noparams" marker in the tail turns the params flag off for the web view
                // screen.
                bundle.putBoolean("params", !urlSplit[1].contains("#noparams"))
                bundle.putBoolean("referal", true)
                // A decoded display name overrides the referral title taken from the string
                // resource.
                if (name.isNotEmpty()) {
                    bundle.putString("title", name)
                }

                intent.putExtra("args", bundle)
                context.startActivity(intent)

            } else if (url2.contains("recipes.example/share/")) {
                val urlSplit = LinkPatterns.SHARE.split(url2)

                if (urlSplit.size <= 1) {
                    throw Exception()
                }
                val realUrl = urlSplit[1]
                val splitArray = realUrl.split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                // Needs at least an id and a title segment. For example, "123/sunset-view" gives
                // the id "123" and the title "sunset-view", and a lone "123" opens nothing.
                if (splitArray.size > 1) {
                    val myArtID = splitArray[0]
                    val title = urlSplit[1].replace("${splitArray[0]}/", "")
                    ShareLinkHandler.openSharedArt(context, myArtID, title)
                }
            } else if (url2.contains("recipes.example/buypremium") || url2.contains("recipes.example/premium")) {

                try {
                    val intent = Intent(this@MainActivity, OnBoardingMainActivity::class.java)
                    intent.putExtra("fromCardView", "fromCardView")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (url2.contains("recipes.example/openurl/")) {
                val urlSplit = LinkPatterns.OPEN_URL.split(url2)
                if (urlSplit.size <= 1) {
                    throw Exception()
                }
                val realUrl = urlSplit[1]
                val intent = Intent(context, OnBoardingMainActivity::class.java)
                intent.putExtra("fragment", "webview")
                val bundle = Bundle()
                bundle.putString("url", realUrl)
                bundle.putBoolean("params", !realUrl.contains("#noparams"))
                if (name.isNotEmpty()) {
                    bundle.putString("title", name)
                } else {
                    // An empty title is stored explicitly when no display name was given, unlike
                    // the referral branch, which keeps the resource title.
                    bundle.putString("title", "")
                }
                intent.putExtra("args", bundle)
                context.startActivity(intent)
            } else if (url2.contains("recipes.example/openurl2/")) {
                val urlSplit = LinkPatterns.OPEN_URL_2.split(url2)
                if (urlSplit.size <= 1) {
                    throw Exception()
                }
                val realUrl = urlSplit[1]
                val intent = Intent(context, OnBoardingMainActivity::class.java)
                intent.putExtra("fragment", "webview")
                val bundle = Bundle()
                bundle.putString("url", realUrl)
                bundle.putBoolean("params", !realUrl.contains("#noparams"))
                if (name.isNotEmpty()) {
                    bundle.putString("title", name)
                } else {
                    bundle.putString("title", "")
                }

                intent.putExtra("args", bundle)
                context.startActivity(intent)
            } else if (url2.contains("recipes.example/openurlexternally/")) {
                val urlSplit = LinkPatterns.OPEN_URL_EXTERNALLY.split(url2)

                if (urlSplit.size <= 1) {
                    throw Exception()
                }

                val realUrl = urlSplit[1]
                openExternalUrl(realUrl)
            } else if (url2.contains("recipes.example/review")) {
                val myAppLinkToMarket: Intent
                try {
                    val uri =
                        Uri.parse("market://details?id=" + context.packageName)
                    myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                    Toast.makeText(
                        context, context.getString(R.string.give_review), Toast.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                try {
                    // If no app handles the store intent, the exception is swallowed.
                    context.startActivity(myAppLinkToMarket)
                } catch (e: Exception) {
                    // No app could open the store link; nothing else to do.
                }
            } else if (url2.contains("recipes.example/feedback")) {

                val intent = Intent(context, OnBoardingMainActivity::class.java)
                intent.putExtra("fragment", "webview")
                val bundle = Bundle()
                // The feedback flag, an empty URL and a fixed title tell the web view screen to
                // show feedback.
                bundle.putBoolean("feedback", true)
                bundle.putString("url", "")
                bundle.putString("title", "Feedback")

                intent.putExtra("args", bundle)
                context.startActivity(intent)
            } else if (url2.contains("recipes.example/goback")) {
                // A context that is not an Activity throws ClassCastException here, and that is
                // caught and printed.
                try {
                    (context as Activity).onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Host links that match no known path are opened externally as well.
                openExternalUrl(url2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same premium and daily-limit gate as navigateToResultOrPremium, but asks the page
     * to reload. Free users within the limit get the page's own ad popup instead of a native ad.
     */
    fun reloadWebPage() {
        val FREETOOLS = viewModel.appPreferences.prefs.getInt("FREE_USE", 0)
        refreshAccessState()
        if (sharedPreferences.getBoolean("purchased", false) ||
            sharedPreferences.getBoolean("monthlySubscribed", false) ||
            sharedPreferences.getBoolean("sixMonthSubscribed", false) ||
            sharedPreferences.getBoolean("appReviewLoginCheck", false)) {
            // User With Premium
            if (viewModel.mode == "modeB") {
                if (viewModel.appPreferences.getBetaUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_BETA", 0)) {
                    showLimitReachedDialog()
                } else {
                    binding?.webView?.loadUrl("javascript:reloadPage()")
                }
            } else {
                if (viewModel.mode == "modeD") {
                    if (viewModel.appPreferences.getDeltaUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_DELTA", 0)) {
                        showLimitReachedDialog()
                    } else {
                        binding?.webView?.loadUrl("javascript:reloadPage()")
                    }
                } else {
                    if (viewModel.appPreferences.getOtherUsageCount() > viewModel.appPreferences.prefs.getInt("FREE_USE_OTHER", 0)) {
                        showLimitReachedDialog()
                    } else {
                        binding?.webView?.loadUrl("javascript:reloadPage()")
                    }
                }
            }
        } else {
            // User Without Premium Features
            val DAILY_FREE = viewModel.appPreferences.prefs.getInt("DAILY_FREE_USAGES", 0)

            if (DAILY_FREE > FREETOOLS) {
                val bundle = bundleOf("flow_name" to "regenerate premium page called after exceeding daily limit MainActivity")
                analytics.logEvent("premium_triggered", bundle)
                try {
                    val currentNumber = viewModel.appPreferences.getPremiumScreenCounter()

                    if (currentNumber % 2 == 0) {
                        val intent = Intent(
                            this@MainActivity,
                            OnBoardingMainActivity::class.java
                        )
                        intent.putExtra("fromCardView", "fromCardView")
                        startActivity(intent)
                    } else {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                PremiumActivity::class.java
                            )
                        )
                    }

                    // Increment the number for the next start
                    viewModel.appPreferences.setPremiumScreenCounter(currentNumber + 1)

                } catch (e: Exception) {
                    Timber.e(e)
                    e.printStackTrace()
                }
            } else {
                binding?.webView?.loadUrl("javascript:openAdPopup()")
            }
        }
    }

    fun doNothing() {
    }

    /**
     * Shows a non-cancelable preview of the image at url, loaded with Coil. The title follows
     * type: "home", "lock", or share for any other value.
     */
    fun showWallpaperDialog(url: String, type: String) {
        val onConfirm: () -> Unit = { sendJavascriptMessage(url) }
        val binding = DialogWallpaperBinding.inflate(layoutInflater)

        MaterialAlertDialogBuilder(this).apply {
            setView(binding.root)
            setCancelable(false)
        }.show().also { dialog ->

            binding.ivWallpaper.load(url)

            if (type == "home") {
                binding.tvTitle.text = getString(R.string.set_home_screen)
            } else if (type == "lock") {
                binding.tvTitle.text = getString(R.string.set_lock_screen)
            } else {
                binding.tvTitle.text = getString(R.string.share_wallpaper)
            }

            // Confirm passes the image URL to the page through sendJavascriptMessage, then closes
            // the dialog. Cancel only closes it.
            binding.btnConfirm.setOnClickListener {
                onConfirm()
                dialog.dismiss()
            }

            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * A non-cancelable dialog whose two buttons both only dismiss it.
     */
    fun showSimpleDialog() {
        val binding = DialogSimpleBinding.inflate(layoutInflater)

        MaterialAlertDialogBuilder(this).apply {
            setView(binding.root)
            setCancelable(false)
        }.show().also { dialog ->
            binding.btnConfirm.setOnClickListener {
                dialog.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Shown by the errorMessage observer set up in onCreate. The OK button is the only way to
     * close it.
     */
    fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.error))
            setMessage(message)
            setCancelable(false)
            setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    /**
     * Confirm runs the callback before dismissing. Cancel dismisses without calling it.
     */
    fun showConfirmDialog(callback: () -> Unit) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)

        MaterialAlertDialogBuilder(this).apply {
            setView(binding.root)
            setCancelable(false)
        }.show().also { dialog ->
            binding.btnConfirm.setOnClickListener {
                callback.invoke()
                dialog.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Requests a rewarded ad and an interstitial with the same request. Each callback stores the
     * loaded ad or clears the field, so showAd only ever sees a loaded ad or null.
     */
    fun loadAds() {
        val adRequest = AdRequest.Builder().build()

        // Request a rewarded ad.
        RewardedAd.load(
            this,
            getString(R.string.rewarded_ad_unit_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                }
            }
        )

        // Request an interstitial ad.
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            }
        )
    }

    /**
     * Asks the Play review API for a review flow and launches it only when the request succeeds;
     * failures are ignored.
     */
    fun requestInAppReview() {
        val reviewManager = ReviewManagerFactory.create(this.applicationContext ?: this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                reviewManager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    /**
     * Opens url with ACTION_VIEW. URLs that still carry the app's custom scheme are ignored, and
     * failures such as no handler are only printed.
     */
    fun openExternalUrl(url: String) {
        try {
            if (!url.contains("recipes://app")) {
                try {
                    val browserIntent =
                        Intent("android.intent.action.VIEW", Uri.parse(url))
                    browserIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    this.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun setupWebView() {
        // Exposes WebAppInterface to page scripts as "AndroidBridge". Link requests from the page
        // are routed into handleDeepLink with this activity as the context.
        binding?.webView?.let { webView ->
            webView.addJavascriptInterface(
                WebAppInterface(this, webView, { url: String -> handleDeepLink(url, this) }, { }),
                "AndroidBridge"
            )
        }

        binding?.webView?.let { webView ->
            val settings: WebSettings = webView.settings
            // Scripts, DOM storage and file and content access are enabled for the bundled asset
            // page, and the cache is skipped, so each load reads the content again.
            settings.javaScriptEnabled = true

            settings.setAllowContentAccess(true)
            settings.setAllowFileAccess(true)
            settings.setAllowUniversalAccessFromFileURLs(true)
            settings.setBlockNetworkLoads(false)
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            settings.setDomStorageEnabled(true)

            webView.webViewClient = MainWebViewClient(webView, this)

            webView.webChromeClient = WebChromeClient()

            // Builds the query from preferences. themeMode is appended without a key, as in
            // "&lang=en&dark&simcountry=in". The plan defaults to "", g to "woman" and stylesnum
            // to 3.
            webView.loadUrl(
                "file:///android_asset/ai-anime-art-web/anime-aiart-prompt.html?appname=ai.landscape.images.generator&lang=" +
                        "${viewModel.appPreferences.getLanguage()}&${viewModel.themeMode}&simcountry=in&" +
                        "versioncode=10&nameofapp=AI Landscape Image Generator&" +
                        "prefs=${sharedPreferences.getString("prefsPlan", "")}&g=${sharedPreferences.getString("g", "woman")}" +
                        "&stylesnum=${viewModel.appPreferences.prefs.getInt("STYLES_NUM", 3)}"
            )
        }
    }

    /**
     * Initializes and shows the web.
     */
    fun initializeScreen() {
        // Check Purchase
        if (sharedPreferences.getBoolean("purchased", false) ||
            sharedPreferences.getBoolean("monthlySubscribed", false) ||
            sharedPreferences.getBoolean("sixMonthSubscribed", false)) {
            // Any paid flag marks the user premium. The review-login flag below does the same.
            // Only users with none of the flags go through the promotion and offer flows.
            viewModel.updatePremiumState(true)
        } else {
            // User With Ads
            if (sharedPreferences.getBoolean("appReviewLoginCheck", false)) {
                viewModel.updatePremiumState(true)
            } else {

                viewModel.updatePremiumState(false)

                // SPLASH_DIALOG_COUNT picks the promotion: 0 or 4 opens onboarding, 1 or 3 opens
                // PremiumActivity, and exactly 2 only logs.
                if (viewModel.appPreferences.prefs.getInt("SPLASH_DIALOG_COUNT", 0) != 2) {
                    if (viewModel.appPreferences.prefs.getInt("SPLASH_DIALOG_COUNT", 0) % 2 == 0) {
                        val bundle = bundleOf("flow_name" to "triggered when even times of app open in MainActivity")
                        analytics.logEvent("premium_triggered", bundle)
                        try {
                            val intent = Intent(
                                applicationContext,
                                OnBoardingMainActivity::class.java
                            )
                            intent.putExtra("fromCardView", "fromCardView")
                            startActivity(intent)
                        } catch (e: Exception) {
                            Timber.e(e)
                            e.printStackTrace()
                        }
                    } else {

                        // These fixed default values are the arguments passed to
                        // PurchaseDetailsTask.
                        val getAcknowledge = ""
                        val subDates = ""
                        val mResponse = ""
                        val prefsPurchaseTime = ""
                        val isMonthly = ""
                        val isMonthlyCancelled = ""
                        val isSixMonthlyCancelled = "0"
                        val isSixMonthly = false
                        val isPurchased = "false"
                        // The task is launched in lifecycleScope and not awaited, so
                        // PremiumActivity starts right after the launch.
                        lifecycleScope.launch(
                            block = PurchaseDetailsTask(
                                this,
                                getAcknowledge,
                                isMonthly,
                                isMonthlyCancelled,
                                isSixMonthlyCancelled,
                                subDates,
                                mResponse,
                                prefsPurchaseTime,
                                isPurchased,
                                isSixMonthly
                            )
                        )

                        startActivity(
                            Intent(
                                applicationContext, PremiumActivity::class.java
                            )
                        )
                    }
                } else {
                    Timber.d("Reached here")
                }

                // Labeled so that each return@oneTimeOffer leaves only this block and execution
                // continues with the connectivity check below.
                run oneTimeOffer@{
                    try {
                        if (intent.getBooleanExtra("fromOneTimeNotifiacation", false)) {
                            isFromNotification = true
                        }
                        if (intent.getBooleanExtra("fromOneTimeArticle", false)) {
                            isFromNotification = true
                        }
                        // Counts every free-user pass through here, and it is stored before any of
                        // the early returns below.
                        val value2: Int =
                            getSharedPreferences(packageName, 0)
                                .getInt("appOpenedtime", 0) + 1
                        getSharedPreferences(packageName, 0)
                            .edit()
                            .putInt("appOpenedtime", value2).apply()
                        if (!isFromNotification) {
                            return@oneTimeOffer
                        }

                        try {
                            val cm =
                                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                            // Offline skips the offer. If the check itself throws, the offer flow
                            // continues as if online.
                            if (activeNetwork == null || !activeNetwork.isConnected) {
                                return@oneTimeOffer
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // time frames to show popup
                        val introductoryShow =
                            getSharedPreferences(packageName, 0).getBoolean(
                                "introductoryshow",
                                false
                            )
                        // The offer needs "introductoryshow" to be true and "premiumapp" to be
                        // false.
                        if (!introductoryShow || getSharedPreferences(packageName, 0).getBoolean(
                                "premiumapp",
                                false
                            )
                        ) {
                            return@oneTimeOffer
                        }
                        // Sets the tag used by the next log call on every planted tree.
                        for (tree in Timber.treeArray) {
                            tree.explicitTag.set("calendartime")
                        }
                        Timber.d("morning data is " + getSharedPreferences(
                            packageName,
                            0
                        ).getInt("appOpenedtime", 0) + " the data : " + getString(
                            R.string.morning
                        ))

                        val purchaseListener = OneTimePurchaseListener(this)
                        Timber.d("here 3")
                        val closeListener = OneTimePurchaseListener(this)

                        try {
                            Timber.d("here 5")
                            // Since the counter is already incremented, the offer opens only on
                            // the first two passes, with values 1 and 2; from 3 on it returns.
                            if (getSharedPreferences(
                                    packageName,
                                    0
                                ).getInt("appOpenedtime", 0) >= 3
                            ) {
                                return@oneTimeOffer
                            }
                            Timber.d("here 6")
                            Intent(this, MainActivity::class.java)
                            val appPackageName = packageName
                            // The listeners and package name are written to the shared
                            // OneTimePurchaseConfig before PremiumOneTime is started.
                            OneTimePurchaseConfig.onPurchaseListener = purchaseListener
                            OneTimePurchaseConfig.packageName = appPackageName
                            OneTimePurchaseConfig.onCloseListener = closeListener
                            val intent = Intent(
                                this,
                                PremiumOneTime::class.java
                            )
                            intent.putExtra(
                                "packageId",
                                "ai.landscape.images.generator"
                            )
                            // Forwards whichever origin extras this activity was started with to
                            // the offer screen.
                            if (getIntent()
                                    .getBooleanExtra(
                                        "fromOneTimeNotifiacation",
                                        false
                                    )
                            ) {
                                intent.putExtra(
                                    "fromOneTimeNotifiacation",
                                    true
                                )
                            }
                            if (getIntent().getBooleanExtra(
                                    "fromOneTimeArticle",
                                    false
                                )
                            ) {
                                intent.putExtra(
                                    "fromOneTimeArticle",
                                    true
                                )
                            }
                            startActivity(intent)
                        } catch (e: Exception) {
                            // A failure to start the offer exits the block, so the analytics event
                            // below is not logged.
                            Timber.e("here 8 $e")
                            e.printStackTrace()
                            return@oneTimeOffer
                        }
                        try {
                            val params = Bundle()
                            // Logs the offer-open event with the stored language, which defaults
                            // to "en".
                            params.putString(
                                "language",
                                getSharedPreferences(
                                    packageName, 0
                                ).getString(
                                    "languageset",
                                    "en"
                                )
                            )
                            FirebaseAnalytics.getInstance(this).logEvent(
                                "oneTimeNotificationOpened",
                                params
                            )
                        } catch (e: Exception) {
                            Timber.e("here 7 $e")
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        Timber.e("here 9 $e")
                        e.printStackTrace()
                    }
                }
            }
        }

        // Check for internet connectivity
        val isConnected = try {
            // If the connectivity check throws, the device is treated as connected.
            val cm =
                this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        // Online loads the page. Offline shows a dialog whose confirm button recreates the
        // activity, which runs onCreate again.
        if (isConnected) {
            setupWebView()
        } else {
            showNoInternetDialog { recreate() }
        }
    }

    /**
     * A non-cancelable dialog sized to its content with a rounded background; only the close
     * button dismisses it.
     */
    fun showLimitReachedDialog() {
        val binding = DialogLimitReachedBinding.inflate(layoutInflater)

        MaterialAlertDialogBuilder(this).apply {
            setView(binding.root)
            setCancelable(false)
        }.show().also { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawableResource(
                R.drawable.bg_rect_rounded
            )
            binding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Confirm runs the callback without dismissing; callers pass recreate(), which rebuilds the
     * activity. Cancel only closes the dialog.
     */
    fun showNoInternetDialog(callback: () -> Unit) {
        val binding = DialogNoInternetBinding.inflate(layoutInflater)

        MaterialAlertDialogBuilder(this).apply {
            setView(binding.root)
            setCancelable(false)
        }.show().also { dialog ->
            binding.btnConfirm.setOnClickListener {
                callback()
            }
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Prefers the rewarded ad, falls back to the interstitial, and only logs when neither is
     * loaded.
     */
    fun showAd() {
        val rewardedAd = rewardedAd
        if (rewardedAd != null) {
            // The reward callback is empty, so earned rewards are not handled here.
            rewardedAd.show(this) { }
        } else {
            val mInterstitialAd = interstitialAd
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this)
            } else {
                Timber.d("The interstitial ad wasn't ready yet.")
            }
            Timber.d("The rewarded ad wasn't ready yet.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results for speechRequestCode are used; cancelled or other results only
        // reach super.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            // Retrieve the speech recognition results
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Takes the recognizer's first match, or an empty string when there are no results.
            val spokenText = results?.get(0) ?: ""
            // Quote the text so it is passed to the page as a plain string literal
            binding?.webView?.loadUrl("javascript:feedText(${JSONObject.quote(spokenText)})")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // LocalDate.toString gives ISO dates such as "2024-05-01", so any change of day triggers
        // the reset, and so does the first run, when no date is stored. The daily free counter and
        // all three mode counters go back to 0, then the access state is recomputed.
        if (viewModel.appPreferences.prefs.getString("CURRENT_DATE", null) != LocalDate.now().toString()) {
            val editor = viewModel.appPreferences.prefs.edit()
            editor.putString("CURRENT_DATE", LocalDate.now().toString())
            editor.apply()
            val edit2 = viewModel.appPreferences.prefs.edit()
            edit2.putInt("DAILY_FREE_USAGES", 0)
            edit2.apply()
            viewModel.appPreferences.setDeltaUsageCount(0)
            viewModel.appPreferences.setOtherUsageCount(0)
            viewModel.appPreferences.setBetaUsageCount(0)
            refreshAccessState()
        }

        // Clears stored values, then fetches with a minimum interval of 0 and activates only on
        // success.
        remoteConfig.reset()
        remoteConfig.fetch(0).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate()
            }
        }
        // Applies the stored language to the default locale and this activity's resources. A null
        // language becomes the empty-tag root locale.
        Locale.setDefault(Locale(viewModel.appPreferences.getLanguage() ?: ""))
        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(viewModel.appPreferences.getLanguage() ?: ""))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Recomputes isPremiumUser and hasFreeUsage from the stored flags. Premium users always get
     * hasFreeUsage false.
     */
    fun refreshAccessState() {

        if (sharedPreferences.getBoolean("purchased", false) ||
            sharedPreferences.getBoolean("monthlySubscribed", false) ||
            sharedPreferences.getBoolean("sixMonthSubscribed", false)) {
            viewModel.isPremiumUser = true
            viewModel.hasFreeUsage = false
        } else {
            // User With Ads
            if (sharedPreferences.getBoolean("appReviewLoginCheck", false)) {
                viewModel.isPremiumUser = true
                viewModel.hasFreeUsage = false
            } else {
                viewModel.isPremiumUser = false
                val DAILY_FREE = viewModel.appPreferences.prefs.getInt("DAILY_FREE_USAGES", 0)
                val FREETOOLS = viewModel.appPreferences.prefs.getInt("FREE_USE", 0)
                // Example: with FREE_USE at 3, a daily count of 3 still leaves free usage and 4
                // ends it.
                if (DAILY_FREE > FREETOOLS) {
                    viewModel.hasFreeUsage = false
                } else {
                    viewModel.hasFreeUsage = true
                }
            }
        }
    }

    /**
     * Ends the session started in onCreate and hands back navigation to the page's goBack. super
     * is not called, so this method does not finish the activity.
     */
    override fun onBackPressed() {
        SessionManager.end()
        binding?.webView?.loadUrl("javascript:goBack()")

        val param = Bundle()
        param.putString("page_name", "MainActivtiy")
        // The page name is sent exactly as written so the analytics event key stays unchanged.
        analytics.logEvent("page_drop", param)
    }

    /**
     * Sets up the screen and shows the web.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The theme is stored on the viewModel before setupWebView reads it into the page URL.
        val nightModeFlags: Int =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            viewModel.themeMode = "dark"
        } else {
            viewModel.themeMode = "light"
        }

        // Enables remote debugging of the web contents.
        WebView.setWebContentsDebuggingEnabled(true)

        SessionManager.start(this@MainActivity, true)

        // Subscribes to a per-language topic and a general topic. The completion results are
        // ignored.
        FirebaseMessaging.getInstance()
            .subscribeToTopic("ai.landscape.images.generator_${viewModel.appPreferences.getLanguage()}")
            .addOnCompleteListener { }

        FirebaseMessaging.getInstance()
            .subscribeToTopic("ai.landscape.images.generator")
            .addOnCompleteListener { }

        mBaseValues = BaseValues(this)

        // Initialize Billing Line
        mBillingHelper = BillingHelper(this, this)
        // Must come before refreshAccessState on the next line, which reads these preferences.
        sharedPreferences = getSharedPreferences("ai.landscape.images.generator", MODE_PRIVATE)

        refreshAccessState()

        if (!sharedPreferences.getBoolean("purchased", false) &&
            !sharedPreferences.getBoolean("monthlySubscribed", false) &&
            !sharedPreferences.getBoolean("sixMonthSubscribed", false) &&
            !sharedPreferences.getBoolean("appReviewLoginCheck", false)) {
            // The ads SDK is initialized and ads preloaded only for users with none of the premium
            // flags.
            MobileAds.initialize(this) { loadAds() }
        }

        sharedPreferences.edit().putBoolean("premiumFromSettings", false).apply()

        // Every non-empty error message emitted by the viewModel opens an error dialog; null or
        // empty values are skipped.
        viewModel.errorMessage.asStateFlow().asLiveData().observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                showErrorDialog(message)
            }
        }

        // Counts every creation of this activity, including the ones caused by recreate().
        val totalApploads = sharedPreferences.getInt("total_appload", 0) + 1
        sharedPreferences.edit().putInt("total_appload", totalApploads).apply()
        viewModel.pageUrl = viewModel.pageUrl + mBaseValues.getAppParams(this) + "&apppage=home"

        // Notification
        if (viewModel.appPreferences.prefs.getBoolean("FIRST_TIME_LAUNCH", true)) {
            // On first launch this creates the "default" notification channel and schedules the
            // worker, then clears the flag, so the enqueue happens only once.
            val channel = NotificationChannel(
                "default",
                "Default",
                NotificationManager.IMPORTANCE_DEFAULT,
            )

            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)

            // The worker runs only while the device is charging.
            val constraints = Constraints.Builder()
                .setRequiresCharging(true)
                .build()

            // Repeats every 24 hours, which is above the WorkManager minimum of 15 minutes.
            val request = PeriodicWorkRequest.Builder(
                NotificationWorker::class.java,
                24,
                TimeUnit.HOURS
            ).setConstraints(constraints)
                .build()
            for (tree in Timber.treeArray) {
                tree.explicitTag.set("WorkManager")
            }
            Timber.i(request.toString())
            WorkManager.getInstance(this).enqueue(request)
            val editor = viewModel.appPreferences.prefs.edit()
            editor.putBoolean("FIRST_TIME_LAUNCH", false)
            editor.apply()

            if (!sharedPreferences.getBoolean("purchased", false) &&
                !sharedPreferences.getBoolean("monthlySubscribed", false) &&
                !sharedPreferences.getBoolean("sixMonthSubscribed", false) &&
                !sharedPreferences.getBoolean("appReviewLoginCheck", false)) {

                // Only free users get "&pass=1", and only on first launch.
                viewModel.pageUrl = viewModel.pageUrl + "&pass=1"
            }
        }

        // check if UUID exists or not
        if (viewModel.appPreferences.prefs.getString("UUID", null).isNullOrEmpty()) {
            // Creates the install's UUID once; later launches keep the stored value.
            val editor = viewModel.appPreferences.prefs.edit()
            editor.putString("UUID", UUID.randomUUID().toString())
            editor.apply()
        }

        // Offline stops setup after showing the dialog, whose confirm recreates the activity and
        // runs this check again. If the check throws, setup goes ahead as if online.
        val isConnected = try {
            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        if (!isConnected) {
            showNoInternetDialog { recreate() }
            return
        }
        initializeScreen()
    }
}
