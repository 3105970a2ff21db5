// Part of the Timber stand-in: the app's logger, which is Timber's forest.
package o7;

public final class AppLogger {
    public static final Logger logger = c_2.a;
}
