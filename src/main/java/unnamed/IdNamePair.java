/*
 * Serializable pair of a numeric id and a name, read and written through plain accessors. The id
 * is 0 and the name is null until they are set.
 */
package unnamed;

import java.io.Serializable;

public class IdNamePair implements Serializable {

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

    long id;
    String name;
}
