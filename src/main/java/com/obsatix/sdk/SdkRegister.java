/*
 * Subclasses fill the list by calling registSdk from registSdks. getSdks returns the live list
 * rather than a copy, and duplicates are kept.
 */
package com.obsatix.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDKs that a build registers, in registration order.
 */
public abstract class SdkRegister {
    private final List<SDKInfo> sdks = new ArrayList<>();

    public abstract void registSdks();

    protected void registSdk(SDKInfo info) {
        sdks.add(info);
    }

    public List<SDKInfo> getSdks() {
        return sdks;
    }
}
