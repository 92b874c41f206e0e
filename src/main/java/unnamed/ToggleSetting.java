package unnamed;

import java.io.Serializable;

public class ToggleSetting implements Serializable {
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
