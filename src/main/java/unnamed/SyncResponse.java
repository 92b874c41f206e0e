package unnamed;

import java.io.Serializable;

public class SyncResponse implements Serializable {

    @Exposed
    @JsonKey(value = "response")
    private SyncResponseBody response;

    public SyncResponseBody getResponse() {
        return response;
    }

    public class SyncResponseBody{
        @Exposed
        @JsonKey(value = "response_info")
        private Integer responseInfo;
        @Exposed
        @JsonKey(value = "response_message")
        private String responseMessage;
        @Exposed
        @JsonKey(value = "data")
        private SyncData data;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public SyncData getData() {
            return data;
        }
    }

    public class SyncData {
        @Exposed
        @JsonKey(value = "last_sync")
        private String lastSync;

        public String getLastSync() {
            return lastSync;
        }
    }
}
