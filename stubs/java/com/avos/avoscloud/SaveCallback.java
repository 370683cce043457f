/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

public abstract class SaveCallback extends AVOSCloud.Reply<Void> {
    public abstract void done(AVException e);

    @Override
    protected final void deliver(Void result, Exception e) {
        done((AVException) e);
    }
}
