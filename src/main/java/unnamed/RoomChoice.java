/*
 * Serializable holder that pairs a room name with a ticked flag. Because enabled defaults to true,
 * a choice that is never touched counts as selected.
 */
package unnamed;

import java.io.Serializable;

/**
 * A room name offered for a new home in Add_Family, and whether it is ticked (it starts ticked).
 */
public class RoomChoice implements Serializable {
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    String value;
    boolean enabled =true;
}
