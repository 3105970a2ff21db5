// Stand-in for androidx.core's NotificationCompat: its Builder collects the fields and builds a platform
// notification; BigPictureStyle holds the picture to show.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationCompat {
    public static final class BigPictureStyle {
        public IconCompat mPictureIcon;
    }

    public static final class Builder {
        private final Context mContext;
        private final String mChannelId;
        public CharSequence mContentTitle, mContentText;
        public PendingIntent mContentIntent;
        public int mPriority;
        public String mGroupKey;
        public final Notification mNotification = new Notification();
        private boolean autoCancel;
        private Bitmap largeIcon;
        private BigPictureStyle style;

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) { // kept to at most 5120 characters
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        /**
         * These setters return nothing, unlike androidx's Builder, whose setters return the
         * builder for chaining.
         */
        public void setAutoCancel(boolean autoCancel) { this.autoCancel = autoCancel; }
        public void setLargeIcon(Bitmap bitmap) { largeIcon = bitmap; }
        public void setStyle(BigPictureStyle s) { style = s; }

        public Notification build() {
            Notification.Builder n = new Notification.Builder(mContext, mChannelId).setContentTitle(mContentTitle)
                    .setContentText(mContentText).setContentIntent(mContentIntent).setPriority(mPriority).setGroup(mGroupKey)
                    .setSmallIcon(mNotification.icon).setLargeIcon(largeIcon).setAutoCancel(autoCancel);
            if (style != null) n.setStyle(new Notification.BigPictureStyle().bigPicture((Bitmap) style.mPictureIcon.mObj1));
            return n.build();
        }
    }
}
