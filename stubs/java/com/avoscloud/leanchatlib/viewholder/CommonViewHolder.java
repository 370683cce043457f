/* Stand-in for LeanCloud's chat library (not served by any registry): base RecyclerView holder. */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A row inflated from a layout into the list, filled by {@link #bindData}.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    public CommonViewHolder(Context context, ViewGroup root, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, root, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void bindData(T t);

    /** Builds holders for an adapter's onCreateViewHolder. */
    public interface ViewHolderCreator<VH extends CommonViewHolder> {
        VH createByViewGroupAndType(ViewGroup parent, int viewType);
    }
}
