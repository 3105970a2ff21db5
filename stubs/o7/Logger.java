// The app's logging call.
package o7;

public interface Logger {
    void log(String message);
}
