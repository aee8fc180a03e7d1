/*
 * Lists the tags an SDKInfo can carry when it is registered; SdkRegisterImpl uses four of them:
 * Sina, Wechat, XinGe and SobotSdk.
 */
package com.obsatix.sdk;

public enum EnumSDKType {
    Google,
    VK,
    Twitter,
    Line,
    Sina,
    Wechat,
    JPush,
    XinGe,
    HuaWei,
    Vivo,
    Oppo,
    UC,
    Tencent,
    BaiDu,
    XiaoMi,
    TTYY,
    BiLi,
    GoogleV3Pay,
    SobotSdk,
    Cn4399,
    Shark,
    Honor,
    GlobalLandPage,
    DY,
    GuoPan,
    FSK,
    ShareSDK,
    RUStore,
    YouLong
}
