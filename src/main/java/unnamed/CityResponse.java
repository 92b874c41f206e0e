package unnamed;

import java.util.List;

public class CityResponse {

    @Exposed
    @JsonKey(value = "response")
    private CityResponseBody response;

    public CityResponseBody getResponse() {
        return response;
    }

    public class CityResponseBody {
        @Exposed
        @JsonKey(value = "response_info")
        private Integer responseInfo;
        @Exposed
        @JsonKey(value = "response_message")
        private String responseMessage;
        @Exposed
        @JsonKey(value = "data")
        private List<City> data;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public List<City> getData() {
            return data;
        }
    }

    public class City {
        @Exposed
        @JsonKey(value = "city_name")
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }
}
