/*
 * Gson model for a sync reply, {"response": {"response_info", "response_message", "data":
 * {"last_sync"}}}. All three classes are Serializable and the nested ones are static, so the whole
 * tree can be serialized on its own. last_sync is kept as the raw string from the JSON and is
 * never parsed into a time here.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncResponse implements Serializable {

    @Expose
    @SerializedName(value = "response")
    private SyncResponseBody response;

    public SyncResponseBody getResponse() {
        return response;
    }

    public static class SyncResponseBody implements Serializable {
        @Expose
        @SerializedName(value = "response_info")
        private Integer responseInfo;
        @Expose
        @SerializedName(value = "response_message")
        private String responseMessage;
        @Expose
        @SerializedName(value = "data")
        private SyncData data;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        /**
         * Null when the reply has no data key, so check it before calling getLastSync.
         */
        public SyncData getData() {
            return data;
        }
    }

    public static class SyncData implements Serializable {
        @Expose
        @SerializedName(value = "last_sync")
        private String lastSync;

        public String getLastSync() {
            return lastSync;
        }
    }
}
