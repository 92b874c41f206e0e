/*
 * Retrofit service interface for the app's backend. Each method maps to a path relative to the
 * client's base URL. The returned Call does nothing until it is executed or enqueued, which
 * HomeSyncHelper does through HomeApiClient.getHomeApi(). Form-encoded POSTs send each map entry
 * as one form field, so nested data must already be turned into strings.
 */
package unnamed;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HomeApi {
    @FormUrlEncoded
    @POST("register")
    Call<MessageResponse> register(@FieldMap Map<String, String> mapReq);

    /**
     * This is the only GET and the only call that sends no parameters.
     */
    @GET("get-cities")
    Call<CityResponse> getCities();

    @FormUrlEncoded
    @POST("check-user-by-mobile-no")
    Call<UserResponse> checkUserByMobileNo(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("check-user-by-email")
    Call<UserResponse> checkUserByEmail(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("send-password-mail")
    Call<MessageResponse> sendPasswordMail(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("get-profile")
    Call<UserProfileResponse> getProfile(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("update-profile")
    Call<UserProfileResponse> updateProfile(@FieldMap Map<String, String> mapReq);

    /**
     * The response is typed as Object, so callers get no response model to read.
     */
    @FormUrlEncoded
    @POST("token-update")
    Call<Object> tokenUpdate(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("service-request")
    Call<MessageStatusResponse> serviceRequest(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("get-all-notifications")
    Call<NotificationResponse> getAllNotifications(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("read-status")
    Call<InfoResponse> readStatus(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("create-home")
    Call<StatusResponse> createHome(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("manage-home-user")
    Call<StatusResponse> manageHomeUser(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("delete-device")
    Call<StatusResponse> deleteDevice(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("delete-room")
    Call<StatusResponse> deleteRoom(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("delete-home")
    Call<StatusResponse> deleteHome(@FieldMap Map<String, String> mapReq);

    @FormUrlEncoded
    @POST("exit-remove-home")
    Call<StatusResponse> exitRemoveHome(@FieldMap Map<String, String> mapReq);

    /**
     * HomeSyncHelper compares the returned last-sync value, as a string, with today's date
     * formatted as day/month/year.
     */
    @FormUrlEncoded
    @POST("last-sync")
    Call<SyncResponse> getLastSync(@FieldMap Map<String, String> mapReq);

    /**
     * HomeSyncHelper uses this to post a device's six power readings rather than to fetch
     * anything.
     */
    @FormUrlEncoded
    @POST("power-values")
    Call<SerializableStatusResponse> getPowerValues(@FieldMap Map<String, String> mapReq);

    /**
     * HomeSyncHelper posts a user's is_first flag here and ignores the response.
     */
    @FormUrlEncoded
    @POST("device-information")
    Call<StatusResponse> getDeviceInformation(@FieldMap Map<String, String> mapReq);
}
