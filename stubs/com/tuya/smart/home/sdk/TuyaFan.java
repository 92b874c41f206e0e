// Part of the stand-in for the Tuya Home SDK (no registry serves it): one paired fan and its data points.
package com.tuya.smart.home.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The two fan products. Their data points: P1 1 power, 2 mode "Normal"/"Sleep", 3 speed "1".."5" ("6" boost),
 * 9 LED, 102 timer minutes; P2 1 power, 3 speed (number), 15 LED, 113 sleep, 115 boost, 102 timer minutes.
 * Both report 109 (serial number) and, when 112 is published, the statistics 103 power (W), 104 current (mA),
 * 105 run time (min), 106 energy (Wh), 107 times switched on, 108 commands handled.
 * A fan of any other product id gets P2's points.
 */
public class TuyaFan {
    public static final String P1 = "vyi7ct3rfr8xv4iu";
    public static final String P2 = "8eznhdpldozvmtkk";

    public final String devId;
    public final String productId;
    public String name;
    public final long homeId;
    public final Map<String, Object> dps = new LinkedHashMap<>();
    /** The data points a command may set, with their types. */
    private final Map<String, Class<?>> writable = new LinkedHashMap<>();
    private long tick = System.currentTimeMillis();
    private long timerEnd;
    private long runMs;
    private double energyWh;
    private int switchOns;
    private int commands;

    public TuyaFan(String devId, String productId, String name, long homeId) {
        this.devId = devId;
        this.productId = productId;
        this.name = name;
        this.homeId = homeId;
        writable.put("1", Boolean.class);
        if (P1.equals(productId)) {
            writable.put("2", String.class);
            writable.put("3", String.class);
            writable.put("9", Boolean.class);
        } else {
            writable.put("3", Integer.class);
            writable.put("15", Boolean.class);
            writable.put("113", Boolean.class);
            writable.put("115", Boolean.class);
        }
        writable.put("102", Integer.class);
        for (String dp : writable.keySet()) {
            Class<?> type = writable.get(dp);
            dps.put(dp, type == Boolean.class ? (Object) false : type == Integer.class ? (Object) 0 : "1");
        }
        dps.put("1", false);
        if (P1.equals(productId)) {
            dps.put("2", "Normal");
        } else {
            dps.put("3", 1);
        }
        for (int dp = 103; dp <= 108; dp++) {
            dps.put(String.valueOf(dp), 0);
        }
        dps.put("109", "SN" + TuyaCloud.random(10));
        writable.put("112", Boolean.class);
    }

    /** Applies a command; a point the product lacks is ignored. Returns the points that changed. */
    public Map<String, Object> publish(String json) {
        JSONObject command;
        try {
            command = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new TuyaCloud.Fail("DPS_FORMAT_ERROR", "The data points are not a JSON object");
        }
        long now = System.currentTimeMillis();
        accrue(now);
        Map<String, Object> next = new LinkedHashMap<>();
        for (Iterator<String> keys = command.keys(); keys.hasNext(); ) {
            String dp = keys.next();
            Class<?> type = writable.get(dp);
            Object value = command.opt(dp);
            if (type == null) {
                continue;
            }
            if (type == Integer.class && value instanceof Number) {
                value = ((Number) value).intValue();
            }
            if (!type.isInstance(value)) {
                throw new TuyaCloud.Fail("DPS_TYPE_ERROR", "Data point " + dp + " takes a " + type.getSimpleName());
            }
            if (dp.equals("2") && !value.equals("Normal") && !value.equals("Sleep")
                    || dp.equals("3") && !String.valueOf(value).matches(P1.equals(productId) ? "[1-6]" : "[1-5]")) {
                throw new TuyaCloud.Fail("DPS_VALUE_ERROR", "Data point " + dp + " does not take " + value);
            }
            next.put(dp, value);
        }
        if (!P1.equals(productId) && next.containsKey("3") && !next.containsKey("115")) {
            next.put("115", false); // a speed set on the second product ends its boost
        }
        commands++;
        Map<String, Object> changed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : next.entrySet()) {
            if (!e.getKey().equals("112") && !e.getValue().equals(dps.get(e.getKey()))) {
                if (e.getKey().equals("1") && (Boolean) e.getValue()) {
                    switchOns++;
                }
                dps.put(e.getKey(), e.getValue());
                changed.put(e.getKey(), e.getValue());
            }
        }
        if (next.containsKey("102")) {
            int minutes = (Integer) next.get("102");
            timerEnd = minutes > 0 ? now + minutes * 60000L : 0;
        }
        if (Boolean.TRUE.equals(next.get("112"))) {
            int watts = watts();
            int[] stats = {watts, (int) Math.round(watts * 1000 / 230.0), (int) (runMs / 60000),
                    (int) Math.round(energyWh), switchOns, commands};
            for (int i = 0; i < stats.length; i++) {
                dps.put(String.valueOf(103 + i), stats[i]);
                changed.put(String.valueOf(103 + i), stats[i]);
            }
        }
        return changed;
    }

    /** Brings run time, energy and the timer up to now; a timer that ran out has switched the fan off. */
    void accrue(long now) {
        if (timerEnd > 0 && now >= timerEnd) {
            run(timerEnd);
            dps.put("1", false);
            dps.put("102", 0);
            timerEnd = 0;
        }
        run(now);
        if (timerEnd > 0) {
            dps.put("102", (int) ((timerEnd - now + 59999) / 60000));
        }
    }

    private void run(long until) {
        runMs += Boolean.TRUE.equals(dps.get("1")) ? until - tick : 0;
        energyWh += watts() * (until - tick) / 3600000.0;
        tick = until;
    }

    /** Power drawn now: 10 W plus 10 W a speed step, 75 W on boost, none when off. */
    int watts() {
        if (!Boolean.TRUE.equals(dps.get("1"))) {
            return 0;
        }
        int speed = P1.equals(productId) ? Integer.parseInt((String) dps.get("3")) : (Integer) dps.get("3");
        boolean boost = P1.equals(productId) ? speed == 6 : (Boolean) dps.get("115");
        return boost ? 75 : 10 + 10 * speed;
    }
}
