/*
 * Shows a fixed header row in a contact list, with an add-friend avatar and label that opens
 * SearchFriendActivity when tapped. The list adapter builds it through HOLDER_CREATOR. On every
 * bind, bindData calls initView to look up the row's views, blank the letter, hide the record icon
 * and set the click listener, and then loads the icon into the avatar. Neither method reads its
 * data argument.
 */
package com.syvarix.huahua.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.avoscloud.leanchatlib.viewholder.CommonHeaderItemHolder;
import com.avoscloud.leanchatlib.viewholder.CommonViewHolder;
import com.syvarix.huahua.R;
import com.syvarix.huahua.ui.SearchFriendActivity;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ContactHeaderItemHolder extends CommonHeaderItemHolder {
    private final String TAG = "ContactHeaderItemHolder";
    /**
     * Used by the click listener to start SearchFriendActivity; when built through HOLDER_CREATOR
     * it is the parent's context.
     */
    private Context context;

    public ContactHeaderItemHolder(Context context, ViewGroup root) {
        super(context, root);
        this.context = context;
    }

    /**
     * Ignores viewType and always builds a header holder.
     */
    public static CommonViewHolder.ViewHolderCreator HOLDER_CREATOR = new CommonViewHolder.ViewHolderCreator<ContactHeaderItemHolder>() {
        @Override
        public ContactHeaderItemHolder createByViewGroupAndType(ViewGroup parent, int viewType) {
            return new ContactHeaderItemHolder(parent.getContext(), parent);
        }
    };
    TextView alpha;
    CircleImageView avatarView;
    ImageView iv_record;
    TextView nameView;

    /**
     * Runs again on every bind, so the views are looked up again and the click listener is
     * replaced each time.
     */
    public void initView(Object data) {
        alpha = (TextView) itemView.findViewById(R.id.alpha);
        // Blanking the letter and making the icon INVISIBLE, which keeps its space, leave the
        // header with no index letter or record icon.
        alpha.setText("");
        iv_record = (ImageView) itemView.findViewById(R.id.iv_record);
        iv_record.setVisibility(View.INVISIBLE);
        nameView = (TextView) itemView.findViewById(R.id.tv_friend_name);
        avatarView = (CircleImageView) itemView.findViewById(R.id.img_friend_avatar);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchFriendActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(Object data) {
        initView(data);
        TLog.e(TAG, "ContactHeaderItemHolder" + " contactItem");
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.add_state_add, avatarView, PhotoUtils.avatarImageOptions);
        // Takes the first color in Constants.imageBounds.
        avatarView.setBorderColor(Constants.imageBounds[0]);
        nameView.setText("添加新的好友");
    }
}
