/*
 * Feeds a list view with one row per AVUser in the held list of search results. getView inflates a
 * row layout only for a fresh view and keeps its child views in a ViewHolder tag. It then fills in
 * the name, sex icon, added state, avatar and occupation from that user's fields. The list is the
 * caller's own object, and nothing here calls notifyDataSetChanged, so a refresh is left to the
 * caller.
 */
package com.syvarix.huahua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.syvarix.huahua.R;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdapterSearchNewFriend extends BaseAdapter {
    List<AVUser> users;
    LayoutInflater inflater;

    public AdapterSearchNewFriend(Context context, List<AVUser> list) {
        this.users = list;
        // The size is logged at once, so the list passed in must not be null.
        TLog.e("SearchNewFriendActivity", "list :" + list.size());
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the list held until now, which is the caller's object, before holding the new one;
     * the view is not refreshed here.
     */
    public void setList(List<AVUser> list) {
        this.users.clear();
        this.users = list;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated only when there is no recycled row to reuse, and its holder is
        // attached as the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_new_friend_detail, null);
            holder.nameTextView = (TextView) convertView
                    .findViewById(R.id.friend_detail_name_textview);
            holder.occTextView = (TextView) convertView.findViewById(R.id.aera_textview);
            holder.sexImageView = (ImageView) convertView.findViewById(R.id.sex_image);
            holder.headCircularImageView = (CircleImageView) convertView.findViewById(R.id.head_icon_image);
            holder.stateImageView = (ImageView) convertView.findViewById(R.id.add_state);
            holder.stateTextView = (TextView) convertView.findViewById(R.id.friend_add_status_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AVUser user = users.get(position);

        // A missing nickName shows as empty text rather than the string "null".
        holder.nameTextView.setText(user.get("nickName") == null ? "" : user.get("nickName").toString());

        // Each user must carry a sex field, because toString is called on it; "0" picks the boy
        // icon and any other value picks the girl icon.
        if (users.get(position).get("sex").toString().equals("0")) {
            holder.sexImageView.setImageResource(R.mipmap.boy_1);
        } else {
            holder.sexImageView.setImageResource(R.mipmap.girl_1);
        }

        // An absent or empty isAdded marks the row as the user's own entry: the state icon is
        // hidden and the label says so.
        if (TextUtils.isEmpty(users.get(position).getString("isAdded"))) {
            holder.stateImageView.setVisibility(View.INVISIBLE);
            holder.stateTextView.setText("自己");
        } else {
            // "0" shows the add icon with a not-added label and "1" shows a check icon with an
            // added label; any other value leaves the icon and label as the recycled row last had
            // them.
            if (users.get(position).get("isAdded").equals("0")) {
                holder.stateImageView.setImageResource(R.mipmap.add_state_add);
                holder.stateImageView.setVisibility(View.VISIBLE);
                holder.stateTextView.setText("未添加");
            } else if (users.get(position).get("isAdded").equals("1")) {
                holder.stateImageView.setImageResource(R.mipmap.right);
                holder.stateImageView.setVisibility(View.VISIBLE);
                holder.stateTextView.setText("已添加");
            }
        }

        String headUrl = (String) users.get(position).get("avatar");
        // Without an avatar URL no image load is started; a reused row drops its earlier one.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().displayImage(headUrl,
                    holder.headCircularImageView,
                    PhotoUtils.avatarImageOptions);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.headCircularImageView);
            holder.headCircularImageView.setImageResource(R.mipmap.img_avatar_default);
        }

        // Occupation is stored as an int code and turned into display text by Constants.getOccStr.
        holder.occTextView.setText(Constants.getOccStr(users.get(position).getInt("occ")));


        return convertView;
    }

    /**
     * Stored as the row's tag, so a recycled row skips findViewById and only has its contents
     * reset.
     */
    class ViewHolder {
        TextView nameTextView;
        ImageView sexImageView;
        TextView occTextView;
        CircleImageView headCircularImageView;
        ImageView stateImageView;
        TextView stateTextView;
    }

}
