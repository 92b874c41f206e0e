/*
 * Gson model of a notification list: "response" holds an integer "response_info" and a "data"
 * array whose elements bind to NotificationItem. getData returns null, not an empty list, when
 * "data" is absent, and getResponse returns null when "response" is.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @Expose
    @SerializedName("response")
    private NotificationResponseBody response;

    public NotificationResponseBody getResponse() {
        return response;
    }

    public class NotificationResponseBody {

        @Expose
        @SerializedName("response_info")
        private Integer responseInfo;

        @Expose
        @SerializedName("data")
        private List<NotificationItem> data;

        public Integer getResponseInfo() {
            return responseInfo;
        }

        public List<NotificationItem> getData() {
            return data;
        }
    }

    /**
     * Every field keeps the raw JSON string, the creation date included, with no parsing. Any key
     * missing from an element leaves its field null. type has no getter and is read through its
     * public field.
     */
    public class NotificationItem {

        @Expose
        @SerializedName("notification_subject")
        public String subject;

        @Expose
        @SerializedName("notification_content")
        public String content;

        @Expose
        @SerializedName("created_dt")
        public String createdDate;

        @Expose
        @SerializedName("notification_image")
        public String imageUrl;

        @Expose
        @SerializedName("notification_url")
        public String url;

        @Expose
        @SerializedName("type")
        public String type;

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getImage() {
            return imageUrl;
        }

        public String getSubject() {
            return subject;
        }

        public String getUrl() {
            return url;
        }
    }
}
