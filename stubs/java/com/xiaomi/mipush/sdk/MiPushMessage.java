/* Stand-in for the MiPush SDK (a push service, not served by any registry): a pushed message. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A message pushed to the device, handed to {@link PushMessageReceiver}.
 */
public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
