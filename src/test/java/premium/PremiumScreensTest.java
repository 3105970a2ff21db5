/*
 * Checks the premium and onboarding screens in Robolectric; they show a local offer page and
 * expose a Premium JavaScript bridge. Before each test the fake store is emptied and recorded
 * events cleared; a test then stocks the store with purchases built from JSON, opens a screen with
 * a chosen intent, calls the bridge or the billing manager, and checks the page's last URL, the
 * saved premium flags, logged events and the next started activity. Several tests also read the
 * offer page asset to confirm the page really calls the bridge with the values under test.
 */
package premium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import app.premium.PlayBillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.main.MainActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;
import dev.ai.generator.art.ui.onboarding_activity.PremiumBridge;
import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;
import dev.ai.generator.art.ui.premium.PremiumActivity;
import java.io.InputStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utils.BaseValues;
import views.TrialDialog;

@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens store premium flags in.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("ai.landscape.images.generator", 0);
    private final List<String> events = FirebaseAnalytics.getInstance(app).events;

    @Before
    public void emptyStore() {
        // Called with no purchases, so each test starts with an empty store unless it adds its
        // own.
        PlayBillingClient.setPurchasesForTest();
        events.clear();
    }

    private static OnBoardingMainActivity open(Class<? extends OnBoardingMainActivity> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static OnBoardingMainActivity offer() {
        // The fromCardView extra opens onboarding the way the main screen's card view does.
        return open(OnBoardingMainActivity.class, new Intent().putExtra("fromCardView", "fromCardView"));
    }

    private static PremiumBridge bridge(OnBoardingMainActivity a) {
        return (PremiumBridge) shadowOf(a.webView).getJavascriptInterface("Premium");
    }

    private static String url(OnBoardingMainActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private String page() throws Exception {
        try (InputStream in = app.getAssets().open("premium/offer.html")) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * Builds an unacknowledged purchase for the product id in the given string resource, with
     * token t plus the resource id; the tests below use state 1 for paid and 2 for pending.
     */
    private Purchase purchase(int id, int state) throws Exception {
        return new Purchase("{productId:'" + app.getString(id) + "',purchaseState:" + state + ",purchaseToken:'t" + id + "',acknowledged:false}");
    }

    /**
     * Reads the next started activity, so each call consumes one intent.
     */
    private void assertMainScreenOpened(OnBoardingMainActivity a) {
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void premiumScreenShowsEachPlansPrice() throws Exception {
        OnBoardingMainActivity a = open(PremiumActivity.class, new Intent());
        assertEquals("file:///android_asset/premium/offer.html", url(a));
        // Pairs of plan name and expected price: each name must appear quoted in the page, and
        // asking its price must call setPrice with the plan and that price.
        String[] plans = {"lifetime", "$24.99", "monthly", "$4.99", "6month", "$19.99"};
        for (int i = 0; i < plans.length; i += 2) {
            assertTrue(page().contains("'" + plans[i] + "'"));
            bridge(a).price(plans[i]);
            assertEquals("javascript:setPrice('" + plans[i] + "','" + plans[i + 1] + "')", url(a));
        }
    }

    @Test
    public void unpaidPurchaseTakesUserBackOrOffersTrial() throws Exception {
        assertTrue(page().contains("Premium.buy('monthly')"));
        OnBoardingMainActivity a = offer();
        // With an empty store, buying sends the page back through handleSkip.
        bridge(a).buy("monthly");
        assertEquals("javascript:handleSkip('back')", url(a));
        // With a language set and the trial switch on, the next failed purchase shows the trial
        // dialog instead.
        prefs.edit().putString("languageset", "de").putString("6month_trial", "on").commit();
        bridge(a).buy("lifetime");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TrialDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A purchase that never happened must set no premium flag.
        for (String flag : new String[] {"purchased", "monthlySubscribed", "sixMonthSubscribed", "premiumapp"}) {
            assertFalse(prefs.getBoolean(flag, false));
        }
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndOpensMainScreen() throws Exception {
        Purchase p = purchase(R.string.premium_lifetime_id, 1);
        // The store now reports a paid lifetime purchase, which buying must save as purchased,
        // acknowledge, log and follow by opening the main screen.
        PlayBillingClient.setPurchasesForTest(p);
        OnBoardingMainActivity a = offer();
        bridge(a).buy("lifetime");
        assertTrue(prefs.getBoolean("purchased", false));
        assertTrue(p.c.getBoolean("acknowledged"));
        assertTrue(events.contains("premiumpurchased"));
        assertMainScreenOpened(a);
    }

    @Test
    public void restoreHandsStoredPurchaseToHandlePurchase() throws Exception {
        PlayBillingClient.setPurchasesForTest(purchase(R.string.premium_monthly_id, 1));
        // appOpened is set as in the main branch of handlePurchaseBranches, before the store is
        // asked.
        prefs.edit().putBoolean("appOpened", true).commit();
        OnBoardingMainActivity a = offer();
        // restore must set only the monthly flag plus premiumapp and open the main screen.
        bridge(a).restore();
        assertTrue(prefs.getBoolean("monthlySubscribed", false));
        assertFalse(prefs.getBoolean("sixMonthSubscribed", false) || prefs.getBoolean("purchased", false));
        assertTrue(prefs.getBoolean("premiumapp", false));
        assertMainScreenOpened(a);
    }

    @Test
    public void handlePurchaseBranches() throws Exception {
        OnBoardingMainActivity a = offer();
        // Gives the manager a real billing client bound to this activity before calling
        // handlePurchase directly.
        a.manager.billingClient = new PlayBillingClient(null, a, a.manager);
        String[] flags = {"purchased", "monthlySubscribed", "sixMonthSubscribed"};
        int[] ids = {R.string.premium_lifetime_id, R.string.premium_monthly_id, R.string.premium_six_month_id};
        String[] types = {"premiumIAP", "monthly", "sixmonth"};
        // Prefs are cleared each round so one plan's flag cannot carry into the next; only the
        // plan's own flag may end true.
        for (int i = 0; i < 3; i++) {
            prefs.edit().clear().putBoolean("appOpened", true).commit();
            a.manager.handlePurchase(purchase(ids[i], 1), types[i]);
            for (int f = 0; f < 3; f++) {
                // The plan type is the assertion message, telling which round failed.
                assertEquals(types[i], f == i, prefs.getBoolean(flags[f], false));
            }
            assertTrue(prefs.getBoolean("premiumapp", false));
            assertMainScreenOpened(a);
        }
        // first open: the main screen comes through UiTask
        prefs.edit().clear().commit();
        // With no appOpened stored, the purchase must still store appOpened along with its flag.
        a.manager.handlePurchase(purchase(ids[2], 1), "sixmonth");
        assertTrue(prefs.getBoolean("appOpened", false) && prefs.getBoolean("sixMonthSubscribed", false));
        assertMainScreenOpened(a);
        // already premium: nothing changes
        a.manager.handlePurchase(purchase(ids[1], 1), "monthly");
        assertFalse(prefs.getBoolean("monthlySubscribed", false));
        // pending: flags cleared, nothing logged or opened
        prefs.edit().clear().commit();
        events.clear();
        // Prefs were cleared, so reading each flag with a default of true passes only if the
        // pending purchase wrote it as false.
        a.manager.handlePurchase(purchase(ids[0], 2), "premiumIAP");
        for (String flag : flags) {
            assertFalse(prefs.getBoolean(flag, true));
        }
        assertTrue(events.isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Opens onboarding in its web view mode with title T; params is stored only when turned off
     * and feedback only when turned on, so an absent key tests each default.
     */
    private OnBoardingMainActivity inApp(String url, boolean params, boolean feedback) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", "T");
        if (!params) args.putBoolean("params", false);
        if (feedback) args.putBoolean("feedback", true);
        return open(OnBoardingMainActivity.class, new Intent().putExtra("fragment", "webview").putExtra("args", args));
    }

    @Test
    public void inAppPageLoadsItsUrlAndClosesOnSkip() {
        String params = new BaseValues(app).getAppParams(app);
        // Query parameters from BaseValues are appended to the url by default.
        assertEquals("https://x.example/a" + params, url(inApp("https://x.example/a", true, false)));
        // An empty url with feedback on loads the feedback page from resources, still with
        // parameters.
        assertEquals(app.getString(R.string.feedback_url) + params, url(inApp("", true, true)));
        OnBoardingMainActivity a = inApp("https://x.example/a#noparams", false, false);
        // A url marked #noparams with params off is loaded unchanged.
        assertEquals("https://x.example/a#noparams", url(a));
        // close, the page's skip action, finishes the screen.
        bridge(a).close();
        assertTrue(a.isFinishing());
    }

    @Test
    public void offerPageLinksOpenPrivacyAndTerms() throws Exception {
        OnBoardingMainActivity a = offer();
        // Each link name must appear in an open call on the page, and opening it must start the
        // privacy and terms screen with an extra under that same name.
        for (String link : new String[] {"privacy", "termsofuse"}) {
            assertTrue(page().contains("Premium.open('" + link + "')"));
            bridge(a).open(link);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(PrivacyAndTerms.class.getName(), i.getComponent().getClassName());
            assertNotNull(i.getStringExtra(link));
        }
    }
}
