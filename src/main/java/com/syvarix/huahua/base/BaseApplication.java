/*
 * Sets up process-wide state and SDKs when the Android process starts, and hands out the app
 * context, main-thread identity and two handlers through static getters. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate then records the context and main-thread
 * details, initializes Sugar ORM, the map SDK, AVOSCloud and crash reporting, registers AVObject
 * subclasses, configures the image loader and starts LeanchatUser setup. Push registration happens
 * only in the process named after the package. The static getters return null or 0 until onCreate
 * has run in this process.
 */
package com.syvarix.huahua.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.baidu.mapapi.SDKInitializer;
import com.syvarix.huahua.avosobjects.Order;
import com.syvarix.huahua.model.DataUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.receiver.push.HuahuaMiPushMessageReceiver;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.leancloudutils.LeanchatUserProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orm.SugarContext;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class BaseApplication extends Application {

    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    public static final String TAG = "com.syvarix.huahua";
    /**
     * Filled in at the start of onCreate; stays null before that.
     */
    private static Context appContext;
    private static int mainThreadId;
    private static Thread mainThread;
    private static Handler mainHandler;
    /**
     * Built once at the end of onCreate; getHandler and getDemoHandler both return this same
     * instance.
     */
    private static HuahuaMiPushMessageReceiver.DemoHandler handler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        // A Handler with no Looper argument binds to the calling thread's looper, which is the
        // main thread because onCreate runs there.
        mainHandler = new Handler();

        SugarContext.init(this);
        SDKInitializer.initialize(getApplicationContext());

        // 初始化参数依次为 this, AppId, AppKey
        AVOSCloud.initialize(this, Constants.AVOSCLOUD_APPID, Constants.AVOSCLOUD_APPKEY);
        //设置错误分析
        CrashReport.initCrashReport(appContext, Constants.BUGLY_APPID, false);

        // Registered after AVOSCloud.initialize so these classes are known before any later query.
        AVObject.registerSubclass(DataUser.class);
        AVObject.registerSubclass(LeanchatUser.class);
        AVObject.registerSubclass(Order.class);

        ChatManager.setDebugEnabled(true);
        AVOSCloud.setDebugLogEnabled(true);
        initImageLoader(this);

        // Runs only after AVOSCloud is initialized and LeanchatUser is registered above.
        LeanchatUser.DataCenterInit();

        ThirdPartUserUtils.setThirdPartUserProvider(new LeanchatUserProvider());

        LeanchatUser.getTopN(0, LeanchatUser.TopTypeEnum.TOP10);

        //启用小米推送
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }

        //初始化友盟集成第三方微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //设置分享QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // The null check means an existing DemoHandler is kept instead of replaced.
        if (handler == null) {
            handler = new HuahuaMiPushMessageReceiver.DemoHandler(getApplicationContext());
        }
    }


    /**
     * Uses 3 loader threads at priority 3, below Thread.NORM_PRIORITY of 5. LIFO means the most
     * recently requested image loads first. It also caches only one size per image in memory. This
     * must run before any displayImage call, such as the one in ContactHeaderItemHolder.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        // SugarContext is shut down before the superclass call. Android calls onTerminate only in
        // emulated processes, not on real devices.
        SugarContext.terminate();
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here, before onCreate touches any SDK class that may live
        // in them.
        MultiDex.install(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * This is the kernel thread id from Process.myTid, not Thread.getId, so compare it only with
     * other myTid values.
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }


    public static Thread getMainThread() {
        return mainThread;
    }

    /**
     * Returns the main-thread Handler; getHandler returns the push DemoHandler instead.
     */
    public static Handler getHandlers() {
        return mainHandler;
    }

    public static HuahuaMiPushMessageReceiver.DemoHandler getHandler() {
        return handler;
    }

    /**
     * Returns true only when a running process entry has this pid and a name equal to the package
     * name. For example, a process named "com.syvarix.huahua:push" does not match, so it returns
     * false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static HuahuaMiPushMessageReceiver.DemoHandler getDemoHandler() {
        return handler;
    }
}
