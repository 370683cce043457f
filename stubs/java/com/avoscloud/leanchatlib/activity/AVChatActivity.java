/* Stand-in for LeanCloud's chat library (not served by any registry): a small single-chat screen. */
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Opens the single conversation with the member in {@link Constants#MEMBER_ID}, lists its
 * messages with the senders' names and avatars, and sends typed text.
 */
public class AVChatActivity extends Activity {
    private static final String TAG = "AVChatActivity";
    private static final int MESSAGE_LIMIT = 50;

    private final List<AVIMMessage> messages = new ArrayList<>();
    private String memberId;
    private AVIMConversation conversation;
    private TextView titleView;
    private EditText inputView;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        titleView = (TextView) findViewById(R.id.chat_title);
        inputView = (EditText) findViewById(R.id.chat_input);
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        memberId = getIntent().getStringExtra(Constants.MEMBER_ID);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", ConversationType.Single.getValue());
        ChatManager.getInstance().getImClient().createConversation(Arrays.asList(memberId), "", attrs, false, true,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation avimConversation, AVIMException e) {
                        if (e != null) {
                            Log.e(TAG, "createConversation failed: " + e.getMessage());
                            Toast.makeText(AVChatActivity.this, R.string.chat_open_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        conversation = avimConversation;
                        ChatManager.getInstance().getRoomsTable().insertRoom(conversation.getConversationId());
                        loadMessages();
                    }
                });
    }

    /** Reads the latest messages, then the users who sent them, then shows them. */
    private void loadMessages() {
        // Only the latest 50 messages are shown, and the list is reloaded only when the screen
        // opens or after it sends a message, so what the other member sends shows up on the next
        // send or reopening; the library's chat screen also refreshes on incoming messages.
        conversation.queryMessages(MESSAGE_LIMIT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(final List<AVIMMessage> list, AVIMException e) {
                if (e != null) {
                    Log.e(TAG, "queryMessages failed: " + e.getMessage());
                    return;
                }
                LinkedHashSet<String> senders = new LinkedHashSet<>();
                senders.add(memberId);
                for (AVIMMessage message : list) {
                    senders.add(message.getFrom());
                }
                ThirdPartUserUtils.getInstance().fetchUsers(new ArrayList<>(senders),
                        new ThirdPartUserUtils.FetchUserCallBack() {
                            @Override
                            public void done(List<ThirdPartUserUtils.ThirdPartUser> userList, Exception e) {
                                titleView.setText(ThirdPartUserUtils.getInstance().getUserName(memberId));
                                messages.clear();
                                messages.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }

    private void sendText() {
        final String text = inputView.getText().toString().trim();
        if (conversation == null || TextUtils.isEmpty(text)) {
            return;
        }
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    Log.e(TAG, "sendMessage failed: " + e.getMessage());
                    Toast.makeText(AVChatActivity.this, R.string.chat_send_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                inputView.setText("");
                loadMessages();
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public AVIMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.chat_item, parent, false);
            }
            // Any message that is not text is shown with empty text, unlike the library's chat
            // screen, which also draws image, audio and location messages.
            AVIMMessage message = getItem(position);
            ThirdPartUserUtils users = ThirdPartUserUtils.getInstance();
            ((TextView) convertView.findViewById(R.id.chat_item_name)).setText(users.getUserName(message.getFrom()));
            ((TextView) convertView.findViewById(R.id.chat_item_text)).setText(
                    message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText() : "");
            ImageLoader.getInstance().displayImage(users.getUserAvatar(message.getFrom()),
                    (ImageView) convertView.findViewById(R.id.chat_item_avatar), PhotoUtils.avatarImageOptions);
            return convertView;
        }
    }
}
