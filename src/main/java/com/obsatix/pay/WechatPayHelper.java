/*
 * Keeps one process-wide IWXAPI handle, which each setIWXAPI call replaces.
 */
package com.obsatix.pay;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the WeChat API that login and pay share.
 */
public class WechatPayHelper {
    private static IWXAPI wechatApi;

    public static void setIWXAPI(IWXAPI api) {
        wechatApi = api;
    }
}
