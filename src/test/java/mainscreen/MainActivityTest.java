/*
 * Checks the main screen in Robolectric; it loads a local web page and exposes an AndroidBridge
 * JavaScript interface. Each test builds the activity through start, drives it through the bridge,
 * back presses or activity results, and reads the effect as the last loaded URL (often a
 * javascript: call into the page), the next started intent, the latest dialog, logged analytics
 * events, scheduled work or saved preferences. Most helpers idle the main looper first so posted
 * work has run before anything is read.
 */
package mainscreen;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.*;
import androidx.work.*;
import com.aravind.onetimepurchase.PremiumOneTime;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.main.MainActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;
import dev.ai.generator.art.ui.premium.PremiumActivity;
import dev.ai.generator.art.ui.worker.NotificationWorker;
import java.io.File;
import java.time.LocalDate;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * L is the prefix of in-app links handed to openLink and the web view client.
   */
  static final String ONBOARDING = OnBoardingMainActivity.class.getName(), JS = "javascript:", L = "recipes://app/";
  final Application app = RuntimeEnvironment.getApplication();
  final SharedPreferences prefs = app.getSharedPreferences("ai.landscape.images.generator", 0);
  /**
   * The test analytics instance records event names in this list across every start in a test,
   * which is why start clears it.
   */
  final List<String> events = FirebaseAnalytics.getInstance(app).events;
  MainActivity a;

  void start() {
    events.clear();
    // setup runs create, start and resume, so launch work has happened when get returns.
    a = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  WebAppInterface bridge() {
    return (WebAppInterface) shadowOf(a.getBinding().getWebView()).getJavascriptInterface("AndroidBridge");
  }

  static void idle() {
    ShadowLooper.idleMainLooper();
  }

  String url() {
    idle();
    return shadowOf(a.getBinding().getWebView()).getLastLoadedUrl();
  }

  Intent next() {
    idle();
    return shadowOf(a).getNextStartedActivity();
  }

  static String target(Intent i) {
    // Explicit intents are told apart by class name; implicit ones by action, a space and the data
    // string.
    return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
  }

  static Dialog dialog() {
    idle();
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Polls up to 500 times at 10 ms, idling each time, for work done on other threads, then fails
   * if the condition still does not hold.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void startLoadsPageAndSchedulesReminder() {
    // Storing today's date keeps this launch off the new-day path that resumeOnNewDay exercises.
    prefs.edit().putString("CURRENT_DATE", LocalDate.now().toString()).commit();
    start();
    // The query carries the app's parameters; versioncode matches what BaseValues appends.
    assertEquals("file:///android_asset/ai-anime-art-web/anime-aiart-prompt.html?appname=ai.landscape.images.generator&lang=en&light"
        + "&simcountry=in&versioncode=10&nameofapp=AI Landscape Image Generator&prefs=&g=woman&stylesnum=3", url());
    assertNotNull(bridge());
    var uuid = prefs.getString("UUID", null);
    var topics = app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
    // Topic subscriptions are read from the messaging library's queued operations in its own
    // preferences file; both the per-language topic and the plain package topic must be queued.
    assertTrue(topics, Arrays.asList(topics.split(",")).containsAll(List.of("S!ai.landscape.images.generator_en", "S!ai.landscape.images.generator")));
    assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default"));
    // A second launch must raise total_appload to 2, keep the same UUID and leave a single
    // reminder request.
    start();
    assertEquals(2, prefs.getInt("total_appload", 0));
    assertEquals(uuid, prefs.getString("UUID", "none"));
    var work = WorkManager.getInstance(app).getRequests();
    assertEquals(1, work.size());
    assertEquals(NotificationWorker.class, work.get(0).getWorkerClass());
  }

  @Test
  public void offlineRetryRecreates() {
    // With no active network the activity shows its offline dialog at launch.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    var c = Robolectric.buildActivity(MainActivity.class).setup();
    var first = c.get();
    dialog().findViewById(R.id.btnConfirm).performClick();
    idle();
    // The controller holds a new activity only if confirming recreated it.
    assertNotSame(first, c.get());
  }

  @Test
  public void freeGate() {
    // With this count the launch itself is expected to start nothing, so each intent read later
    // comes from a bridge call.
    prefs.edit().putInt("SPLASH_DIALOG_COUNT", 2).commit();
    start();
    var ad = a.getRewardedAd();
    // The first free generate shows the rewarded ad once, not the interstitial, and moves the page
    // to its result.
    bridge().generate("modeA");
    assertEquals(JS + "gotoResultPage()", url());
    assertEquals(1, ad.getShown());
    assertEquals(0, a.getInterstitialAd().getShown());
    bridge().regenerate("modeA");
    // Regenerating now asks the page to open its ad popup instead.
    assertEquals(JS + "openAdPopup()", url());
    // After generated, the following requests are expected to open the offer from the card view,
    // then the premium screen, then onboarding, leaving the premium screen counter at 3.
    bridge().generated();
    bridge().generate("modeA");
    var i = next();
    assertEquals(ONBOARDING + "fromCardView", target(i) + i.getStringExtra("fromCardView"));
    bridge().generate("modeA");
    assertEquals(PremiumActivity.class.getName(), target(next()));
    bridge().regenerate("modeA");
    assertEquals(ONBOARDING, target(next()));
    assertEquals(3, a.getViewModel().getAppPreferences().getPremiumScreenCounter());
  }

  @Test
  public void premiumGate() {
    // Each of the three flags alone must make the user premium: no rewarded ad, no launch intent,
    // direct result and reload in every mode, and the limit dialog only on a generate after
    // generated.
    for (String flag : new String[] {"purchased", "monthlySubscribed", "sixMonthSubscribed"}) {
      prefs.edit().clear().putBoolean(flag, true).commit();
      start();
      assertNull(a.getRewardedAd());
      assertNull(next());
      for (String mode : new String[] {"modeB", "modeD", "modeA"}) {
        bridge().generate(mode);
        assertEquals(JS + "gotoResultPage()", url());
        bridge().regenerate(mode);
        assertEquals(JS + "reloadPage()", url());
        bridge().generated();
        bridge().generate(mode);
        var limit = dialog();
        assertTrue(limit.isShowing());
        limit.findViewById(R.id.btnClose).performClick();
        assertFalse(limit.isShowing());
      }
    }
    // Reminder work is scheduled at most once: another launch leaves the request count unchanged.
    var work = WorkManager.getInstance(app).getRequests();
    int scheduled = work.size();
    start();
    assertEquals(scheduled, work.size());
  }

  @Test
  public void resumeOnNewDay() {
    var c = Robolectric.buildActivity(MainActivity.class).setup();
    // The old date and nonzero counters are written after setup, so only the resume sees them.
    prefs.edit().putString("CURRENT_DATE", "2000-01-01").putInt("DAILY_FREE_USAGES", 4).putInt("DELTA_USAGE_COUNT", 2)
        .putString("LANGUAGE_CODE", "fr").commit();
    c.pause().resume();
    assertTrue(shadowOf(c.get().getBinding().getWebView()).getLastLoadedUrl().startsWith("file:"));
    // Both counters must be reset to 0; a missing key reads -1 and breaks the sum, and 4 plus 2
    // would show no reset.
    assertEquals(0, prefs.getInt("DAILY_FREE_USAGES", -1) + prefs.getInt("DELTA_USAGE_COUNT", -1));
    assertEquals(LocalDate.now().toString(), prefs.getString("CURRENT_DATE", null));
    assertEquals("fr", Locale.getDefault().getLanguage());
    assertTrue(RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getActivated());
  }

  @Test
  public void back() {
    start();
    // Back hands navigation to the page's own goBack and ends the session, so session_end and
    // page_drop are logged.
    a.onBackPressed();
    assertEquals(JS + "goBack()", url());
    assertTrue(events.containsAll(List.of("session_end", "page_drop")));
  }

  @Test
  public void launchPrompts() {
    start();
    // With no launch count stored, the first launch starts the offer marked fromCardView.
    assertEquals("fromCardView", next().getStringExtra("fromCardView"));
    // A count of 1 with introductoryshow set makes the launch start the one-time offer and then
    // the premium screen, logging both events.
    prefs.edit().putInt("SPLASH_DIALOG_COUNT", 1).putBoolean("introductoryshow", true).commit();
    start();
    var offer = next();
    assertEquals(PremiumOneTime.class.getName(), target(offer));
    assertEquals(PremiumActivity.class.getName(), target(next()));
    assertTrue(events.containsAll(List.of("purchase_details", "oneTimeNotificationOpened")));
    // The one-time offer is built from the very intent the main screen started.
    var screen = Robolectric.buildActivity(PremiumOneTime.class, offer).setup().get();
    // The positive button is expected to refresh the main screen's premium state from prefs; the
    // negative one refreshes it again and closes the offer.
    prefs.edit().putBoolean("purchased", true).commit();
    screen.findViewById(android.R.id.button1).performClick();
    assertTrue(a.getViewModel().isPremiumUser());
    prefs.edit().putBoolean("purchased", false).commit();
    screen.findViewById(android.R.id.button2).performClick();
    assertFalse(a.getViewModel().isPremiumUser());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void dailyReminder() {
    start();
    var work = WorkManager.getInstance(app);
    // Runs the queued reminder worker directly; it must succeed and post its notification on the
    // default channel.
    assertSame(ListenableWorker.Result.Success.INSTANCE, work.run(work.getRequests().get(0)));
    assertEquals("default", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).getChannelId());
  }

  /**
   * Sends a link through the bridge and returns whatever activity it started, or null.
   */
  Intent link(String url) {
    bridge().openLink(url);
    return next();
  }

  /**
   * Summarizes a link's result as its target, with the onboarding class shortened to OB, followed
   * by the named values from its args bundle.
   */
  String args(String url, String... keys) {
    Intent i = link(url);
    StringBuilder s = new StringBuilder(target(i).replace(ONBOARDING, "OB"));
    for (String k : keys) s.append(" ").append(i.getBundleExtra("args").get(k));
    return s.toString();
  }

  @Test
  public void deepLinks() {
    prefs.edit().putInt("SPLASH_DIALOG_COUNT", 2).commit();
    start();
    // A referral link keeps the path after the prefix as url, decodes catdisplayname into the
    // title, and sets params and referal.
    assertEquals("OB r?catdisplayname=A%20B A B true true", args(L + "referralurl/r?catdisplayname=A%20B", "url", "title", "params", "referal"));
    // A share link splits into id and title and is rebuilt as a share page address.
    assertEquals("OB https://recipes.example/share/42 My Art", args(L + "share/42/My Art", "url", "title"));
    assertEquals("fromCardView", link(L + "buypremium").getStringExtra("fromCardView"));
    // A #noparams target turns params off; an openurl2 target keeps it on.
    assertEquals("OB o#noparams false", args(L + "openurl/o#noparams", "url", "params"));
    assertEquals("OB o2 true", args(L + "openurl2/o2", "url", "params"));
    // An openurl link with nothing after the prefix starts nothing.
    assertNull(link(L + "openurl/"));
    assertEquals("OB true Feedback", args(L + "feedback", "feedback", "title"));
    var view = "android.intent.action.VIEW ";
    assertEquals(view + "https://e.x/", target(link(L + "openurlexternally/https://e.x/")));
    // review opens the store listing for this package and shows the give_review toast.
    assertEquals(view + "market://details?id=ai.landscape.images.generator", target(link(L + "review")));
    assertEquals(a.getString(R.string.give_review), ShadowToast.getTextOfLatestToast());
    // A link outside the app scheme opens in an external viewer.
    assertEquals(view + "https://o.x/", target(link("https://o.x/")));
    // goback starts nothing and calls goBack in the page instead.
    assertNull(link(L + "goback"));
    assertEquals(JS + "goBack()", url());
    var web = a.getBinding().getWebView();
    // The web view client takes app-scheme URLs itself, returning true and acting on them as
    // openLink does, and leaves file URLs to the web view.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, L + "buypremium"));
    assertEquals(ONBOARDING, target(next()));
    assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///a.html"));
  }

  @Test
  public void voiceInput() {
    start();
    // The first round returns a phrase with quotes, the second a null intent; quotes reach the
    // page escaped, and a missing result sends an empty string.
    for (Intent data : new Intent[] {new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("a \"cat\""))), null}) {
      bridge().startVoiceInput();
      idle();
      shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
      assertEquals(JS + (data != null ? "feedText(\"a \\\"cat\\\"\")" : "feedText(\"\")"), url());
    }
  }

  @Test
  public void wallpaper() throws Exception {
    start();
    // A real drawable from the source tree gives a file URI the dialog can load.
    var img = new File("src/main/res/drawable/bg_rect_rounded.png").toURI().toString();
    // Each mode gets its own dialog title, and cancel closes the dialog without further effect.
    for (var t : new String[][] {{"home", "Set as home screen"}, {"lock", "Set as lock screen"}, {"share", "Share wallpaper"}}) {
      bridge().showWallpaperDialog(img, t[0]);
      var d = dialog();
      assertEquals(t[1], ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
      d.findViewById(R.id.btnCancel).performClick();
      assertFalse(d.isShowing());
    }
    bridge().showWallpaperDialog(img, "home");
    ImageView image = dialog().findViewById(R.id.ivWallpaper);
    // The preview loads off the main thread, so the test waits for its drawable.
    await(() -> image.getDrawable() != null);
    dialog().findViewById(R.id.btnConfirm).performClick();
    assertFalse(dialog().isShowing());
    // After confirm the page receives the image URI quoted as a JSON string.
    await(() -> (JS + "receiveMessage(" + JSONObject.quote(img) + ")").equals(url()));
  }

  @Test
  public void dialogs() {
    start();
    bridge().showSimpleDialog();
    var d = dialog();
    d.findViewById(R.id.btnConfirm).performClick();
    assertFalse(d.isShowing());
    bridge().showError("Boom");
    // showError uses a plain alert dialog carrying the given message.
    assertEquals("Boom", shadowOf((AlertDialog) dialog()).getMessage().toString());
    bridge().confirmExit();
    dialog().findViewById(R.id.btnConfirm).performClick();
    assertTrue(a.isFinishing());
  }

  @Test
  public void inAppReview() {
    start();
    bridge().requestInAppReview();
    idle();
    // The test review manager records each activity a review was launched from.
    assertTrue(ReviewManager.launched.contains(a));
  }

  @Test
  public void permissions() {
    start();
    bridge().requestPermissions();
    idle();
    // requestPermissions must ask for READ_MEDIA_IMAGES alone.
    assertArrayEquals(new String[] {READ_MEDIA_IMAGES}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    boolean[] called = {false, false};
    // The first callback waits for the permission result; once the permission is granted, a second
    // request runs its callback with no result delivered, so both flags end true.
    a.requestPermissionsThen(() -> called[0] = true);
    var request = shadowOf(a).getLastRequestedPermission();
    shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
    a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
    a.requestPermissionsThen(() -> called[1] = true);
    assertArrayEquals(new boolean[] {true, true}, called);
  }
}
