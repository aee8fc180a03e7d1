/*
 * Holds one constant: a comma-separated list of Weibo permissions, joined at compile time from
 * three literals.
 */
package com.obsatix.cnutil;

public class CNSDKConstants {
    /**
     * The OAuth scope asked of Weibo.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
}
