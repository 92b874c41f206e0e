/*
 * Gson model for a city-list reply shaped as {"response": {"response_info", "response_message",
 * "data": [{"city_name"}]}}. The outer object holds one body, and the body's data list holds the
 * cities. The @SerializedName values give the JSON keys, and @Expose marks each field for Gson
 * builds that only handle annotated fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {

    @Expose
    @SerializedName(value = "response")
    private CityResponseBody response;

    public CityResponseBody getResponse() {
        return response;
    }

    public class CityResponseBody {
        @Expose
        @SerializedName(value = "response_info")
        private Integer responseInfo;
        @Expose
        @SerializedName(value = "response_message")
        private String responseMessage;
        @Expose
        @SerializedName(value = "data")
        private List<City> data;

        /**
         * This is an Integer, so it is null rather than 0 when the key is missing from the JSON.
         */
        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        /**
         * Null when the reply has no data key, because nothing here gives the list a default.
         */
        public List<City> getData() {
            return data;
        }
    }

    public class City {
        @Expose
        @SerializedName(value = "city_name")
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }
}
