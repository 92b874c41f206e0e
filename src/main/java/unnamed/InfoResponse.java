/*
 * Gson model for JSON whose "response" object carries one integer, "response_info", read through
 * public fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoResponse {

    @Expose
    @SerializedName("response")
    public InfoResponseBody response;

    public class InfoResponseBody {
        @Expose
        @SerializedName("response_info")
        public Integer responseInfo;
    }
}
