// Stand-in for the network monitor's "disconnected" callback; the monitor library is served by no registry here.
package unnamed;

public interface DisconnectionListener {
    void onDisconnected();
}
