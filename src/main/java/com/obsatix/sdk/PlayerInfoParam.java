/*
 * Key strings for player and server details, where each field's value equals its own name; the
 * fields are static but not final.
 */
package com.obsatix.sdk;

public class PlayerInfoParam {
    public static String roleLevel = "roleLevel";
    public static String roleId = "roleId";
    public static String roleName = "roleName";
    public static String serverId = "serverId";
    public static String serverName = "serverName";
    public static String chapter = "chapter";
    public static String roleCTime = "roleCTime";
}
