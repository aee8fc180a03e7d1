/*
 * Reports a constant channel: getPublishChannel always returns PUBLISH_AMS_Android_CN, which is
 * "ams_android_cn".
 */
package com.obsatix.publish;

public class PublishImpl implements IPublishChannel {
    @Override
    public String getPublishChannel() {
        return IPublishChannel.PUBLISH_AMS_Android_CN;
    }
}
