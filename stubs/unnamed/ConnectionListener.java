// Stand-in for the network monitor's "connected" callback; the monitor library is served by no registry here.
package unnamed;

public interface ConnectionListener {
    void onConnected();
}
