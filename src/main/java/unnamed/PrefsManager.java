/*
 * Process-wide wrapper over one private SharedPreferences file, "iot_pref". It holds the user
 * record as Gson JSON plus string, boolean and JSON array values by key. setContext must run
 * before any read or write, because every access goes through the stored context and a null one
 * throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONArray;

public class PrefsManager {

    private static volatile PrefsManager instance;
    private Context context;

    private PrefsManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("iot_pref", Context.MODE_PRIVATE);
    }

    public boolean saveUser(UserCredentials user) {
        String usr = new Gson().toJson(user);
        // commit writes synchronously and returns whether it succeeded. The other setters use
        // apply, which returns at once and writes in the background.
        return getPreferences().edit().putString("usr", usr).commit();
    }

    public UserCredentials getUser() {
        String usr = getPreferences().getString("usr", null);
        // With nothing stored, usr is null and Gson returns null, so callers must handle a missing
        // user.
        return new Gson().fromJson(usr, UserCredentials.class);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A missing key and text that is not a JSON array both yield a new empty array.
     */
    public JSONArray getJsonArray(String key) {
        String roomJsonList = getPreferences().getString(key, null);

        if (roomJsonList != null) {
            try {
                return new JSONArray(roomJsonList);
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONArray();
            }
        } else {
            return new JSONArray();
        }
    }

    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean bool) {
        getPreferences().edit().putBoolean(key, bool).apply();
    }

    /**
     * Performs the same write as putString.
     */
    public void storeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defVal) {
        return getPreferences().getString(key, defVal);
    }

    public void removeKey(String key) {
        getPreferences().edit().remove(key).apply();
    }


    public boolean getBoolean(String key, boolean defVal) {
        return getPreferences().getBoolean(key, defVal);
    }

    /**
     * Performs the same write as putBoolean.
     */
    public void storeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
