package unnamed;

import java.io.Serializable;

public class DeviceRecord implements Serializable {
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setEnabled(Boolean enabled) {this.enabled = enabled;}

    long id;
    String name;
    String address;
    Boolean enabled;
    long timestamp = 0;
    String description = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    int status = -1;
}
