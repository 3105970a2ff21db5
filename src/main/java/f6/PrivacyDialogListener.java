package f6;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;

/** Retry button of the offline dialog: shows the page again. */
public final class PrivacyDialogListener implements DialogInterface.OnClickListener {
    private final PrivacyAndTerms activity;
    private final Context context;
    private final WebView webView;
    private final String url;

    public PrivacyDialogListener(PrivacyAndTerms activity, Context context, WebView webView, String url) {
        this.activity = activity;
        this.context = context;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showPage(context, webView, url);
    }
}
