/*
 * Gson model for a flat JSON object with the keys tuya_id, contact, password and country_code.
 * Every field is marked @Expose, so Gson builds that only handle annotated fields still write and
 * read all four. The class is also Serializable, and tuyaId can be set but not read through it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCredentials implements Serializable {
    @Expose
    @SerializedName(value = "tuya_id")
    private String tuyaId;
    @Expose
    @SerializedName(value = "contact")
    private String contact;
    @Expose
    @SerializedName(value = "password")
    private String password;
    @Expose
    @SerializedName(value = "country_code")
    private String countryCode;

    /**
     * Only a setter is given for this field; its value leaves the object only through Gson or Java
     * serialization.
     */
    public void setTuyaId(String tuyaId) {
        this.tuyaId = tuyaId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
