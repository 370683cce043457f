/*
 * Shows the user's friends in a list with a header row and a letter index for scrolling. initView
 * fills the adapter from LeanchatUser's cached friends and starts a fetch when there are none.
 * operation then reloads the list from the local HuaHuaFri store. A successful fetch posts message
 * 0 to the handler, which re-reads LeanchatUser's list. Letter events from EventBus scroll to the
 * adapter's index for that letter, and only arrive between registration in initView and
 * unregistration in onDestroyView.
 */
package com.syvarix.huahua.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.avoscloud.leanchatlib.event.MemberLetterEvent;
import com.avoscloud.leanchatlib.view.DividerItemDecoration;
import com.avoscloud.leanchatlib.view.LetterView;
import com.syvarix.huahua.R;
import com.syvarix.huahua.adapter.ContactsAdapter;
import com.syvarix.huahua.base.BaseFragment;
import com.syvarix.huahua.listener.OnGetMyFriendsListener;
import com.syvarix.huahua.model.FriList;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FriendFragment extends BaseFragment implements OnGetMyFriendsListener {
    private String TAG = getClass().getSimpleName();
    private LinearLayoutManager layoutManager;
    private ContactsAdapter itemAdapter;
    /**
     * Read when the fragment is constructed, so this is null if no friends were cached yet, which
     * initView checks.
     */
    public List<HuaHuaFri> friends = LeanchatUser.getHuahuaFriends();
    private View rootView;
    private View headerView;

    @Bind(R.id.activity_square_members_rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.activity_square_members_letterview)
    LetterView activitySquareMembersLetterview;

    @Bind(R.id.ll_friends_roots)
    LinearLayout llFriendsRoots;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friends, container, false);
        // Inflated against the container but not attached; the adapter shows it as its header row.
        headerView = inflater.inflate(R.layout.common_user_header_item, container, false);
        return rootView;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The listener is set before the fetch below so the result reaches onGetFriendsSuccess
        // here.
        LeanchatUser.setOnGetFriendsListener(this);
        if (friends == null) LeanchatUser.getMyFriends();
        itemAdapter = new ContactsAdapter();
        itemAdapter.setHeaderView(headerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Friends may still be null at this point.
        itemAdapter.setUserList(friends);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    protected void operation() {
        getMembers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers on each new view, so the view's end unregisters.
        EventBus.getDefault().unregister(this);
    }


    public void getMembers() {
        // A null or empty result leaves the list set in initView unchanged.
        friends = HuaHuaFri.listAll(HuaHuaFri.class);
        if (friends != null && friends.size() != 0) {
            itemAdapter.setUserList(friends);
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(MemberLetterEvent event) {
        // Lowercasing means 'A' and 'a' find the same index map key.
        Character targetChar = Character.toLowerCase(event.letter);
        if (itemAdapter.getIndexMap().containsKey(targetChar)) {
            int index = itemAdapter.getIndexMap().get(targetChar);
            // Index 0 and indexes past the item count are ignored, so no scroll happens for them.
            if (index > 0 && index < itemAdapter.getItemCount()) {
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    @Override
    public void onGetFriendsSuccess(FriList friList) {
        // 这里获取到的是所有的好友
        Message msg = Message.obtain();
        // The message moves the adapter update onto the thread whose looper the handler was
        // created with.
        msg.what = 0;
        handler.sendMessage(msg);


    }

    @Override
    public void onGetFriendsFailed() {

    }

    // 获取全部好友之后处理 List<HuaHuaFri>
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Null when the fetch completes before initView has built the adapter.
                    if (itemAdapter != null) {
                        // The fetch keeps the friends in LeanchatUser's list, not in this field.
                        friends = LeanchatUser.getHuahuaFriends();
                        itemAdapter.setUserList(friends);
                        // When not visible, the new list is set but no redraw is requested.
                        if (isVisible()) {
                            itemAdapter.notifyDataSetChanged();
                        }
                    }

                default:
                    break;
            }

        }
    };
}
