// Stands in for the project's own backend server, which is not available: the app reaches it
// through unnamed.HomeApi / unnamed.HomeApiClient (base URL: string resource base_url). It serves
// every HomeApi path on 127.0.0.1, form-encoded POSTs (get-cities a GET), and answers in the
// envelope {"response":{"response_info":..,"response_message":..,"data":..}} from the state it
// keeps in memory. Run beside the app with: java backend.BackendServer [port] (default 8089).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    /** Format of a notification's created_dt. */
    static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Format of last-sync's date (the app compares it with today as dd/MM/yyyy). */
    static final DateTimeFormatter SYNC_DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Gson gson = new Gson();
    private HttpServer server;

    private final Map<String, User> users = new LinkedHashMap<>();                  // by mobile number
    private final Map<String, Home> homes = new LinkedHashMap<>();                  // by tuya_home_id
    private final Map<String, List<Map<String, String>>> powerValues = new HashMap<>(); // by device id
    private final Map<String, List<Notice>> notices = new HashMap<>();              // by Tuya user id
    private final List<Map<String, String>> serviceRequests = new ArrayList<>();

    /** Profile fields as the app reads them; the rest is not sent. */
    static class User {
        String user_name, user_email, user_mobile_no, user_dob, user_country, user_country_id, user_profile_pic;
        transient String tuyaId, mobileType, mobileToken;
    }

    static class Home {
        String name, location, latitude, longitude;
        final Map<String, String> members = new LinkedHashMap<>();         // user id -> is_admin
        Map<String, String> rooms = new LinkedHashMap<>();                 // room id -> name
        Map<String, Map<String, String>> devices = new LinkedHashMap<>();  // device id -> its fields
    }

    static class Notice {
        String notification_subject, notification_content, created_dt, notification_image, notification_url, type;
        transient boolean read;
    }

    private static class Reply {
        final int info;
        final String message;
        final Object data;

        Reply(int info, String message, Object data) {
            this.info = info;
            this.message = message;
            this.data = data;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts a server with empty state on 127.0.0.1:port. */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in cannot listen on port " + port, e);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized void reset() {
        users.clear();
        homes.clear();
        powerValues.clear();
        notices.clear();
        serviceRequests.clear();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        boolean get = path.equals("get-cities");
        if (!ex.getRequestMethod().equals(get ? "GET" : "POST")) {
            ex.sendResponseHeaders(405, -1);
            ex.close();
            return;
        }
        Map<String, String> f = readForm(ex);
        Reply r;
        switch (path) {
            case "get-cities": r = getCities(); break;
            case "register": r = register(f); break;
            case "send-password-mail": r = sendPasswordMail(f); break;
            case "check-user-by-mobile-no": r = userReply(users.get(f.get("user_mobile_no"))); break;
            case "check-user-by-email": r = userReply(userByEmail(f.get("user_email"))); break;
            case "get-profile": r = userReply(userByTuyaId(f.get("tuya_user_id"))); break;
            case "update-profile": r = updateProfile(f); break;
            case "token-update": r = tokenUpdate(f); break;
            case "service-request": r = serviceRequest(f); break;
            case "get-all-notifications": r = allNotifications(f.get("tuya_id")); break;
            case "read-status": r = readStatus(f.get("tuya_id")); break;
            case "create-home": r = createHome(f); break;
            case "manage-home-user": r = manageHomeUser(f); break;
            case "delete-device": r = deleteDevice(f.get("tuya_device_id")); break;
            case "delete-room": r = deleteRoom(f.get("tuya_home_id"), f.get("tuya_room_id")); break;
            case "delete-home": r = deleteHome(f.get("tuya_home_id")); break;
            case "exit-remove-home": r = exitHome(f.get("tuya_home_id"), f.get("tuya_user_id")); break;
            case "last-sync": r = lastSync(f.get("device_id")); break;
            case "power-values": r = savePowerValues(f); break;
            case "device-information": r = deviceInformation(f); break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        System.out.println("backend: " + path + " -> " + r.info + " " + r.message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("response_info", r.info);
        body.put("response_message", r.message);
        body.put("data", r.data);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("response", body);
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String key(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private Reply getCities() throws IOException {
        List<Map<String, String>> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!blank(line)) cities.add(Map.of("city_name", line.trim()));
            }
        }
        return cities.isEmpty() ? new Reply(0, "No Data Found", null) : new Reply(1, "success", cities);
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (!blank(email) && email.trim().equalsIgnoreCase(u.user_email)) return u;
        }
        return null;
    }

    private User userByTuyaId(String tuyaId) {
        for (User u : users.values()) {
            if (!blank(tuyaId) && tuyaId.equals(u.tuyaId)) return u;
        }
        return null;
    }

    private static Reply userReply(User u) {
        return u == null ? new Reply(0, "User not found", null) : new Reply(1, "User found", u);
    }

    private Reply register(Map<String, String> f) {
        return addUser(f.get("user_name"), f.get("user_email"), f.get("user_mobile_no"), f.get("user_dob"), f);
    }

    /** The Google sign-up: registers the user and mails them their account details. */
    private Reply sendPasswordMail(Map<String, String> f) {
        Reply r = addUser(f.get("user_name"), f.get("email"), f.get("mobile"), "", f);
        if (r.info == 1) {
            System.out.println("backend mail to " + f.get("email") + ": your Selnotro account for mobile "
                    + f.get("mobile") + " is ready; sign in with the password you chose ("
                    + key(f.get("password")).length() + " characters)");
        }
        return r;
    }

    private Reply addUser(String name, String email, String mobile, String dob, Map<String, String> f) {
        if (blank(mobile)) return new Reply(0, "Mobile number is required", null);
        if (users.containsKey(mobile.trim())) return new Reply(0, "Mobile number already exist", null);
        if (userByEmail(email) != null) return new Reply(0, "Email already exist", null);
        User u = new User();
        u.user_name = name;
        u.user_email = key(email);
        u.user_mobile_no = mobile.trim();
        u.user_dob = dob;
        u.user_country = f.get("user_country");
        u.user_country_id = f.get("user_country_id");
        u.user_profile_pic = "";
        u.tuyaId = f.get("tuya_id");
        u.mobileType = f.get("mobile_type");
        u.mobileToken = f.get("mobile_token");
        users.put(u.user_mobile_no, u);
        notify(u.tuyaId, "welcome", "Welcome to Selnotro",
                "Hi " + name + ", your account for " + u.user_mobile_no + " is ready.");
        if (!blank(u.tuyaId)) notices.get(u.tuyaId).get(0).notification_url = APP_GUIDE;
        return new Reply(1, "User registered successfully", null);
    }

    private Reply updateProfile(Map<String, String> f) {
        User u = userByTuyaId(f.get("tuya_user_id"));
        if (u == null) return new Reply(0, "User not found", null);
        User other = userByEmail(f.get("user_email"));
        if (other != null && other != u) return new Reply(0, "Email already exist", null);
        if (f.containsKey("user_name")) u.user_name = f.get("user_name");
        if (f.containsKey("user_email")) u.user_email = key(f.get("user_email"));
        if (f.containsKey("user_dob")) u.user_dob = f.get("user_dob");
        if (f.containsKey("user_profile_pic")) u.user_profile_pic = f.get("user_profile_pic");
        return new Reply(1, "Profile updated successfully", u);
    }

    private Reply tokenUpdate(Map<String, String> f) {
        User u = userByTuyaId(f.get("tuya_id"));
        if (u == null) return new Reply(0, "User not found", null);
        u.mobileToken = f.get("token_id");
        u.mobileType = f.get("mobile_type");
        return new Reply(1, "Token updated successfully", null);
    }

    private Reply serviceRequest(Map<String, String> f) {
        if (blank(f.get("tuya_user_id")) || blank(f.get("tuya_device_id"))) {
            return new Reply(0, "Please select Home and Device", null);
        }
        if (blank(f.get("service_req_comment"))) return new Reply(0, "Please enter Comments", null);
        serviceRequests.add(f);
        int number = serviceRequests.size();
        Home home = homes.get(key(f.get("tuya_home_id")));
        Map<String, String> device = home == null ? null : home.devices.get(f.get("tuya_device_id"));
        String deviceName = device == null ? f.get("tuya_device_id") : device.get("device_name");
        notify(f.get("tuya_user_id"), "contact_service", "Service request #" + number + " received",
                "We have received your request for " + deviceName + ": \"" + f.get("service_req_comment").trim()
                        + "\". Our service team will contact you soon.");
        return new Reply(1, "Your service request #" + number + " has been registered. Our team will contact you soon.", null);
    }

    /** The app guide video that the Help screen opens too: the welcome notification links to it. */
    private static final String APP_GUIDE = "https://www.youtube.com/watch?v=TtWM2OIAVuI";

    private void notify(String tuyaId, String type, String subject, String content) {
        if (blank(tuyaId)) return;
        Notice n = new Notice();
        n.type = type;
        n.notification_subject = subject;
        n.notification_content = content;
        n.created_dt = LocalDateTime.now().format(CREATED);
        n.notification_image = "";
        n.notification_url = "";
        notices.computeIfAbsent(tuyaId, k -> new ArrayList<>()).add(0, n);
    }

    /** The user's unread notifications, newest first. */
    private Reply allNotifications(String tuyaId) {
        List<Notice> unread = new ArrayList<>();
        for (Notice n : notices.getOrDefault(key(tuyaId), new ArrayList<>())) {
            if (!n.read) unread.add(n);
        }
        return new Reply(1, "success", unread);
    }

    private Reply readStatus(String tuyaId) {
        if (blank(tuyaId)) return new Reply(0, "User not found", null);
        for (Notice n : notices.getOrDefault(tuyaId, new ArrayList<>())) {
            n.read = true;
        }
        return new Reply(1, "Notifications cleared", null);
    }

    private List<Map<String, String>> parseList(String json) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Mirrors a home as the app sees it: its details, the syncing member, its rooms and devices. */
    private Reply createHome(Map<String, String> f) {
        List<Map<String, String>> rooms = parseList(f.get("tuya_room_list"));
        List<Map<String, String>> devices = parseList(f.get("tuya_device_list"));
        if (blank(f.get("tuya_home_id")) || rooms == null || devices == null) {
            return new Reply(0, "Invalid home details", null);
        }
        Home home = homes.computeIfAbsent(key(f.get("tuya_home_id")), k -> new Home());
        home.name = f.get("tuya_home_name");
        home.location = f.get("tuya_home_location");
        home.latitude = f.get("latitude");
        home.longitude = f.get("longitude");
        if (!blank(f.get("tuya_user_id"))) home.members.put(f.get("tuya_user_id"), f.get("is_admin"));
        home.rooms = new LinkedHashMap<>();
        for (Map<String, String> room : rooms) home.rooms.put(room.get("tuya_room_id"), room.get("tuya_room_name"));
        home.devices = new LinkedHashMap<>();
        for (Map<String, String> device : devices) home.devices.put(device.get("tuya_device_id"), device);
        return new Reply(1, "Home details saved successfully", null);
    }

    private Reply manageHomeUser(Map<String, String> f) {
        Home home = homes.get(key(f.get("tuya_home_id")));
        if (home == null) return new Reply(0, "Home not found", null);
        home.members.put(f.get("tuya_user_id"), f.get("is_admin"));
        return new Reply(1, "Home user saved successfully", null);
    }

    private Reply deleteDevice(String deviceId) {
        for (Home home : homes.values()) {
            if (home.devices.remove(deviceId) != null) {
                powerValues.remove(deviceId);
                return new Reply(1, "Device deleted successfully", null);
            }
        }
        return new Reply(0, "Device not found", null);
    }

    /** Removes the room; its devices stay in the home without a room. */
    private Reply deleteRoom(String homeId, String roomId) {
        Home home = homes.get(key(homeId));
        if (home == null || home.rooms.remove(roomId) == null) return new Reply(0, "Room not found", null);
        for (Map<String, String> device : home.devices.values()) {
            if (roomId.equals(device.get("tuya_room_id"))) device.remove("tuya_room_id");
        }
        return new Reply(1, "Room deleted successfully", null);
    }

    private Reply deleteHome(String homeId) {
        return homes.remove(key(homeId)) == null ? new Reply(0, "Home not found", null)
                : new Reply(1, "Home deleted successfully", null);
    }

    private Reply exitHome(String homeId, String userId) {
        Home home = homes.get(key(homeId));
        if (home == null) return new Reply(0, "Home not found", null);
        if (home.members.remove(userId) == null) return new Reply(0, "User is not a member of this home", null);
        return new Reply(1, "Removed from home successfully", null);
    }

    /** The day the device last sent power values, or "No Data Found". */
    private Reply lastSync(String deviceId) {
        List<Map<String, String>> values = powerValues.get(key(deviceId));
        if (values == null || values.isEmpty()) return new Reply(0, "No Data Found", null);
        return new Reply(1, "success", Map.of("last_sync", values.get(values.size() - 1).get("date")));
    }

    private Reply savePowerValues(Map<String, String> f) {
        if (blank(f.get("device_id"))) return new Reply(0, "Device not found", null);
        Map<String, String> record = new HashMap<>(f);
        record.put("date", LocalDate.now().format(SYNC_DAY));
        powerValues.computeIfAbsent(f.get("device_id").trim(), k -> new ArrayList<>()).add(record);
        return new Reply(1, "success", null);
    }

    /** Sent when a device is paired; is_first is "1" when it is the home's first device. */
    private Reply deviceInformation(Map<String, String> f) {
        if (blank(f.get("tuya_user_id"))) return new Reply(0, "User not found", null);
        boolean first = "1".equals(f.get("is_first"));
        notify(f.get("tuya_user_id"), "device_connected", first ? "Your first device is connected" : "Device connected",
                first ? "Your first Selnotro device is connected. Welcome to your smart home!"
                        : "A new device has been connected to your home.");
        return new Reply(1, "success", null);
    }
}
