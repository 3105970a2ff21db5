// Stand-in for Play services' ConnectionResult: an error code and its message.
package connection;

public final class ConnectionStatus {
    public final int code;
    public final String message;

    public ConnectionStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
