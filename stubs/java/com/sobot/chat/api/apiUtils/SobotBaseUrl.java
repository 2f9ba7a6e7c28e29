// Stand-in for Sobot's SobotBaseUrl: remembers the API host.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {

    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }
}
