/*
 * Builds a working GoogleMap from two dynamic proxies. One plays the camera-update factory and
 * turns newLatLngZoom into a wrapped CameraPosition. The other plays the map delegate and records
 * camera moves, the my-location flag and the camera-idle listener. panTo then changes the recorded
 * camera and fires that listener, as a user's drag would.
 */
package com.selnotro.selnotro.auth;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The map is Google's (the host's) part: this plays it for a test. It keeps the camera the app moves, and the
 * camera-idle listener, through which the test pans the map as the user would.
 */
public final class HostMap {
    /**
     * Null until the app first moves the camera, and getCameraPosition returns it as it stands.
     */
    CameraPosition camera;
    boolean myLocation;
    private Object idleListener;
    public final GoogleMap map;

    public HostMap() {
        // Only newLatLngZoom is answered, with tilt and bearing 0. Every other factory call
        // returns null, so an update made another way carries no position.
        Object factory = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ICameraUpdateFactoryDelegate.class},
                (proxy, method, args) -> method.getName().equals("newLatLngZoom")
                        ? ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0)) : null);
        try {
            // The static setter is matched by its single ICameraUpdateFactoryDelegate parameter.
            // It is process-wide, so the most recently built HostMap's factory is the one in
            // effect.
            for (Method m : CameraUpdateFactory.class.getMethods()) {
                if (Modifier.isStatic(m.getModifiers())
                        && Arrays.equals(m.getParameterTypes(), new Class<?>[]{ICameraUpdateFactoryDelegate.class})) {
                    m.invoke(null, factory);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "moveCamera":
                            // Unwraps the CameraPosition that the factory proxy wrapped in
                            // newLatLngZoom.
                            camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                            return null;
                        case "getCameraPosition":
                            return camera;
                        case "setMyLocationEnabled":
                            myLocation = (Boolean) args[0];
                            return null;
                        case "setOnCameraIdleListener":
                            idleListener = args[0];
                            return null;
                        default:
                            // A proxy returning null for a primitive return type throws
                            // NullPointerException, so boolean methods get false and everything
                            // else gets null.
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                }));
    }

    /** The user drags the map to the target; when the camera stops, the map tells its idle listener. */
    public void panTo(LatLng target) {
        // Keeps the current zoom, so the app must have moved the camera first. While camera is
        // still null, this line throws NullPointerException.
        camera = new CameraPosition(target, camera.zoom, 0, 0);
        try {
            // setAccessible lets onCameraIdle be invoked when the listener's class is not public.
            // If no listener was set, the NullPointerException surfaces as an AssertionError.
            Method onCameraIdle = idleListener.getClass().getMethod("onCameraIdle");
            onCameraIdle.setAccessible(true);
            onCameraIdle.invoke(idleListener);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
