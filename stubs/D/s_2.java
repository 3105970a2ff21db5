// Stand-in for androidx.core's NotificationCompat.Builder: collects the fields and builds a platform notification.
package D;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class s_2 {
    private final Context a;
    private final String b;
    public CharSequence e, f;
    public PendingIntent g;
    public int j;
    public String m;
    public final Notification t = new Notification();
    private boolean auto;
    private Bitmap large;
    private p_2 style;

    public s_2(Context context, String channelId) {
        a = context;
        b = channelId;
    }

    public static CharSequence b(CharSequence text) { // kept to at most 5120 characters
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) { auto = autoCancel; }
    public void d(Bitmap bitmap) { large = bitmap; }
    public void e(p_2 s) { style = s; }

    public Notification a() {
        Notification.Builder n = new Notification.Builder(a, b).setContentTitle(e).setContentText(f)
                .setContentIntent(g).setPriority(j).setGroup(m).setSmallIcon(t.icon).setLargeIcon(large).setAutoCancel(auto);
        if (style != null) n.setStyle(new Notification.BigPictureStyle().bigPicture((Bitmap) style.b.b));
        return n.build();
    }
}
