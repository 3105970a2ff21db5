// Stand-in for the Google Mobile Ads SDK's runtime: its error reporter logs what it is given.
package runtime;

import android.util.Log;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void zzu(Throwable error, String where) {
            Log.e("Ads", where, error);
        }
    }
}
