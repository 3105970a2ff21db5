/*
 * Checks the delete-account screen in Robolectric. One test stores a language and expects it in
 * the default locale, the resources and the app locales, then expects the back button to finish
 * the screen and log page_drop. Two others point SERVER_URL at a local test server and check the
 * delete request, the toast shown and whether the screen closes; pressDelete holds their shared
 * press-and-wait flow.
 */
package deleteaccount;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.LocaleManager;
import android.content.SharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.deleteaccount.DeleteAccountActivity;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    /**
     * The same preferences file the activity reads, so values written here before building the
     * activity steer it.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ai.landscape.images.generator", 0);

    @Test
    public void opensAppliesLanguageAndGoesBack() {
        // Written before setup so the language is applied while the activity starts.
        prefs.edit().putString("LANGUAGE_CODE", "fr").commit();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Expects the delete button to sit directly in the binding's root view.
        assertSame(activity.binding.root, activity.findViewById(R.id.delete_button).getParent());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", activity.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());

        activity.findViewById(R.id.delete_back_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("page_drop"));
    }

    @Test
    public void deleteSendsTheAccountDataAndLeavesOnSuccess() throws Exception {
        AccountServer server = new AccountServer(0);
        // USAGE_COUNT 3 must come back in the request body; LANGUAGE_CODE is not set in this test,
        // so en is expected there.
        prefs.edit().putString("SERVER_URL", server.url()).putInt("USAGE_COUNT", 3).commit();
        DeleteAccountActivity activity = pressDelete();
        String request = server.requests.get(0);
        // The trailing space ends the path, so a longer path than /account/delete would fail.
        assertTrue(request, request.startsWith("POST /account/delete "));
        assertTrue(request, request.contains("USAGE_COUNT=3") && request.contains("LANGUAGE_CODE=en"));
        assertEquals(activity.getString(R.string.delete_done), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        server.stop();
    }

    @Test
    public void failedDeleteEndsProgressAndStays() throws Exception {
        AccountServer server = new AccountServer(0);
        // The server answers 500 so the failure branch runs.
        server.status = 500;
        prefs.edit().putString("SERVER_URL", server.url()).commit();
        DeleteAccountActivity activity = pressDelete();
        // Exactly one request is expected, so the failure must not be retried.
        assertEquals(1, server.requests.size());
        assertEquals(activity.getString(R.string.delete_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        server.stop();
    }

    /** Presses delete, sees the progress, and waits until the answer has ended it. */
    private static DeleteAccountActivity pressDelete() throws InterruptedException {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        activity.findViewById(R.id.delete_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Up to 500 rounds of 10 ms, about five seconds, for the server's answer to arrive off the
        // main thread; each round runs queued main-thread work so a result delivered there can
        // close the dialog.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails if the progress dialog is still up after the wait.
        assertFalse(progress.isShowing());
        return activity;
    }
}
