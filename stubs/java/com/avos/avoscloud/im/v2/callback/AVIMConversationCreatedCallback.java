/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCreatedCallback extends AVOSCloud.Reply<AVIMConversation> {
    public abstract void done(AVIMConversation conversation, AVIMException e);

    @Override
    protected final void deliver(AVIMConversation result, Exception e) {
        done(result, (AVIMException) e);
    }
}
