// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.bean;

/** A home's secondary detail (product references, device properties); the stand-in's fans have none. */
public class TuyaSecondaryListDataBean {
}
