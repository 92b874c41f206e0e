// Stand-in for the network monitor's status object; the monitor library is served by no registry here.
package unnamed;

public class ConnectionEvent {
    private final boolean connected;

    ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
