package unnamed;

import java.io.Serializable;

public class SerializableStatusResponse implements Serializable {

    @Exposed
    @JsonKey(value = "response")
    private SerializableStatusResponseBody response;

    public SerializableStatusResponseBody getResponse() {
        return response;
    }

    public class SerializableStatusResponseBody {
        @Exposed
        @JsonKey(value = "response_info")
        private Integer responseInfo;

        public Integer getResponseInfo() {
            return responseInfo;
        }

    }
}
