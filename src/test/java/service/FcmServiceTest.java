/*
 * Robolectric tests that start FcmService with intents shaped like messaging events, which the
 * base's onStartCommand dispatches by action, then read notification 0 or the shared preferences.
 * They check title, text, channel, tap target and picture; suppression by NOTIFICATION_STATUS; and
 * new tokens, which are stored and, once IS_LOGGED_IN is set, posted to the AccountServer whose
 * url() is written to SERVER_URL.
 */
package service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import dev.ai.generator.art.service.FcmService;
import dev.ai.generator.art.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;
import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    Context ctx = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = ctx.getSharedPreferences("ai.landscape.images.generator", 0);
    NotificationManager m = ctx.getSystemService(NotificationManager.class);
    ShadowNotificationManager nm = shadowOf(m);

    void start(Intent intent) {
        Robolectric.buildService(FcmService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Takes key, value pairs: ("title","T","body","B") gives two string extras, while an odd count
     * throws on the missing value.
     */
    void message(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(b));
    }

    /**
     * Joins the title and text of notification 0 with "|", so an empty body leaves "Hi|".
     */
    String shown() {
        Bundle e = nm.getNotification(0).extras;
        return e.getCharSequence(Notification.EXTRA_TITLE) + "|" + e.getCharSequence(Notification.EXTRA_TEXT);
    }

    /**
     * Polls every 50 ms, at most 100 times (about 5 seconds), and returns without error if nothing
     * arrived, leaving the assertion to fail.
     */
    static void await(AccountServer s) throws InterruptedException {
        for (int i = 0; i < 100 && s.requests.isEmpty(); i++) Thread.sleep(50);
    }

    @Test
    public void dataMessagePostsNotificationWithPicture() {
        message("title", "T", "body", "B", "image", new java.io.File("src/main/res/mipmap/ic_launcher.png").toURI().toString());
        Notification n = nm.getNotification(0);
        assertEquals("T|B", shown());
        assertEquals("ai.landscape.images.generator.notification", n.getChannelId());
        assertNotNull(m.getNotificationChannel(n.getChannelId()));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(48, ((android.graphics.Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    @Test
    public void notificationMessageFallsBackToAppNameAndEmptyBody() {
        message("gcm.n.e", "1", "gcm.notification.body", "Hello");
        assertEquals("AI Landscape Image Generator|Hello", shown());
        // Posted again as notification 0, replacing the first; with no body the text is empty.
        message("gcm.notification.title", "Hi");
        assertEquals("Hi|", shown());
    }

    @Test
    public void notificationsOffPostsNothing() {
        prefs.edit().putBoolean("NOTIFICATION_STATUS", false).commit();
        message("title", "T", "body", "B");
        message("gcm.notification.title", "Hi");
        assertEquals(0, nm.size());
    }

    @Test
    public void newTokenIsStoredAndSentWhenLoggedIn() throws Exception {
        AccountServer s = new AccountServer(0);
        prefs.edit().putString("SERVER_URL", s.url()).commit();
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        assertEquals("t1", prefs.getString("FCM_TOKEN", null));
        prefs.edit().putBoolean("IS_LOGGED_IN", true).commit();
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t2"));
        await(s);
        // Extra wait so a late request would still show up; the list must hold only the t2 POST,
        // proving t1, sent while logged out, was only stored.
        Thread.sleep(200);
        s.stop();
        assertEquals("[POST /api/fcm-token {\"fcm_token\":\"t2\"}]", s.requests.toString());
    }
}
