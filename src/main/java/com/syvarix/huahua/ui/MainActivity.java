/*
 * Main screen with three tabs that share one container. Each tab fragment is made once in
 * initView, added the first time it is selected and afterwards only hidden and shown. operation
 * starts the sign-in, version and notice requests. Callbacks that must touch the UI post to the
 * field handler with the code SIGN, VERSION or Constants.SEYHEY, and handleMessage then shows the
 * reward dialog, the update dialog or a toast. Server notices are fetched since the time stored
 * under Constants.CREATEAT and fed to the near tab's marquee. onDestroy drops pending handler
 * messages.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.google.gson.Gson;
import com.syvarix.huahua.BuildConfig;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.listener.CheckVersionListener;
import com.syvarix.huahua.listener.GetServerAction;
import com.syvarix.huahua.listener.SayHeyListener;
import com.syvarix.huahua.listener.SignListener;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.model.VersionUpdate;
import com.syvarix.huahua.tab.FriendFragment;
import com.syvarix.huahua.tab.MyInfoFragment;
import com.syvarix.huahua.tab.NearFragment;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.SharedPreferencesUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.TimeUtils;
import com.syvarix.huahua.utils.UIUtils;
import com.syvarix.huahua.widget.ProgressQianDao;

import java.util.List;
import java.util.Map;

/**
 * 主页面：附近、好友、我的三个标签，标题栏的排行榜按钮。打开时签到、检查版本、取服务器通知。
 * Results from background threads come back through handler.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "MainActivity";
    /**
     * Local handler codes; the switch in handleMessage would not compile if either one equalled
     * Constants.SEYHEY.
     */
    private static final int SIGN = 1;
    private static final int VERSION = 2;

    private RadioGroup rg_tabs;
    private TextView tv_mid_title;
    private NearFragment nearFragment;
    private FriendFragment friendFragment;
    private MyInfoFragment myInfoFragment;
    /**
     * The tab on screen, null until the first check; showTab hides it before showing another.
     */
    private Fragment current;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_main, null);
    }

    /**
     * Views are kept in fields here: once a tab is shown, C's root view is the tab's.
     */
    @Override
    protected void initView() {
        notifyTitle();
        setStatusBar();
        tv_mid_title = (TextView) C.v(R.id.tv_mid_title);
        C.v(R.id.ll_charts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityStart(MainActivity.this, ChartsActivity.class, null, null);
            }
        });
        rg_tabs = (RadioGroup) C.v(R.id.rg_tabs);
        nearFragment = new NearFragment();
        // The tab asks for its first page in initView but registers for the answer only in
        // operation; registered here, the answer can't arrive unheard.
        LeanchatUser.setGetNearByListener(nearFragment);
        friendFragment = new FriendFragment();
        myInfoFragment = new MyInfoFragment();
    }

    @Override
    protected void operation() {
        // Registration is done: the screens before this one are closed, status 1 is kept.
        activityControl(this, true);
        registerControl(this, true);
        // The listener is set before check, so check shows the near tab at once through
        // onCheckedChanged.
        rg_tabs.setOnCheckedChangeListener(this);
        rg_tabs.check(R.id.rb_near);

        LeanchatUser.getLaBaList(null);
        signToday();
        checkVersion();
        getServerAction();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            // Every button is recoloured on each change, so only the checked one is orange.
            rb.setTextColor(rb.getId() == checkedId ? getResources().getColor(R.color.orange) : Color.GRAY);
        }
        switch (checkedId) {
            case R.id.rb_near:
                showTab(nearFragment, R.string.tab_near);
                break;
            case R.id.rb_friend:
                showTab(friendFragment, R.string.tab_friend);
                break;
            case R.id.rb_myinfo:
                showTab(myInfoFragment, R.string.tab_myinfo);
                // 显示我的信息时取最新的用户
                myInfoFragment.initData();
                break;
        }
    }

    /**
     * A tab is added the first time it is shown and hidden afterwards, so its view and state
     * are kept. The transaction runs at once, so the tab's view exists when this returns (once
     * the activity has started).
     */
    private void showTab(Fragment fragment, int titleId) {
        tv_mid_title.setText(getResources().getString(titleId));
        // Reselecting the tab already shown only resets the title.
        if (fragment == current)
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null)
            ft.hide(current);
        if (fragment.isAdded())
            ft.show(fragment);
        else
            ft.add(R.id.fl_content, fragment);
        ft.commit();
        getSupportFragmentManager().executePendingTransactions();
        current = fragment;
    }

    /**
     * 把SharedPreferencesUtils里保存的位置存到当前用户上。
     */
    public static void updateUserLocation() {
        AVGeoPoint geoPoint = SharedPreferencesUtils.getLocation(UIUtils.getContext());
        LeanchatUser user = LeanchatUser.getCurrentUser();
        // Nothing is saved without a signed-in user or a stored location.
        if (user != null && geoPoint != null) {
            user.setGeoPoint(geoPoint);
            user.saveInBackground();
        }
    }

    /**
     * 打招呼：已经打过招呼的只提示；否则加好友并打招呼，成功后记下。
     */
    public void hasSayHey(final String objectId) {
        if (LeanchatUser.hasHey(objectId)) {
            toast(getResources().getString(R.string.near_sayed));
        } else {
            // addFriend runs before the hello and doesn't wait for it, so it happens even when the
            // hello fails.
            LeanchatUser.addFriend(LeanchatUser.getCurrentUserId(), objectId, null);
            LeanchatUser.seyHey(objectId, new SayHeyListener() {
                @Override
                public void sayHeyResult(AVException e) {
                    if (e == null) {
                        // Recorded only on success, so a failed hello can be tried again.
                        LeanchatUser.addHeySet(objectId);
                    }
                    // obj is the exception: null means success and gives near_say, anything else
                    // gives near_say_error.
                    handler.obtainMessage(Constants.SEYHEY, e).sendToTarget();
                }
            });
        }
    }

    /**
     * 每日签到。一天第二次签到时code不为0，不显示奖励。
     */
    private void signToday() {
        LeanchatUser.signToday(new SignListener() {
            @Override
            public void onSignSuccessed(Map<String, Object> result) {
                // Posted to handler because showSign opens a dialog.
                handler.obtainMessage(SIGN, result).sendToTarget();
            }

            @Override
            public void onSignFailed() {
                // A failure is only logged, and no reward is shown.
                TLog.e(TAG, "signToday failed");
            }
        });
    }

    /**
     * The answer's "obj" is the user after the reward; it is saved first so the balances shown
     * follow. "type" is the reward's kind (1 coins, 4 outfit, 5 loudspeakers), "tag" its item,
     * "quantity" its amount and "xgb" whether it is goods rather than an outfit.
     */
    private void showSign(Map<String, Object> result) {
        if (((Integer) result.get(LeanchatUser.CODE)) != 0)
            return;
        Gson gson = new Gson();
        if (result.get("obj") != null) {
            // The map is written to JSON and read back to get a typed HuahuaUser.
            HuahuaUser user = gson.fromJson(gson.toJson(result.get("obj")), HuahuaUser.class);
            LeanchatUser.updateHuahua2Sqlite(user);
            nearFragment.onBuyLoudSpeakerSuccessed(null);
        }
        int type = (Integer) result.get("type");
        int tag = (Integer) result.get("tag");
        String quantity = String.valueOf(result.get("quantity"));
        // occ is read after the update above, so when obj was present the dialog uses the rewarded
        // user.
        ProgressQianDao.createDialog(this, type, tag, quantity,
                LeanchatUser.getHuahuaUser().getOcc(), (Boolean) result.get("xgb")).show();
    }

    private void checkVersion() {
        // Sends this build's name and code; the answer reaches showVersion through handler.
        LeanchatUser.checkVersion(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, new CheckVersionListener() {
            @Override
            public void onVersionSuccess(Map<String, Object> result) {
                handler.obtainMessage(VERSION, result).sendToTarget();
            }

            @Override
            public void onVersionFailed(AVException e) {
                TLog.e(TAG, "checkVersion failed " + e.getMessage());
            }
        });
    }

    /**
     * Only a higher version code than this build's asks the user to update.
     */
    private void showVersion(Map<String, Object> result) {
        Gson gson = new Gson();
        // The same JSON round trip: the map's versionCode, versionName and description keys fill
        // VersionUpdate.
        VersionUpdate update = gson.fromJson(gson.toJson(result), VersionUpdate.class);
        // Example: with build code 11, an answer of 12 shows the dialog, and 11 or lower returns
        // here.
        if (update.getVersionCode() <= BuildConfig.VERSION_CODE)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(String.format(getResources().getString(R.string.version_new), update.getVersionName()));
        builder.setMessage(update.getDescription());
        // The only button just closes the dialog.
        builder.setPositiveButton(getResources().getString(R.string.version_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 取上次询问之后的服务器通知（Message），内容交给DressUtils.miPushAddParams，再显示在附近页的滚动行。
     */
    private void getServerAction() {
        String now = TimeUtils.getCurrentTimeInString(TimeUtils.DEFAULT_FORMAT);
        // On the first launch no time is stored, so last equals now and only notices from this
        // moment on are asked for.
        String last = SharedPreferencesUtils.getString(this, Constants.CREATEAT, now);
        // now is stored before the request is made, so the next launch asks from here even if this
        // request brings nothing.
        SharedPreferencesUtils.saveString(this, Constants.CREATEAT, now);
        LeanchatUser.getServerAction(last, new GetServerAction() {
            @Override
            public void onGetServerActionSuccess(List<AVObject> actions) {
                for (AVObject action : actions) {
                    // Each notice's content is handed over one at a time before the marquee is
                    // refreshed once.
                    DressUtils.miPushAddParams((String) action.get("content"));
                }
                // Runs for an empty list too.
                nearFragment.setMarqueeAction();
            }
        });
    }

    /**
     * Created with the activity on the main thread, so messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.SEYHEY:
                    toast(getResources().getString(msg.obj == null ? R.string.near_say : R.string.near_say_error));
                    break;
                case SIGN:
                    // obj is the map posted by signToday's callback.
                    showSign((Map<String, Object>) msg.obj);
                    break;
                case VERSION:
                    showVersion((Map<String, Object>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops queued results so that no dialog or toast appears for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
