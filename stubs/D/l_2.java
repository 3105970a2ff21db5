// Stand-in for androidx.core's NotificationChannel setters.
package D;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

public final class l_2 {
    public static NotificationChannel c(String id, CharSequence name, int importance) { return new NotificationChannel(id, name, importance); }
    public static void p(NotificationChannel c, String description) { c.setDescription(description); }
    public static void q(NotificationChannel c, String group) { c.setGroup(group); }
    public static void s(NotificationChannel c, boolean badge) { c.setShowBadge(badge); }
    public static void t(NotificationChannel c, Uri sound, AudioAttributes attributes) { c.setSound(sound, attributes); }
    public static void d(NotificationChannel c, boolean lights) { c.enableLights(lights); }
    public static void r(NotificationChannel c, int color) { c.setLightColor(color); }
    public static void u(NotificationChannel c, long[] pattern) { c.setVibrationPattern(pattern); }
    public static void e(NotificationChannel c, boolean vibration) { c.enableVibration(vibration); }
}
