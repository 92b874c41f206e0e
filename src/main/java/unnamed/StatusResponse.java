/*
 * Gson model for {"response": {"response_info", "response_message"}}. The body is a non-static
 * inner class, and neither class implements Serializable. So, unlike SerializableStatusResponse,
 * this model cannot be passed where a Serializable is required.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName(value = "response")
    private StatusResponseBody response;

    public StatusResponseBody getResponse() {
        return response;
    }

    public class StatusResponseBody{
        @Expose
        @SerializedName(value = "response_info")
        private Integer responseInfo;

        /**
         * Null when the key is absent; unboxing it to int would then throw.
         */
        public Integer getResponseInfo() {
            return responseInfo;
        }

        @Expose
        @SerializedName(value = "response_message")
        private String responseMessage;

        public String getResponseMessage() {
            return responseMessage;
        }

    }
}
