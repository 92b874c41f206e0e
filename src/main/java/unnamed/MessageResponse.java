/*
 * Gson model for JSON whose "response" object holds an integer "response_info" and a string
 * "response_message", read only through getters. An absent key leaves its boxed field null, so
 * callers must check before unboxing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @Expose
    @SerializedName("response")
    private MessageResponseBody response;

    public MessageResponseBody getResponse() {
        return response;
    }

    public class MessageResponseBody {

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
