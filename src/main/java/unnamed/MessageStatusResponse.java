/*
 * Gson model of a status reply whose "response" object holds an integer "response_info" and a text
 * "response_message", read through getters on the nested body. A getter returns null when its key
 * or the whole "response" object is missing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageStatusResponse {

    @Expose
    @SerializedName("response")
    private MessageStatusResponseBody response;

    public MessageStatusResponseBody getResponse() {
        return response;
    }

    public class MessageStatusResponseBody {

        @Expose
        @SerializedName("response_info")
        private Integer responseInfo;

        @Expose
        @SerializedName("response_message")
        private String responseMessage;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }
    }

}
