/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

public abstract class FollowCallback extends AVOSCloud.Reply<AVObject> {
    public abstract void done(AVObject object, AVException e);

    @Override
    protected final void deliver(AVObject result, Exception e) {
        done(result, (AVException) e);
    }
}
