/*
 * Shows either the privacy page or the terms page in a full-screen WebView, chosen by a string
 * extra on the launching intent. Both URLs are built from a query string given by AppInfoProvider
 * plus a fixed app title, with fixed fallbacks if building fails. When no connection is found, a
 * non-cancelable dialog offers Retry or Cancel instead of loading. The rest is Hilt wiring: a
 * component manager created lazily under a lock, and a saved-state holder taken in onCreate whose
 * extras are cleared in onDestroy.
 */
package dev.ai.generator.art.ui.onboarding_activity;

import D1.DialogCancelListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dev.ai.generator.art.R;

import f6.AppInfoProvider;
import f6.PrivacyDialogListener;

import i.ContextAvailableListener;

public class PrivacyAndTerms extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int INITIAL_VALUE = 0;
    /**
     * volatile makes the double-checked creation in getComponentManager publish a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder componentHolder;

    public PrivacyAndTerms() {
        // Registered in the constructor so that it fires when the context becomes available,
        // before onCreate runs.
        addOnContextAvailableListener(new ContextAvailableListener(this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models in this activity go through Hilt's
        // activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs inside injectOnCreate. The window feature request must still come
        // before setContentView.
        injectOnCreate(bundle);
        // No title bar, full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_and_terms);
        Context mContext = this;
        WebView webView = findViewById(R.id.webView);
        Intent intent = getIntent();
        // JavaScript is enabled before any loadUrl call, so it applies to the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        String termsUrl;
        String privacyUrl;
        try {
            AppInfoProvider appInfoProvider = new AppInfoProvider(mContext);
            // The query string is placed before "&apptitle=", so it has to supply the leading "?"
            // part itself.
            termsUrl = "https://legal.example/wellness/terms.php" + appInfoProvider.getQueryString(mContext) + "&apptitle=AI Landscape Image Generator";
            privacyUrl = "https://legal.example/wellness/privacy.php" + appInfoProvider.getQueryString(mContext) + "&apptitle=AI Landscape Image Generator";
        } catch (Exception e) {
            e.printStackTrace();
            termsUrl = "https://legal.example/wellness/terms.php?apptitle=AI Landscape Image Generator";
            privacyUrl = "https://legal.example/wellness/privacy.php?apptitle=AI Landscape Image Generator";
        }
        // When both extras are present, privacy is requested first and terms second, so the later
        // load replaces it. When neither is present, nothing is loaded.
        if (intent.getStringExtra("privacy") != null) {
            showPage(mContext, webView, privacyUrl);
        }
        if (intent.getStringExtra("termsofuse") != null) {
            showPage(mContext, webView, termsUrl);
        }
    }

    @Override
    public final void onDestroy() {
        cleanupOnDestroy();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while no manager exists yet, and the
        // second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final boolean isNetworkAvailable(Context context) {
        try {
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // offline here.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            int connected = 0;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = 1;
            }
            if (connected != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public final void showPage(Context context, WebView webView, String str) {
        try {
            Log.d("theur", str);
            if (isNetworkAvailable(context)) {
                webView.loadUrl(str);
            } else {
                // When offline, the dialog gets the same context, WebView and URL, so Retry can
                // try the same page again.
                createOfflineDialog(context, webView, str).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final AlertDialog createOfflineDialog(Context context, WebView webView, String str) {
        AlertDialog alertDialogCreate = null;
        try {
            // setCancelable(false) keeps the dialog open until Retry or Cancel is pressed.
            alertDialogCreate = new AlertDialog.Builder(context).setCancelable(false).setTitle(getString(R.string.no_internet_title)).setMessage(getString(R.string.no_internet_message)).setPositiveButton(getString(R.string.retry), new PrivacyDialogListener(this, context, webView, str)).setNegativeButton(getString(R.string.cancel), new DialogCancelListener(context, 1)).create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialogCreate;
    }

    public final void injectOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is taken only when the application is a Hilt component manager. Otherwise
        // componentHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            // Creation extras are filled in only when the holder reports them as invalid.
            if (holder.isInvalid()) {
                holder.extras = this.getDefaultViewModelCreationExtras();
            }
            this.componentHolder = holder;
        }
    }

    public final void cleanupOnDestroy() {
        // super.onDestroy runs first, then the holder's extras are released.
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }
}
