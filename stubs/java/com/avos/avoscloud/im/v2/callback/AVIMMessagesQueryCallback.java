/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public abstract class AVIMMessagesQueryCallback extends AVOSCloud.Reply<List<AVIMMessage>> {
    public abstract void done(List<AVIMMessage> messages, AVIMException e);

    @Override
    protected final void deliver(List<AVIMMessage> result, Exception e) {
        done(result, (AVIMException) e);
    }
}
