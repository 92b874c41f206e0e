// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Raw cloud APIs. Served: "tuya.m.country.list" (from countries.json beside TuyaHomeSdk). */
public class ITuyaSmartRequest {
    /** Answers the JSON as parsed (a JSONArray) when clazz is null, else as its text. */
    @SuppressWarnings("unchecked")
    public <T> void requestWithApiNameWithoutSession(String apiName, String version, Map<String, Object> postData,
                                                     Class<T> clazz, ITuyaDataCallback<T> callback) {
        TuyaCloud.call(() -> {
            // Only this API is answered here, from a bundled file, while the SDK passes any API
            // name and version to the Tuya cloud.
            if (!"tuya.m.country.list".equals(apiName)) {
                throw new TuyaCloud.Fail("API_NOT_EXIST", "Unknown API " + apiName + " " + version);
            }
            try (InputStream in = TuyaHomeSdk.class.getResourceAsStream("countries.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                String json = new String(out.toByteArray(), StandardCharsets.UTF_8);
                return (T) (clazz == null ? new JSONArray(json) : json);
            } catch (IOException | JSONException | NullPointerException e) {
                throw new TuyaCloud.Fail("SERVICE_ERROR", "Country list unavailable: " + e);
            }
        }, callback::onSuccess, callback::onError);
    }
}
