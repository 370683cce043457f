/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback extends AVOSCloud.Reply<AVIMClient> {
    public abstract void done(AVIMClient client, AVIMException e);

    @Override
    protected final void deliver(AVIMClient result, Exception e) {
        done(result, (AVIMException) e);
    }
}
