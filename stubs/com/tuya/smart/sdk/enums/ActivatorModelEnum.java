// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    /**
     * The SDK's enum also has TY_AP for access-point pairing.
     */
    TY_EZ
}
