// Stand-in for androidx.core's NotificationManagerCompat: posts through the platform manager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    public final NotificationManager mNotificationManager;

    /**
     * Public here; androidx obtains it only through from(context).
     */
    public NotificationManagerCompat(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        mNotificationManager.notify(id, notification);
    }
}
