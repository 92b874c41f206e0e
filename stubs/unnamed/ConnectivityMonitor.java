// Stand-in for the network monitor's one-shot connectivity query (Merlin-style MerlinsBeard), reading the real ConnectivityManager; the monitor library is served by no registry here.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityMonitor {
    private final ConnectivityManager connectivityManager;

    private ConnectivityMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        public ConnectivityMonitor register(Context context) {
            return new ConnectivityMonitor(context);
        }
    }
}
