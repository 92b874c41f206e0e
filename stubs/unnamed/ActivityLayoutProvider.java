// Stand-in for the network monitor's "disconnected" callback (Merlin-style Disconnectable); the monitor library is served by no registry here.
package unnamed;

public interface ActivityLayoutProvider {
    void onDisconnected();
}
