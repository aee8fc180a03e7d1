// Stand-in for the Sobot chat SDK (not served): the chat service's host.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }

    public static String getApi_Host() {
        return apiHost;
    }
}
