/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback extends AVOSCloud.Reply<Void> {
    public abstract void done(AVIMException e);

    @Override
    protected final void deliver(Void result, Exception e) {
        done((AVIMException) e);
    }
}
