/*
 * Integer result codes for SDK events. LogoutAccount has the same value, 5, as SwitchAccount, so a
 * receiver cannot tell the two apart.
 */
package com.obsatix.sdk;

public class SDKCodeType {
    public static int InitError = 0;
    public static int LoginFailed = 1;
    public static int LoginSucceed = 2;
    public static int Logining = 3;
    public static int ExitGameSucceed = 4;
    public static int SwitchAccount = 5;
    public static int LogoutAccount = SwitchAccount;
}
