// Stand-in for androidx.core's NotificationManagerCompat: posts through the platform manager.
package D;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class J_2 {
    public final NotificationManager b;

    public J_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(Notification notification) {
        b.notify(0, notification);
    }
}
