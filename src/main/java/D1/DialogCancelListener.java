package D1;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/** Dialog button callbacks; the int picks which. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final Context a;
    private final int b;

    public DialogCancelListener(Context a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (b) {
            case 1:
                // Cancel of the offline dialog: close the screen.
                ((Activity) a).finish();
                break;
        }
    }
}
