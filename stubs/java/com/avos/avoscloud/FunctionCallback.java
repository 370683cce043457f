/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

public abstract class FunctionCallback<T> extends AVOSCloud.Reply<T> {
    public abstract void done(T result, AVException e);

    @Override
    protected final void deliver(T result, Exception e) {
        done(result, (AVException) e);
    }
}
