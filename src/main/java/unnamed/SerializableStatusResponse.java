/*
 * Gson model for a status-only reply, {"response": {"response_info", "response_message"}}. Both
 * classes implement Serializable, and the body is a static nested class. So an instance can be
 * serialized whole without any enclosing object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SerializableStatusResponse implements Serializable {

    @Expose
    @SerializedName(value = "response")
    private SerializableStatusResponseBody response;

    public SerializableStatusResponseBody getResponse() {
        return response;
    }

    public static class SerializableStatusResponseBody implements Serializable {
        @Expose
        @SerializedName(value = "response_info")
        private Integer responseInfo;

        /**
         * Null rather than 0 when response_info is missing, so unboxing this into an int would
         * throw.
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
