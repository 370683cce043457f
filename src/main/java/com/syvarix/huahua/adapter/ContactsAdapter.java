/*
 * Feeds a RecyclerView with an optional header row followed by friend rows sorted by lower-cased
 * nickNamePinyin. setUserList copies and sorts the list, then records for each first letter the
 * adapter position of its first friend. onBindViewHolder compares a row's position with that entry
 * to decide whether the row shows its letter bar. getIndexMap exposes the same positions, which
 * already include the header offset. setHeaderView changes that offset, so it has to be called
 * before setUserList for the index to match the rows.
 */
package com.syvarix.huahua.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.avoscloud.leanchatlib.viewholder.CommonViewHolder;
import com.syvarix.huahua.R;
import com.syvarix.huahua.holder.ContactHeaderItemHolder;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.ui.FriendsActivity;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends list: the header row (add a new friend) when a header view is set, then the friends
 * ordered by nickNamePinyin, each showing its letter where a new letter starts.
 */
public class ContactsAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Only a position before the header count is a header, so with a header set it is position 0
     * and every other position is a friend.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private View headerView;
    /**
     * Replaced as a whole by setUserList and kept sorted; never null.
     */
    private List<HuaHuaFri> userList = new ArrayList<HuaHuaFri>();
    /** Lower-case letter to the adapter position of the first friend under it. */
    private Map<Character, Integer> indexMap = new HashMap<Character, Integer>();

    /**
     * Turns the header row on; ContactHeaderItemHolder builds and fills it.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Takes a sorted copy of the friends (null gives an empty list) and rebuilds the letter index.
     */
    public void setUserList(List<HuaHuaFri> friends) {
        // A copy, so later changes to the caller's list can't reorder the rows or make the letter
        // index stale.
        userList = friends == null ? new ArrayList<HuaHuaFri>() : new ArrayList<HuaHuaFri>(friends);
        Collections.sort(userList, new Comparator<HuaHuaFri>() {
            @Override
            public int compare(HuaHuaFri lhs, HuaHuaFri rhs) {
                // Missing pinyin compares as the empty string and so sorts first; those friends
                // fall under '#'.
                return pinyinOf(lhs).compareTo(pinyinOf(rhs));
            }
        });
        // A fresh map on each call, so letters from an earlier list don't linger.
        indexMap = new HashMap<Character, Integer>();
        for (int i = 0; i < userList.size(); i++) {
            char letter = letterOf(userList.get(i));
            // Only the first hit counts. The list is sorted, so each letter's friends are
            // contiguous and this is their top row. Example: with a header, pinyin anna, ben, bob
            // gives a→1 and b→2.
            if (!indexMap.containsKey(letter)) {
                indexMap.put(letter, i + getHeaderCount());
            }
        }
    }

    public Map<Character, Integer> getIndexMap() {
        return indexMap;
    }

    private int getHeaderCount() {
        // headerView itself is never used as a row here; it only decides whether one row comes
        // before the friends.
        return headerView == null ? 0 : 1;
    }

    private static String pinyinOf(HuaHuaFri friend) {
        return friend.getNickNamePinyin() == null ? "" : friend.getNickNamePinyin().toLowerCase();
    }

    /** The lower-case first letter of the pinyin, '#' when there is none. */
    private static char letterOf(HuaHuaFri friend) {
        String pinyin = pinyinOf(friend);
        return TextUtils.isEmpty(pinyin) ? '#' : pinyin.charAt(0);
    }

    @Override
    public int getItemCount() {
        return userList.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return ContactHeaderItemHolder.HOLDER_CREATOR.createByViewGroupAndType(parent, viewType);
        }
        return new FriendItemHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        if (holder instanceof FriendItemHolder) {
            // Subtracting the header count turns the adapter position back into a list index.
            HuaHuaFri friend = userList.get(position - getHeaderCount());
            // Example with anna, ben, bob and a header: position 2 (ben) matches b→2 and shows the
            // bar, while position 3 (bob) doesn't.
            boolean firstOfLetter = indexMap.get(letterOf(friend)) == position;
            ((FriendItemHolder) holder).bindData(friend, firstOfLetter, position);
        } else {
            // The header holder is bound with no data.
            holder.bindData(null);
        }
    }

    /**
     * One friend: letter bar, avatar with the border colour of its position, name and voice icon.
     * A tap opens the friend's page.
     */
    static class FriendItemHolder extends CommonViewHolder<HuaHuaFri> {
        TextView alpha;
        CircleImageView avatarView;
        ImageView iv_record;
        TextView nameView;
        private String objectId;
        /**
         * Adapter position of the last bind; it picks the border colour and is sent as the border
         * extra.
         */
        private int position;

        FriendItemHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_contact_friend);
            alpha = (TextView) itemView.findViewById(R.id.alpha);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_friend_avatar);
            iv_record = (ImageView) itemView.findViewById(R.id.iv_record);
            nameView = (TextView) itemView.findViewById(R.id.tv_friend_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FriendsActivity.class);
                    // objectId and position are read when tapped, so a recycled holder opens the
                    // friend it currently shows.
                    intent.putExtra("objectId", objectId);
                    intent.putExtra("border", position);
                    getContext().startActivity(intent);
                }
            });
        }

        void bindData(HuaHuaFri friend, boolean firstOfLetter, int position) {
            this.position = position;
            if (firstOfLetter) {
                // The index letter is lower case; the bar shows it upper-cased, and '#' stays as
                // it is.
                alpha.setText(String.valueOf(Character.toUpperCase(letterOf(friend))));
                alpha.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so rows inside a letter group take no space for the
                // bar.
                alpha.setVisibility(View.GONE);
            }
            // Colours repeat every imageBounds.length rows: with n colours, position n+1 gets the
            // same border as position 1.
            avatarView.setBorderColor(Constants.imageBounds[position % Constants.imageBounds.length]);
            bindData(friend);
        }

        @Override
        public void bindData(HuaHuaFri friend) {
            objectId = friend.getObjectId();
            ImageLoader.getInstance().displayImage(friend.getAvatar(), avatarView, PhotoUtils.avatarImageOptions);
            nameView.setText(friend.getNickName());
            iv_record.setVisibility(View.VISIBLE);
        }
    }
}
