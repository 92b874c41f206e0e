/*
 * Gson model for {"response": {"response_info", "data": {"user_country_id", "user_mobile_no"}}}.
 * No response_message is mapped, so that key is ignored if it is present. The country id and the
 * mobile number are kept as strings, which keeps leading zeros or a plus sign exactly as sent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @Expose
    @SerializedName(value = "response")
    private UserResponseBody response;

    public UserResponseBody getResponse() {
        return response;
    }

    public class UserResponseBody{
        @Expose
        @SerializedName(value = "response_info")
        private Integer responseInfo;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        /**
         * Null when the JSON has no data key; check it before reading the country id or mobile
         * number.
         */
        public UserData getData() {
            return data;
        }

        @Expose
        @SerializedName(value = "data")
                private UserData data;

    }

    public class UserData {
        @Expose
        @SerializedName(value = "user_country_id")
        private String userCountryId;

        public String getUserCountryId() {
            return userCountryId;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        @Expose
        @SerializedName(value = "user_mobile_no")
        private String userMobileNo;
    }
}
