// Stand-in for Firebase's RemoteMessage.Notification: title and body of a notification message.
package x4;

import com.google.android.gms.common.internal.e_2;

public final class o_2 {
    public final String a;
    public final String b;

    public o_2(e_2 e) {
        a = e.a("title");
        b = e.a("body");
    }
}
