/*
 * Registers the Sina, Wechat, XinGe and Sobot loaders with SdkRegister in that order, each wrapped
 * in an SDKInfo with its matching EnumSDKType tag.
 */
package com.obsatix.sdk;

public class SdkRegisterImpl extends SdkRegister {

    @Override
    public void registSdks() {
        registSdk(new SDKInfo(EnumSDKType.Sina, new SinaSdkLoader()));
        registSdk(new SDKInfo(EnumSDKType.Wechat, new WechatSdkLoader()));
        registSdk(new SDKInfo(EnumSDKType.XinGe, new XinGeSdkLoader()));
        registSdk(new SDKInfo(EnumSDKType.SobotSdk, new SobotSdkLoader()));
    }
}
