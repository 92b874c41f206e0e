package unnamed;

public class UserResponse {

    @Exposed
    @JsonKey(value = "response")
    private UserResponseBody response;

    public UserResponseBody getResponse() {
        return response;
    }

    public class UserResponseBody{
        @Exposed
        @JsonKey(value = "response_info")
        private Integer responseInfo;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public UserData getData() {
            return data;
        }

        @Exposed
        @JsonKey(value = "data")
                private UserData data;

    }

    public class UserData {
        @Exposed
        @JsonKey(value = "user_country_id")
        private String userCountryId;

        public String getUserCountryId() {
            return userCountryId;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        @Exposed
        @JsonKey(value = "user_mobile_no")
        private String userMobileNo;
    }
}
