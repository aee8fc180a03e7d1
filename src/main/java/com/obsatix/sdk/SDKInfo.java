/*
 * Immutable pair of an EnumSDKType key and its ISdkLoader. SdkRegister stores these pairs and
 * GameActivity walks them.
 */
package com.obsatix.sdk;

/**
 * A registered SDK: its key and its loader.
 */
public class SDKInfo {
    private final EnumSDKType type;
    private final ISdkLoader loader;

    public SDKInfo(EnumSDKType type, ISdkLoader loader) {
        this.type = type;
        this.loader = loader;
    }

    public EnumSDKType getType() {
        return type;
    }

    public ISdkLoader getLoader() {
        return loader;
    }
}
