// The app's logger: Timber's debug log.
package o7;

import timber.log.Timber;

public final class AppLogger {
    public static final Logger logger = message -> Timber.d(message);
}
