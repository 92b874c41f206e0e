// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.event;

import com.tuya.smart.android.common.utils.L;

public final class HomeEventSender {
    private HomeEventSender() {
    }

    /** Nothing in the app subscribes to home events, so the event is only logged. */
    public static void sendHomeDelete(long homeId) {
        L.i("HomeEventSender", "home deleted: " + homeId);
    }
}
