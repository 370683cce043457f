/* Stand-in for the MiPush SDK (a push service, not served by any registry): a pushed message. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A message pushed to the device, handed to {@link PushMessageReceiver}.
 */
public class MiPushMessage implements Serializable {
    private String title;
    private String content;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
