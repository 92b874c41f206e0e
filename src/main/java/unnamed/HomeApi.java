package unnamed;

import java.util.Map;

/**
 * Server endpoints, one method per path. Every method but getCities takes a string-to-string map.
 * Callers turn numbers, flags and lists into strings first, and lists go as JSON array text.
 */
public interface HomeApi {
    @eys
    @ezc(a = "register")
    exx<MessageResponse> register(@eyr Map<String, String> mapReq);

    /**
     * Takes no parameters and carries a different annotation from every other method here.
     */
    @eyt(a = "get-cities")
    exx<CityResponse> getCities();

    @eys
    @ezc(a = "check-user-by-mobile-no")
    exx<UserResponse> checkUserByMobileNo(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "check-user-by-email")
    exx<UserResponse> checkUserByEmail(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "send-password-mail")
    exx<MessageResponse> sendPasswordMail(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "get-profile")
    exx<UserProfileResponse> getProfile(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "update-profile")
    exx<UserProfileResponse> updateProfile(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "token-update")
    exx<Object> tokenUpdate(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "service-request")
    exx<MessageStatusResponse> serviceRequest(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "get-all-notifications")
    exx<NotificationResponse> getAllNotifications(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "read-status")
    exx<InfoResponse> readStatus(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "create-home")
    exx<StatusResponse> createHome(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "manage-home-user")
    exx<StatusResponse> manageHomeUser(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "delete-device")
    exx<StatusResponse> deleteDevice(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "delete-room")
    exx<StatusResponse> deleteRoom(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "delete-home")
    exx<StatusResponse> deleteHome(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "exit-remove-home")
    exx<StatusResponse> exitRemoveHome(@eyr Map<String, String> mapReq);

    @eys
    @ezc(a = "last-sync")
    exx<SyncResponse> getLastSync(@eyr Map<String, String> mapReq);

    /**
     * Called with the six power values in the request map, despite the get prefix.
     */
    @eys
    @ezc(a = "power-values")
    exx<SerializableStatusResponse> getPowerValues(@eyr Map<String, String> mapReq);

    /**
     * Used to send the is_first flag, despite its name.
     */
    @eys
    @ezc(a = "device-information")
    exx<StatusResponse> getDeviceInformation(@eyr Map<String, String> mapReq);
}
