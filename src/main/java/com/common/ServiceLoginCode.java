/*
 * Login outcome codes that the game receives under the LoginCode key.
 */
package com.common;

public class ServiceLoginCode {
    public static int LoginSuccess = 0;
    public static int LoginFailed = 1;
    public static int UserCanceled = 2;
}
