/*
 * Robolectric tests that build the PrivacyAndTerms activity with chosen extras and read the URL
 * its WebView last loaded. One checks which page the extras pick and what is logged; the other
 * switches the shadow ConnectivityManager offline to drive the no-connection dialog's retry and
 * cancel buttons.
 */
package privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndTermsTest {
    static final String Q = "?appname=ai.landscape.images.generator&lang=en&versioncode=10&apptitle=AI Landscape Image Generator";
    static final String URL = "https://legal.example/wellness/";

    /**
     * Each name becomes an extra holding "1", and setup() takes the activity through create,
     * start, resume and visible before it is returned.
     */
    static PrivacyAndTerms start(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PrivacyAndTerms.class);
        for (String e : extras) i.putExtra(e, "1");
        return Robolectric.buildActivity(PrivacyAndTerms.class, i).setup().get();
    }

    static String loaded(PrivacyAndTerms a) {
        return shadowOf((WebView) a.findViewById(0x7f0901b7)).getLastLoadedUrl();
    }

    @Test
    public void loadsThePagesAskedFor() {
        assertEquals(URL + "privacy.php" + Q, loaded(start("privacy")));
        // Cleared so both "theur" entries below come from the second activity: with both extras it
        // logs the privacy URL first yet loads terms.php.
        ShadowLog.clear();
        assertEquals(URL + "terms.php" + Q, loaded(start("privacy", "termsofuse")));
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("theur");
        assertEquals(2, shown.size());
        assertEquals(URL + "privacy.php" + Q, shown.get(0).msg);
    }

    @Test
    public void offlineDialogRetriesAndCancels() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept to restore the same network before the retry click.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PrivacyAndTerms a = start("privacy");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(d).getTitle().toString());
        assertEquals("Please check your connection and try again.", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
        // While offline the page is never loaded, so the shadow reports null.
        assertNull(loaded(a));

        shadowOf(cm).setActiveNetworkInfo(online);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains what the click posted; with the network back, retry loads the privacy page.
        ShadowLooper.idleMainLooper();
        assertEquals(URL + "privacy.php" + Q, loaded(a));

        shadowOf(cm).setActiveNetworkInfo(null);
        PrivacyAndTerms b = start("termsofuse");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(b.isFinishing());
    }
}
