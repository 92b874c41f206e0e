/*
 * Holds one on/off flag, set at construction and through setEnabled, plus listeners that fireEvent
 * calls in the order they were added. Setting the flag notifies no one, so callers must call
 * fireEvent themselves. The copy-on-write list lets a listener add or remove listeners during
 * fireEvent without breaking the loop that is running.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableToggle {
    private boolean enabled;
    public ObservableToggle(boolean on) {
        this.enabled = on;
    }

    public final void setEnabled(boolean on) {
        this.enabled = on;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void fireEvent() {
        for (Listener l : listeners) {
            l.onChanged();
        }
    }

    private CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    public abstract void refresh();

    public interface Listener {
        void onChanged();
    }
}
