// Stand-in for androidx.core's NotificationCompat.BigPictureStyle: the picture to show.
package D;

import androidx.core.graphics.drawable.IconCompat;

public final class p_2 {
    public IconCompat b;
}
