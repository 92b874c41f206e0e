/*
 * Serializable record of a labelled count tied to a home and a room, filled through setters. count
 * starts at 0 and label at null until they are set, and homeId can be written but is never read
 * back through this class.
 */
package unnamed;

import java.io.Serializable;

public class TallyRecord implements Serializable {
    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    long homeId;
    long roomId;
    String label;
    int count;

}
