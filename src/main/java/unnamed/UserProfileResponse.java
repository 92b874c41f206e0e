/*
 * Gson model of a profile reply: "response" holds an integer "response_info", a string
 * "response_message" and a "data" object bound to UserProfileData. Each value is read through a
 * getter and is null when its key is missing, including the whole body or the data object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {

    @Expose
    @SerializedName("response")
    private UserProfileResponseBody response;

    public UserProfileResponseBody getResponse() {
        return response;
    }

    public class UserProfileResponseBody {

        @Expose
        @SerializedName("response_info")
        private Integer responseInfo;

        @Expose
        @SerializedName("response_message")
        private String responseMessage;

        @Expose
        @SerializedName("data")
        private UserProfileData data;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public UserProfileData getData() {
            return data;
        }
    }

    /**
     * Every field is a raw string, so the date of birth, country id and mobile number arrive
     * unparsed and unvalidated. Each field maps one "user_" key of the data object.
     */
    public class UserProfileData {

        @Expose
        @SerializedName("user_name")
        private String userName;

        @Expose
        @SerializedName("user_email")
        private String email;

        @Expose
        @SerializedName("user_mobile_no")
        private String mobileNo;

        @Expose
        @SerializedName("user_dob")
        private String dob;

        @Expose
        @SerializedName("user_country")
        private String country;

        @Expose
        @SerializedName("user_country_id")
        private String countryId;

        @Expose
        @SerializedName("user_profile_pic")
        private String profilePic;

        public String getUserName() {
            return userName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDob() {
            return dob;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getProfilePic() {
            return profilePic;
        }
    }
}
