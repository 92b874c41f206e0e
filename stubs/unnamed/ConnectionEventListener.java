// Stand-in for the network monitor's bind callback (the current state, reported on bind); the monitor library is served by no registry here.
package unnamed;

public interface ConnectionEventListener {
    void onConnectionChanged(ConnectionEvent event);
}
