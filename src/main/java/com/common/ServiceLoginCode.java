package com.common;

public class ServiceLoginCode {
    public static int LoginSucesss = 0;
    public static int LoginFailed = 1;
    public static int UserCanceled = 2;
}
