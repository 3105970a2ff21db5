package deleteaccount;

import static org.junit.Assert.*;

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

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ai.landscape.images.generator", 0);

    @Test
    public void opensAppliesLanguageAndGoesBack() {
        prefs.edit().putString("LANGUAGE_CODE", "fr").commit();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        assertSame(activity.binding.root, activity.findViewById(R.id.delete_button).getParent());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", activity.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());

        activity.findViewById(R.id.delete_back_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(FirebaseAnalytics.getInstance(activity).events.contains("page_drop"));
    }
}
