/* Stand-in for LeanCloud's chat library (not served by any registry): list header row holder. */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.R;

/**
 * The header row of a user list, inflated from {@code common_user_header_item}; subclasses fill it
 * in {@link #bindData}.
 */
public abstract class CommonHeaderItemHolder extends CommonViewHolder<Object> {

    public CommonHeaderItemHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.common_user_header_item);
    }
}
