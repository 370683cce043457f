/*
 * Lists the phone's contacts, marks each one as already a friend, a registered user or neither,
 * and lets a tap invite or add that person. operation() loads the contacts, marks friends by phone
 * number against the locally held friend list, and sends the remaining numbers to the
 * "getAddressFriends" cloud function. The cloud reply and friend-request results all come back
 * through handler, which updates each contact's status in place and refreshes the adapter. Tapping
 * an item acts on that status: an SMS invite for NONE, a friend request for REGISTERED, nothing
 * otherwise.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.syvarix.huahua.R;
import com.syvarix.huahua.adapter.AddNewFriendAdapter;
import com.syvarix.huahua.apputils.AbAppUtil;
import com.syvarix.huahua.apputils.ContactUtil;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.listener.AddFriendListener;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.HuahuaHomeUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewFriendActivity extends BaseActivity {

    ListView listView;
    EditText editText;
    AddNewFriendAdapter adapter;
    private String TAG = "AddNewFriendActivity";

    /**
     * Contacts wrapped as HuahuaHomeUser; their status and friend id are changed in place by
     * operation() and handler, then shown through the adapter.
     */
    List<HuahuaHomeUser> mPhoneContactUsers = new ArrayList<>();

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_add_new_friend, null);
    }

    @Override
    protected void initView() {

        listView = (ListView) findViewById(R.id.list_contract);
        editText = (EditText) findViewById(R.id.search_edittext);

        // Emptied before the adapter is built so the list starts blank until operation() fills the
        // contacts.
        mPhoneContactUsers.clear();
        adapter = new AddNewFriendAdapter(this, mPhoneContactUsers);
        listView.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {

                                            @Override
                                            public void onTextChanged(CharSequence constraint, int arg1,
                                                                      int arg2, int arg3) {
                                                // Each keystroke refilters with the whole current
                                                // text, so deleting characters widens the result
                                                // again.
                                                adapter.getFilter().filter(constraint);
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence constraint, int arg1,
                                                                          int arg2, int arg3) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable arg0) {
                                            }
                                        }
        );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is read through the adapter rather than by indexing mPhoneContactUsers,
                // so the position is matched against what the list currently shows.
                final HuahuaHomeUser homeUser = (HuahuaHomeUser) parent.getAdapter().getItem(position);
                // Only NONE and REGISTERED act on a tap; an ADDED contact does nothing.
                if (homeUser.getStatus() == HuahuaHomeUser.HuahuaUserStatus.NONE) {
                    //打开发短信
                    TLog.i(TAG, "huahuaUser = AddNewFriendActivity SMS");
                    AbAppUtil.sendSms(AddNewFriendActivity.this, homeUser.getPhonenumber(), "我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享短信");
                } else if (homeUser.getStatus() == HuahuaHomeUser.HuahuaUserStatus.REGISTERED) {
                    //加为好友
                    if (homeUser != null && homeUser.getFriendId() != null) {
                        String friendId = homeUser.getFriendId();

                        // Both callbacks post to handler so the toast and status change happen on
                        // the handler's thread; success carries the tapped user so handler can
                        // mark it ADDED.
                        LeanchatUser.addFriend(LeanchatUser.getCurrentUserId(), friendId, new AddFriendListener() {
                            @Override
                            public void addFriendResult(Map<String, Object> map) {
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = homeUser;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void addFriendFailedByEx(AVException e) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void operation() {
        notifyTitle();

        // Own number is passed to the contact loader and also kept out of the lookup below.
        String mynumber = LeanchatUser.getCurrentUser().getMobilePhoneNumber();
        List<String> mobiles = new ArrayList<String>();

        mPhoneContactUsers.clear();
        mPhoneContactUsers = ContactUtil.getPhoneContacts(this, mPhoneContactUsers, mynumber);

        //挑出来哪些已经在好友列表里
        List<HuaHuaFri> friends = LeanchatUser.getHuahuaFriends();
        // Each contact is checked against every friend and the first phone match marks it ADDED;
        // e.g. contacts A, B, C with B a friend gives B ADDED and mobiles [A, C].
        for (int j = 0; j < mPhoneContactUsers.size(); j++) {
            boolean isfound = false;
            for (int i = 0; i < friends.size(); i++) {
                if (mPhoneContactUsers.get(j).getPhonenumber().equals(friends.get(i).getMobilePhoneNumber())) {
                    mPhoneContactUsers.get(j).setStatus(HuahuaHomeUser.HuahuaUserStatus.ADDED);
                    isfound = true;
                    break;
                }
            }
            // Only contacts that are neither friends nor the user's own number are sent for the
            // registration lookup.
            if (!isfound && !mPhoneContactUsers.get(j).getPhonenumber().equals(mynumber))
                mobiles.add(mPhoneContactUsers.get(j).getPhonenumber());
        }

        //取得AVOS User 状态下的好友
        if (mobiles.size() > 0) {
            Map<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("mobiles", mobiles);
            // On success the result goes to handler as code 3, on failure the exception as code 4;
            // handleMessage is invoked directly inside the callback instead of being queued.
            AVCloud.callFunctionInBackground("getAddressFriends", parameters, new FunctionCallback<Object>() {
                @Override
                public void done(Object result, AVException e) {

                    Message msg = Message.obtain();
                    if (e == null) {
                        msg.obj = result;
                        msg.what = 3;
                    } else {
                        msg.what = 4;
                        msg.obj = e;
                    }
                    if (handler != null)
                        handler.handleMessage(msg);
                }
            });
        }
    }

    /**
     * Codes: 0 friend added, 1 friend request failed, 3 lookup result, 4 lookup error.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(AddNewFriendActivity.this, "添加好友成功", Toast.LENGTH_LONG).show();
                    HuahuaHomeUser homeUser = (HuahuaHomeUser) msg.obj;
                    if (homeUser != null) {
                        homeUser.setStatus(HuahuaHomeUser.HuahuaUserStatus.ADDED);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    Toast.makeText(AddNewFriendActivity.this, "添加好友失败，请重试！", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Map<String, Object> result = (Map<String, Object>) msg.obj;
                    // The reply is expected as a map whose "code" is 0 and whose "list" holds maps
                    // with "mobilePhoneNumber" and "objectId".
                    if (result != null && (int) result.get("code") == 0) {
                        TLog.e(TAG, "checkVersion result :" + result);
                        List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("list");
                        if (list != null && list.size() > 0) {
                            // For each contact the first matching server entry sets REGISTERED and
                            // the friend id used later by a tap; contacts with no entry keep the
                            // status they had.
                            for (int j = 0; j < mPhoneContactUsers.size(); j++) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (mPhoneContactUsers.get(j).getPhonenumber().equals(list.get(i).get("mobilePhoneNumber"))) {
                                        mPhoneContactUsers.get(j).setStatus(HuahuaHomeUser.HuahuaUserStatus.REGISTERED);
                                        mPhoneContactUsers.get(j).setFriendId((String) list.get(i).get("objectId"));
                                        break;//结束内循环
                                    }

                                }
                            }

                        }
                    }
                    // Runs whether or not the reply had code 0 or any entries, so the list is
                    // sorted and shown in every case.
                    updateSortedHomeUser();
                    break;
                case 4:
                    // The lookup failed: the registered contacts can't be told apart from the rest.
                    TLog.e(TAG, "getAddressFriends :" + msg.obj);
                    Toast.makeText(AddNewFriendActivity.this, getResources().getString(R.string.near_say_error), Toast.LENGTH_LONG).show();
                    // The list is still sorted and shown, keeping the ADDED marks set in
                    // operation().
                    updateSortedHomeUser();
                    break;
            }
        }
    };

    /**
     * The return value of getSortedHomeUserList isn't kept, so only changes it makes to the passed
     * list itself reach the adapter.
     */
    public void updateSortedHomeUser() {
        HuahuaHomeUser.getSortedHomeUserList(mPhoneContactUsers);
        adapter.notifyDataSetChanged();
    }

}
