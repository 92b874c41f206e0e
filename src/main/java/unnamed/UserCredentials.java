package unnamed;

import java.io.Serializable;

public class UserCredentials implements Serializable {
    @Exposed
    @JsonKey(value = "tuya_id")
    private String tuyaId;
    @Exposed
    @JsonKey(value = "contact")
    private String contact;
    @Exposed
    @JsonKey(value = "password")
    private String password;
    @Exposed
    @JsonKey(value = "country_code")
    private String countryCode;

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
