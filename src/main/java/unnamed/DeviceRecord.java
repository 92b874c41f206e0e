/*
 * Serializable holder for one device's home id, device id, name, online flag and room placement,
 * filled through setters. The room fields start at roomId 0, roomName "" and roomIndex -1, so a
 * record read before any room setter runs gives these values and not null. The online flag is a
 * Boolean object and stays null until setOnline is called.
 */
package unnamed;

import java.io.Serializable;

public class DeviceRecord implements Serializable {
    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRoomId(long value) {
        roomId = value;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    public void setOnline(Boolean online) {this.online = online;}

    long homeId;
    String deviceId;
    String deviceName;
    Boolean online;
    long roomId = 0;
    String roomName = "";

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    /**
     * Starts at -1, a value that no list position can take.
     */
    int roomIndex = -1;
}
