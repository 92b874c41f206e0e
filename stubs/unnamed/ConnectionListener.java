// Stand-in for the network monitor's "connected" callback (Merlin-style Connectable); the monitor library is served by no registry here.
package unnamed;

public interface ConnectionListener {
    void onConnected();
}
