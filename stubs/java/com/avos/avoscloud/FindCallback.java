/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> extends AVOSCloud.Reply<List<T>> {
    public abstract void done(List<T> objects, AVException e);

    @Override
    protected final void deliver(List<T> result, Exception e) {
        done(result, (AVException) e);
    }
}
