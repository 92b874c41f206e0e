// Stand-in for the network monitor's logger hub, with attachable handlers; the monitor library is served by no registry here.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitorLog {
    private static final List<LogHandler> handlers = new CopyOnWriteArrayList<>();

    public interface LogHandler {
        void error(Object... args);

        void warn(Object... args);

        void debug(Object... args);
    }

    private NetworkMonitorLog() {
    }

    public static void attach(LogHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void detach(LogHandler handler) {
        handlers.remove(handler);
    }

    static void debug(Object... args) {
        for (LogHandler handler : handlers) {
            handler.debug(args);
        }
    }
}
