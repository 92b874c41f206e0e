// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.smart.sdk.bean;

public class ProductBean {
    private final String id;

    public ProductBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
