package dev.ai.generator.art.ui.onboarding_activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.premium.PremiumBillingManager;

import dev.ai.generator.art.R;

import androidx.appcompat.app.AppCompatActivity;

import utils.BaseValues;

/** The premium offer page, or with fragment=webview the in-app page its args name. */
public class OnBoardingMainActivity extends AppCompatActivity {
    public WebView webView;
    public PremiumBillingManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new PremiumBillingManager(this, this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PremiumBridge(this), "Premium");
        setContentView(webView);
        Bundle args = getIntent().getBundleExtra("args");
        if (args == null || !"webview".equals(getIntent().getStringExtra("fragment"))) {
            webView.loadUrl("file:///android_asset/premium/offer.html");
            return;
        }
        setTitle(args.getString("title"));
        String url = args.getBoolean("feedback") ? getString(R.string.feedback_url) : args.getString("url", "");
        webView.loadUrl(args.getBoolean("params", true) ? url + new BaseValues(this).getAppParams(this) : url);
    }
}
