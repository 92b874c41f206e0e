package unnamed;

public class StatusResponse {

    @Exposed
    @JsonKey(value = "response")
    private StatusResponseBody response;

    public StatusResponseBody getResponse() {
        return response;
    }

    public class StatusResponseBody{
        @Exposed
        @JsonKey(value = "response_info")
        private Integer responseInfo;

        public Integer getResponseInfo() {
            return responseInfo;
        }

    }
}
