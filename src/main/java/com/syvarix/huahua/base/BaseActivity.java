/*
 * Base for the app's screens. onCreate fixes portrait orientation, builds the content view from
 * the subclass, binds views, sets a translucent status bar, runs initView and then operation, and
 * finally creates the app folder. A static list tracks open activities, so a back press on certain
 * registration screens can finish all of them at once. registerControl saves registration progress
 * into local record 1. Title bars are set by matching the concrete subclass, and further helpers
 * cover status-bar height, intent start-up, pickers, toasts and device information.
 */
package com.syvarix.huahua.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.bigkoo.pickerview.OptionsPickerView;
import com.syvarix.huahua.R;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.AddNewFriendActivity;
import com.syvarix.huahua.ui.BaseDataActivity;
import com.syvarix.huahua.ui.ChartsActivity;
import com.syvarix.huahua.ui.LoginActivity;
import com.syvarix.huahua.ui.LoginActivity2;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.OccActivity;
import com.syvarix.huahua.ui.RechargeAcitvity;
import com.syvarix.huahua.ui.RecordActivity;
import com.syvarix.huahua.ui.RegisterActivity;
import com.syvarix.huahua.ui.SearchFriendActivity;
import com.syvarix.huahua.ui.SearchNewFriendActivity;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.UIUtils;
import com.syvarix.huahua.utils.media.MediaManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

    private ImageView iv_left_button;
    private TextView tv_mid_title;
    private LinearLayout ll_charts;

    private String TAG = "BaseActivity";


    /**
     * Shared by every activity in the process. Entries enter through addActivity and leave on
     * destroy or when removeAllActivitys clears the list.
     */
    public static List<Activity> mActivities = new ArrayList<Activity>();
    public static boolean isShow = false;
    public MediaManager mMediaManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //禁止Activity横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        View view = createRootView(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(view);
        C.setRootView(view);

        // Binding comes after setContentView so annotated views can be found. initView and
        // operation then run on bound fields, in that order.
        ButterKnife.bind(this);
        initWindow();
        initView();
        operation();
        initHuahuaDir();

    }

    @TargetApi(19)
    private void initWindow() {
        //4.4及以上系统, 透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Lets content draw under the status bar; setStatusBar makes up for this by growing
            // the title bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected abstract void initView();

    protected abstract void operation();

    /**
     * 初始化化蛙目录
     */
    private void initHuahuaDir() {
        // mMediaManager is assigned only here, so it is still null while initView and operation
        // run.
        mMediaManager = MediaManager.getInstance();

        File root = Environment.getExternalStorageDirectory();
        String folderString = root.getAbsolutePath() + "/Huahua";
        File folder = new File(folderString);
        // Only one folder level is created, and an existing folder is left as it is.
        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Once a MainActivity is tracked, nothing more is added. For example, a list [Login, Main]
     * stays unchanged when Register is passed in.
     */
    public static void addActivity(Activity activity) {

        for (Activity tracked : mActivities) {
            if (tracked instanceof MainActivity)
                return;
        }

        mActivities.add(activity);
    }

    /**
     * 移除最后添加的activity
     */
    public static void removePreActivity() {
        // Precondition: the list must be non-empty, otherwise get(-1) throws
        // IndexOutOfBoundsException. Removal is by object, so if the same activity is tracked
        // twice, its first occurrence goes.
        mActivities.remove(mActivities.get(mActivities.size() - 1));
    }

    public static void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }


    public static void removeAllActivitys() {
        // Only finish is called here; clear() then drops every entry at once.
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    public abstract View createRootView(Bundle savedInstanceState);

    // 设置透明通知栏，标题栏高度加上状态栏高度

    protected void setStatusBar() {
        // Requires the rl_title view to sit in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams.
        if (Build.VERSION.SDK_INT >= 19) {
            final ViewGroup linear_bar = (ViewGroup) findViewById(R.id.rl_title);
            final int statusHeight = getStatusBarHeight();
            // Posted so the height is read after layout, when it has been measured. Example: a
            // 48px title bar with a 24px status bar becomes 72px tall.
            linear_bar.post(new Runnable() {
                @Override
                public void run() {
                    int titleHeight = linear_bar.getHeight();
                    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)linear_bar.getLayoutParams();
                    params.height=statusHeight+titleHeight;
                    linear_bar.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int resourceId = 0, statusBarHeight = 0;

        try {

            // Reads the platform's internal status_bar_height resource id by reflection. Any
            // failure is printed and 0 is returned, which leaves the title bar height unchanged in
            // setStatusBar.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            resourceId = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return statusBarHeight;
    }

    /**
     * At most one extra is set, and a non-empty data wins. For example, ("", "7") puts only
     * param2="7", ("a", "7") puts only param1="a", and (null, null) starts the activity with no
     * extras.
     */
    public static void activityStart(Activity context, Class myClass, String data, String data2) {
        Intent intent = new Intent(context, myClass);
        if (data != null && data.length() > 0) {
            intent.putExtra("param1", data);
        } else if (data2 != null && data2.length() > 0) {
            intent.putExtra("param2", data2);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the picker without showing it, with the list as its only column, no wrap-around, and
     * the second entry (index 1) preselected.
     */
    public OptionsPickerView myOptionsPickerView(ArrayList<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(list);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(1);
        return pvOptions;
    }

    /**
     * The first matching instanceof branch decides the title. Subclasses that match no branch get
     * only the back-button listener, and RecordActivity hides the button without changing the
     * title text.
     */
    public void notifyTitle() {
        iv_left_button = (ImageView) C.v(R.id.iv_left_button);
        tv_mid_title = (TextView) C.v(R.id.tv_mid_title);
        ll_charts = (LinearLayout) C.v(R.id.ll_charts);
        iv_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button just finishes this screen; removal from the tracked list happens
                // in onDestroy.
                finish();
            }
        });

        if (this instanceof RegisterActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.register));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof ChartsActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.charts));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof BaseDataActivity) {
            //基本资料为销毁是退出程序，不再设置退出按钮
            iv_left_button.setVisibility(View.GONE);
            tv_mid_title.setText(UIUtils.getString(R.string.base_data));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof LoginActivity2) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.login));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof RegisterActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.register));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof LoginActivity) {
            iv_left_button.setVisibility(View.GONE);
            tv_mid_title.setText(UIUtils.getString(R.string.R_L));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof OccActivity) {
            iv_left_button.setVisibility(View.GONE);
            tv_mid_title.setText(UIUtils.getString(R.string.occ));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof ChartsActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.charts));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof RechargeAcitvity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.recharge));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof RecordActivity){
            iv_left_button.setVisibility(View.GONE);
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof AddNewFriendActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.title_add_phone_friend));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof SearchFriendActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.title_search_friend));
            ll_charts.setVisibility(View.GONE);
        } else if (this instanceof SearchNewFriendActivity) {
            iv_left_button.setVisibility(View.VISIBLE);
            tv_mid_title.setText(UIUtils.getString(R.string.title_new_friend_detail));
            ll_charts.setVisibility(View.GONE);
        }
    }

    /**
     * When remove is true, every tracked activity is finished, including this one if it was
     * tracked, and then only this activity is tracked again. The list is empty at that point, so
     * addActivity always adds it.
     */
    public void activityControl(Activity activity, boolean remove) {
        if (remove) {
            removeAllActivitys();
            addActivity(activity);
        }
    }

    public void registerControl(Activity activity, boolean isControl) {


        // Registration progress lives in the local record with id 1, and a new record is built
        // when none is found.
        HuahuaRegister huahuaRegister = HuahuaRegister.findById(HuahuaRegister.class, 1);

        if (huahuaRegister == null) {
            huahuaRegister = new HuahuaRegister();
        }

        // Schedule values 1 to 4 follow the registration screens in order, and status 0 marks
        // registration unfinished. MainActivity sets status 1 and keeps the last schedule.
        // RecordActivity changes nothing unless isControl is true, and other activities leave the
        // fields unchanged.
        if (activity instanceof RegisterActivity) {
            huahuaRegister.setSchedule(1);
            huahuaRegister.setStatus(0);
        } else if (activity instanceof BaseDataActivity) {
            huahuaRegister.setSchedule(2);
            huahuaRegister.setStatus(0);
        } else if (activity instanceof RecordActivity) {
            if (isControl) {
                huahuaRegister.setSchedule(3);
                huahuaRegister.setStatus(0);
            }
        } else if (activity instanceof OccActivity) {
            huahuaRegister.setSchedule(4);
            huahuaRegister.setStatus(0);
        } else if (activity instanceof MainActivity) {
            huahuaRegister.setStatus(1);
        }

        // Saved on every call, even when no branch changed the record.
        huahuaRegister.save();

        TLog.i(TAG, "huahuaUser = " + HuahuaRegister.findById(HuahuaRegister.class, 1));

    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads the locally stored user record with id 1; the logged current user id plays no part in
     * picking it.
     */
    public HuahuaUser getHuahuaUser() {
        HuahuaUser huahuaUser = HuahuaUser.findById(HuahuaUser.class, 1);
        TLog.i(TAG, "currentUserId = " + LeanchatUser.getCurrentUserId());
        return huahuaUser;
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy. A destroyed screen leaves the tracked list.
        ButterKnife.unbind(this);
        removeActivity(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On these three screens, back clears the whole tracked stack instead of returning to the
        // previous screen.
        boolean control = (this instanceof BaseDataActivity || this instanceof RecordActivity || this instanceof OccActivity);

        // Only the first back event counts (repeat count 0). Returning true stops the default
        // handling, so super does not also finish the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && control) {
            activityControl(this, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收集设备参数信息
     */
    public Map<String, String> collectDeviceInfo(Context ctx) {
        HashMap<String, String> infos = new HashMap<String, String>();
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text "null". If the package lookup
                // throws, the version and channel entries are missing, but the Build fields are
                // still collected.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);

            }
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // The channel comes from the manifest meta-data key "Channel ID", and the value
                // stored may be null when the key is absent.
                String  channelId = appInfo.metaData.getString("Channel ID");
                infos.put("channelID", channelId);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every declared field of Build is read by reflection and stored as text under its field
        // name. Fields whose value is null or cannot be read are skipped by the empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
        return infos;
    }

    public String getDeviceInfo(Context context) {
        StringBuffer sb = new StringBuffer();
        Map<String, String> infos = collectDeviceInfo(context);
        // Each entry becomes one key=value line. HashMap keeps no fixed order, so the lines can
        // come out in any order.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        return sb.toString();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each resume is matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
