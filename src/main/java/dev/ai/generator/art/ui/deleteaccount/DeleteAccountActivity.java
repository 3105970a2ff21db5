/*
 * Shows a screen with a back button and a delete button, and sends an account-deletion request
 * through Volley when sendDeleteRequest is called. The view binding is inflated in onCreate and
 * cleared in onDestroy. The view model is created lazily and used only to reach stored
 * preferences. onResume applies the stored language code to the default locale and to the resource
 * configuration, and on newer API levels to the AppCompat application locales. A back press logs a
 * Firebase page_drop event.
 */
package dev.ai.generator.art.ui.deleteaccount;

import X5.DeleteAccountBinding;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ViewModelLazy;

import b6.AccountDeleteRequest;
import b6.AnalyticsInitializer;
import b6.BackClickListener;
import b6.BaseDeleteActivity;
import b6.DeleteAccountParams;
import b6.ViewModelCreatorLambda;
import b6.ViewModelFactoryLambda;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import d4.DeleteResultListener;

import h6.DeleteAccountViewModel;

import j6.AnalyticsCompanion;
import j6.AnalyticsHelper;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class DeleteAccountActivity extends BaseDeleteActivity {
    public static final int INITIAL_VALUE = 0;
    public DeleteAccountBinding binding;

    /**
     * Resolved lazily on the first getAccountViewModel call. Following the ViewModelLazy parameter
     * order, ViewModelFactoryLambda index 1 supplies the store, index 0 the factory, and
     * ViewModelCreatorLambda the creation extras.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * The FirebaseAnalytics instance is built on first access, which happens only in
     * onBackPressed, where it is cast.
     */
    public final Lazy analytics;

    public DeleteAccountActivity() {
        super(0);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 0);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeleteAccountViewModel.class), new ViewModelFactoryLambda(this, 1), factoryProducer, new ViewModelCreatorLambda(this, 0));
        analytics = LazyKt.lazy(AnalyticsInitializer.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        DeleteAccountBinding inflate = DeleteAccountBinding.inflate(getLayoutInflater(), null, false);
        this.binding = inflate;
        setContentView(inflate != null ? inflate.root : null);
        getSharedPreferences("ai.landscape.images.generator", 0);
        DeleteAccountBinding deleteAccountBinding = this.binding;
        if (deleteAccountBinding != null) {
            View backButton = deleteAccountBinding.backButton;
            // The back listener is attached only when the binding holds a back view. The delete
            // button is used without that check.
            if (backButton != null) {
                backButton.setOnClickListener(new BackClickListener(this, 0));
            }
            deleteAccountBinding.deleteButton.setOnClickListener(new BackClickListener(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references, so anything that reads binding after destroy sees null.
        this.binding = null;
    }

    public final void sendDeleteRequest() {
        // Each value falls back to false, 0 or null when its key is absent from the shared
        // preferences.
        boolean languageSet = getAccountViewModel().preferences.sharedPreferences.getBoolean("LANGUAGE_SET", false);
        String languageCode = getAccountViewModel().preferences.getLanguageCode();
        int selectedLanguageId = getAccountViewModel().preferences.sharedPreferences.getInt("SELECTED_LANGUAGE_ID", 0);
        int languageCount = getAccountViewModel().preferences.sharedPreferences.getInt("LANGUAGE_COUNT", 0);
        int dailyFreeUsages = getAccountViewModel().preferences.sharedPreferences.getInt("DAILY_FREE_USAGES", 0);
        int usageCount = getAccountViewModel().preferences.getUsageCount();
        int rewardCount = getAccountViewModel().preferences.getRewardCount();
        int totalCount = getAccountViewModel().preferences.getTotalCount();
        String currentDate = getAccountViewModel().preferences.sharedPreferences.getString("CURRENT_DATE", null);
        AnalyticsHelper.show(AnalyticsCompanion.Companion, this, false);
        // The argument order differs from the read order: languageCount comes before
        // dailyFreeUsages, and selectedLanguageId is passed last, after currentDate.
        DeleteAccountParams deleteAccountParams = new DeleteAccountParams(this, languageSet, languageCode, languageCount, dailyFreeUsages, usageCount, rewardCount, totalCount, currentDate, selectedLanguageId);
        DeleteResultListener listener = new DeleteResultListener(11);
        Request accountDeleteRequest = new AccountDeleteRequest(this, deleteAccountParams, listener);
        // A new request queue is created on every call and is not kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Register the request with the queue, then hand it to the cache or network queue
        accountDeleteRequest.mRequestQueue = requestQueue;
        synchronized (requestQueue.mCurrentRequests) {
            requestQueue.mCurrentRequests.add(accountDeleteRequest);
        }
        // Volley uses this sequence number to keep first-in, first-out order among requests of
        // equal priority.
        accountDeleteRequest.mSequence = requestQueue.mSequenceGenerator.incrementAndGet();
        accountDeleteRequest.addMarker("add-to-queue");
        // Starts the dispatcher threads of this fresh queue, so the request is picked up as soon
        // as it is queued below.
        requestQueue.start();
        // The mShouldCache flag picks which of the two priority queues receives the request. It is added to
        // exactly one of them.
        if (accountDeleteRequest.mShouldCache) {
            requestQueue.mCacheQueue.add(accountDeleteRequest);
        } else {
            requestQueue.mNetworkQueue.add(accountDeleteRequest);
        }
    }

    public final DeleteAccountViewModel getAccountViewModel() {
        // Returns the cached view model, or creates it through the delegate on the first call.
        return (DeleteAccountViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the helper is hidden and the drop event is
        // logged with the page name.
        AnalyticsHelper.hide();
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "DeleteAccountActivtiy");
        ((FirebaseAnalytics) this.analytics.getValue()).logEvent("page_drop", bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = "";
        // A null code becomes "", which gives the root locale. For example, "fr" gives new
        // Locale("fr") as the default.
        String languageCode = getAccountViewModel().preferences.getLanguageCode();
        if (languageCode == null) {
            languageCode = "";
        }
        Locale.setDefault(new Locale(languageCode));
        Configuration configuration = getResources().getConfiguration();
        String languageCode2 = getAccountViewModel().preferences.getLanguageCode();
        configuration.setLocale(new Locale(languageCode2 != null ? languageCode2 : ""));
        // Applies the locale to this activity's resources so that strings loaded later use it.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Only API 34 and above (SDK_INT > 33) also sets the AppCompat application locales. An
        // empty tag string gives an empty list, which resets the app to the system locales.
        if (Build.VERSION.SDK_INT > 33) {
            String languageCode3 = getAccountViewModel().preferences.getLanguageCode();
            if (languageCode3 != null) {
                str = languageCode3;
            }
            LocaleListCompat locales = LocaleListCompat.forLanguageTags(str);
            AppCompatDelegate.setApplicationLocales(locales);
        }
    }
}
