// Stand-in for androidx.core's notification-channel helper.
package D;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class E_2 {
    public static void a(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
