// Stand-in for the XinGe push SDK (not served): the style of a push notification.
package com.tencent.android.tpush;

import android.net.Uri;

/**
 * Only records the settings for toString, while the XinGe SDK builder also builds the Android
 * notification from them.
 */
public class XGCustomPushNotificationBuilder {
    private Uri sound;
    private int defaults;
    private int smallIcon;
    private int icon;

    public XGCustomPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGCustomPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "sound=" + sound + ", defaults=" + defaults + ", smallIcon=0x"
                + Integer.toHexString(smallIcon) + ", icon=0x" + Integer.toHexString(icon);
    }
}
