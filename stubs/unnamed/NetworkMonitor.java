// Stand-in for the network monitor (a builder, callbacks to register, bind/unbind), watching the real ConnectivityManager; the monitor library is served by no registry here.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
    private final Context context;
    private final ConnectivityChecker connectivityChecker;
    private final List<ConnectionListener> connectionListeners;
    private final List<DisconnectionListener> disconnectionListeners;
    private final List<ConnectionEventListener> connectionEventListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver receiver;
    private boolean connected;

    private NetworkMonitor(Context context, Builder builder) {
        this.context = context;
        this.connectivityChecker = new ConnectivityChecker.Builder().create(context);
        this.connectionListeners = builder.connectionListeners ? new ArrayList<>() : null;
        this.disconnectionListeners = builder.disconnectionListeners ? new ArrayList<>() : null;
        this.connectionEventListeners = builder.connectionEventListeners ? new ArrayList<>() : null;
    }

    public void register(ConnectionListener listener) {
        add(connectionListeners, listener, "withConnectionListeners");
    }

    public void register(DisconnectionListener listener) {
        add(disconnectionListeners, listener, "withDisconnectionListeners");
    }

    public void register(ConnectionEventListener listener) {
        add(connectionEventListeners, listener, "withConnectionEventListeners");
    }

    private static <T> void add(List<T> list, T listener, String builderCall) {
        if (list == null) {
            throw new IllegalStateException("You must call " + builderCall + "() before registering");
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Starts watching connectivity; the current state reaches the ConnectionEventListeners in a later main-loop turn. */
    public void bind() {
        if (receiver != null) {
            return;
        }
        connected = connectivityChecker.isConnected();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onNetworkChange();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        mainHandler.post(this::reportBind);
    }

    public void unbind() {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    private void reportBind() {
        if (receiver == null || connectionEventListeners == null) {
            return;
        }
        ConnectionEvent event = new ConnectionEvent(connectivityChecker.isConnected());
        NetworkMonitorLog.debug("bind: connected=" + event.isConnected());
        for (ConnectionEventListener listener : new ArrayList<>(connectionEventListeners)) {
            listener.onConnectionChanged(event);
        }
    }

    private void onNetworkChange() {
        boolean now = connectivityChecker.isConnected();
        if (receiver == null || now == connected) {
            return;
        }
        connected = now;
        NetworkMonitorLog.debug("connectivity changed: connected=" + now);
        if (now && connectionListeners != null) {
            for (ConnectionListener listener : new ArrayList<>(connectionListeners)) {
                listener.onConnected();
            }
        } else if (!now && disconnectionListeners != null) {
            for (DisconnectionListener listener : new ArrayList<>(disconnectionListeners)) {
                listener.onDisconnected();
            }
        }
    }

    public static class Builder {
        private boolean connectionListeners;
        private boolean disconnectionListeners;
        private boolean connectionEventListeners;

        public Builder withConnectionListeners() {
            connectionListeners = true;
            return this;
        }

        public Builder withDisconnectionListeners() {
            disconnectionListeners = true;
            return this;
        }

        public Builder withConnectionEventListeners() {
            connectionEventListeners = true;
            return this;
        }

        public NetworkMonitor build(Context context) {
            return new NetworkMonitor(context, this);
        }
    }
}
