/*
 * Lists contacts for adding or inviting and narrows them by a text filter. getView shows each
 * user's name with a colored label and icon picked by status: added, NONE for an invite, or
 * registered for an add. getFilter builds a single filter that keeps the list the adapter held at
 * that moment. Each filter pass searches that kept list, and publishResults puts the result into
 * both users and resultOutHomeUsers before the view refreshes.
 */
package com.syvarix.huahua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvarix.huahua.R;
import com.syvarix.huahua.model.HuahuaHomeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加新朋友的数据适配器
 */
public class AddNewFriendAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    /**
     * The list that getView reads; after a filter pass it holds the filtered list, not the one
     * passed in.
     */
    List<HuahuaHomeUser> users = null;

    public AddNewFriendAdapter(Context context, List<HuahuaHomeUser> users) {
        super();
        this.users = users;
        //如果没有数据就新建一个防止空指针
        if (this.users == null) {
            this.users = new ArrayList<HuahuaHomeUser>();
        }
        inflater = LayoutInflater.from(context);
        // getCount and getItem read resultOutHomeUsers while getView reads users; both start as
        // the same list and the filter's results replace both at once, so they stay in step.
        resultOutHomeUsers = this.users;
    }

    @Override
    public int getCount() {
        return resultOutHomeUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return resultOutHomeUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_add_new_friend, null);
            holder = new ViewHolder();

            holder.nameTextView = (TextView) view.findViewById(R.id.name);
            holder.stateImageView = (ImageView) view.findViewById(R.id.state);
            holder.stateTextView = (TextView) view.findViewById(R.id.state_text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The three status checks are separate ifs; a status outside them leaves the recycled
        // row's previous label and icon in place.
        holder.nameTextView.setText(users.get(position).getUsername());

        if (users.get(position).getStatus() == HuahuaHomeUser.HuahuaUserStatus.ADDED) {
            holder.stateTextView.setText("已添加");
            holder.stateTextView.setTextColor(Color.parseColor("#d6d6da"));
            // An added user gets a grey label and no icon; GONE also frees the icon's space in the
            // row.
            holder.stateImageView.setVisibility(View.GONE);
        }
        if (users.get(position).getStatus() == HuahuaHomeUser.HuahuaUserStatus.NONE) {
            holder.stateTextView.setText("邀请");
            holder.stateTextView.setTextColor(Color.parseColor("#1b9aeb"));
            holder.stateImageView.setVisibility(View.VISIBLE);
            holder.stateImageView.setImageResource(R.mipmap.add_state_invite);
        }
        if (users.get(position).getStatus() == HuahuaHomeUser.HuahuaUserStatus.REGISTERED) {
            holder.stateTextView.setText("添加");
            holder.stateTextView.setTextColor(Color.parseColor("#d8a300"));
            holder.stateImageView.setVisibility(View.VISIBLE);
            holder.stateImageView.setImageResource(R.mipmap.add_state_add);
        }

        return view;
    }

    private class ViewHolder {
        TextView nameTextView;
        ImageView stateImageView;
        TextView stateTextView;
    }


    @Override
    public Filter getFilter() {
        // Built on the first call only, keeping users as it is then; later calls reuse it, so
        // every search runs over that first list even after results replace users.
        if (filter == null) {
            filter = new PersionFilter(users);
        }

        return filter;
    }

    private PersionFilter filter;

    List<HuahuaHomeUser> resultOutHomeUsers;

    private class PersionFilter extends Filter {

        List<HuahuaHomeUser> originalUsers;

        private PersionFilter(List<HuahuaHomeUser> homeUsers) {
            originalUsers = homeUsers;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on Filter's worker thread; users and resultOutHomeUsers change
            // only in publishResults on the UI thread.
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the whole kept list object, which restores the
            // unfiltered rows.
            if (constraint == null || constraint.length() == 0) {

                results.count = originalUsers.size();
                results.values = originalUsers;
            } else {
                List<HuahuaHomeUser> returnList = new ArrayList<HuahuaHomeUser>();
                for (HuahuaHomeUser user : originalUsers) {
                    // If a user has a pinyin name, only that is matched and the plain name is
                    // skipped by continue; the plain name is tried only when the pinyin is null.
                    // Matching is a case-sensitive substring test, e.g. "zh" matches "zhangsan"
                    // but not "Zhangsan".
                    if (user.getUsernamepinyin() != null) {
                        // The cast needs the constraint given to filter() to be a String.
                        if (user.getUsernamepinyin().contains((String) constraint))
                            returnList.add(user);
                        continue;
                    }

                    if (user.getUsername() != null && user.getUsername().contains((String) constraint))
                        returnList.add(user);
                }
                results.count = returnList.size();
                results.values = returnList;
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only results.values is used here; results.count is set but not read.
            users = (List<HuahuaHomeUser>) results.values;
            AddNewFriendAdapter.this.resultOutHomeUsers = users;
            AddNewFriendAdapter.this.notifyDataSetChanged();
        }
    }

}
