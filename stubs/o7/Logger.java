// Part of the Timber stand-in: the app's logging call.
package o7;

public interface Logger {
    void log(String message);
}
