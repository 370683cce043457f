/*
 * Shows nearby people around the device: a Baidu map of the current position, a grid of nearby
 * users, a scrolling danmaku layer for loudspeaker messages, and a marquee line for stored push
 * notices. initView finds the views, sets up the map, starts a location request and prepares the
 * danmaku view with an empty parser. operation registers click handlers and this fragment as the
 * LeanchatUser nearby listener. Nearby results, like results and errors arrive in listener
 * callbacks and are posted to one Handler, whose what codes pick the view update. The shared list
 * field feeds GridAdapter, and the NearOnClickListener field routes taps inside a cell to
 * greeting, liking or voice playback.
 */
package com.syvarix.huahua.tab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.syvarix.huahua.LoudSpeaker.LoudSpeakerCon;
import com.syvarix.huahua.LoudSpeaker.LoudSpeakerPool;
import com.syvarix.huahua.R;
import com.syvarix.huahua.apputils.AbViewUtil;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.base.BaseFragment;
import com.syvarix.huahua.listener.BuyLoudSpeakerListener;
import com.syvarix.huahua.listener.GetDanMuListenter;
import com.syvarix.huahua.listener.GetNearByListener;
import com.syvarix.huahua.listener.HitLikeListener;
import com.syvarix.huahua.listener.SendDanMuListenter;
import com.syvarix.huahua.model.BuyLoudSpeaker;
import com.syvarix.huahua.model.DanmuMapEntity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.model.NearBean;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.SharedPreferencesUtils;
import com.syvarix.huahua.utils.StringBQUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.UIUtils;
import com.syvarix.huahua.utils.media.MediaManager;
import com.syvarix.huahua.widget.HeyLinearLayout;
import com.syvarix.huahua.widget.LabaDialog;
import com.syvarix.huahua.widget.MyGridView;
import com.syvarix.huahua.widget.NearOnClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NearFragment extends BaseFragment implements GetNearByListener, View.OnClickListener,BuyLoudSpeakerListener {

    /**
     * Created and started in initView and stopped by stopLocation from onDestroyView; its fixes go
     * to myListener.
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered on mLocationClient before start, so the first fix already reaches it.
     */
    public BDLocationListener myListener = new MyLocationListener();
    boolean isFirstLoc = true; // true until the first location fix
    /**
     * Shows the money2 balance, with anything above 99 shown as "99+"; it is refreshed in
     * initView, after a message is sent and after a loudspeaker purchase.
     */
    private TextView tv_laba_num;
    private TextView tv_marquee;
    private Button btn_send_msg;
    private LinearLayout ll_msg_edit;

    /**
     * For each fix, updates the map's my-location layer, moves the camera only on the first fix,
     * and saves the position and calls MainActivity.updateUserLocation only when it differs from
     * the saved one.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // These strings are built only for the log line below.
            String latitudeString = "" + location.getLatitude();
            String longitudeString = "" + location.getLongitude();
            TLog.i(TAG, "latitudeString : " + latitudeString + " -- longitudeString : " + longitudeString);

            // The fix radius becomes the accuracy circle drawn around the marker.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // Later fixes move only the marker, so the camera is not pulled back to the device
            // after the user has panned.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
            AVGeoPoint avGeoPoint = SharedPreferencesUtils.getLocation(getActivity());
            // Compares doubles exactly, so any change in either coordinate counts as a move; a
            // null saved location also counts as one.
            boolean isSame = (avGeoPoint != null) && (avGeoPoint.getLatitude() == location.getLatitude()) && (avGeoPoint.getLongitude() == location.getLongitude());
            if (isSame) {
                TLog.e(TAG, "位置没改变不更新");
            } else {
                AVGeoPoint newGeoPoint = new AVGeoPoint(location.getLatitude(), location.getLongitude());
                if (newGeoPoint != null) {
                    // Saved before updateUserLocation runs, so a later fix at the same spot takes
                    // the isSame branch and sends nothing.
                    SharedPreferencesUtils.setLocation(getActivity(),newGeoPoint);
                    TLog.e(TAG, "更新位置");
                    MainActivity.updateUserLocation();
                }
            }
        }


    }

    /**
     * Bound by NearFragment$$ViewBinder and cleared by ButterKnife.unbind in onDestroyView;
     * changeDanmuStatus sets its text.
     */
    @Bind(R.id.tv_danmu_desc)
    TextView tvDanmuDesc;

    @Override
    public void onPause() {
        super.onPause();
        // Only a shown view is paused; onClick already pauses a view before hiding it.
        if (mDanmakuView != null && mDanmakuView.isShown()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts any paused view, whether onPause or the close toggle paused it.
        if (mDanmakuView != null && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    private static String TAG = "NearFragment";
    /**
     * Built in initDanmuConfig; addDanmaku takes its danmaku factory from it.
     */
    private DanmakuContext mContext;
    private BaseDanmakuParser mParser;
    /**
     * Looked up on the activity's views in initDanmuConfig, so it can be null when the activity
     * has no sv_danmaku view; each use in initView checks for that.
     */
    private IDanmakuView mDanmakuView;

    private View rootView;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_action, null);
        return rootView;
    }

    private GridAdapter gridAdapter;
    private MyGridView gridView;
    private RelativeLayout rl_gridview;
    private Button btn_notify;
    private PercentRelativeLayout rl_near;
    private ImageView iv_close;

    private MainActivity main;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private int gridRows;
    private int gridColumns;

    @Override
    protected void initView() {
        // Runs first because it sets mDanmakuView and mContext, which the end of this method
        // passes to prepare.
        initDanmuConfig();

        ll_msg_edit = (LinearLayout) C.v(R.id.ll_msg_edit);
        btn_send_msg = (Button) C.v(R.id.btn_send_msg);
        tv_laba_num = (TextView) C.v(R.id.tv_laba_num);
        tv_marquee = (TextView) C.v(R.id.tv_marquee);
        // A marquee scrolls only while its view is selected.
        tv_marquee.setSelected(true);

        int money2 = LeanchatUser.getHuahuaUser().getMoney2();
        // The count is capped for display: 150 shows "99+", 7 shows "7".
        tv_laba_num.setText(money2>99?"99+":""+money2);

        iv_close = (ImageView) C.v(R.id.iv_close);
        main = (MainActivity) getActivity();

        // Asks for page 0 right away; the page field starts at 1, so the first press of btn_notify
        // asks for page 1.
        getNearBy(0);

        gridView = (MyGridView) C.v(R.id.gridview);

        rl_gridview = (RelativeLayout) C.v(R.id.rl_gridview);
        btn_notify = (Button) C.v(R.id.btn_notify);

        rl_near = (PercentRelativeLayout) C.v(R.id.rl_near);

        mMapView = (MapView) C.v(R.id.bmapView);

        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
        }

        // Hides the map view's child at index 1 only when that child is an ImageView or
        // ZoomControls; any other child stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and a null custom marker, so the SDK draws its
        // default location icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // Zoom 17 is set before any fix, so the first-fix animateMapStatus only pans at this zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(msu);

        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        mBaiduMap.setOnMapLoadedCallback(callback);

        mLocationClient = new LocationClient(UIUtils.getContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setOpenGps(true); //设置是否使用gps
        option.setLocationNotify(true); //设置是否当gps有效时按照1S/1次频率输出GPS结果
        // bd09ll fixes use the same coordinate system as the map, so the marker and the camera
        // target land where the fix says.
        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
        // A scan span of 0 asks the Baidu client for a single fix rather than periodic ones.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.requestLocation();
        mLocationClient.start();

        // Skipped entirely when the activity has no danmaku view.
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // Playback starts as soon as preparation ends; content comes only later,
                    // through addDanmaku.
                    mDanmakuView.start();
                }
            });
            // The parser returns an empty Danmakus, so the view starts with nothing queued and
            // every line is added live.
            mDanmakuView.prepare(new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            }, mContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }


    }

    /**
     * Set as the map-loaded callback in initView; its onMapLoaded does nothing.
     */
    BaiduMap.OnMapLoadedCallback callback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {

        }
    };

    /**
     * Returns an empty parser for a null stream; otherwise the stream goes through the Bili loader
     * into a BiliDanmukuParser.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            // An IllegalDataException is only printed, and the parser is still built from whatever
            // data source the loader holds afterwards.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }

    /**
     * Each stored push message gets two tabs appended, so ["a","b"] joins to "a\t\tb\t\t", and
     * that text goes into the scrolling line. The line is set and the stored messages are cleared
     * only when that text is non-empty; a null or empty list leaves both untouched.
     */
    public void setMarqueeAction() {

        List<String> actionMiPushMessage = DressUtils.getActionMiPushMessage();
        StringBuffer sb = new StringBuffer();
        if (actionMiPushMessage != null && actionMiPushMessage.size() > 0) {
            for (String miPushMessage : actionMiPushMessage) {
                sb.append(miPushMessage + "\t" + "\t");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            tv_marquee.setText(sb.toString());
            DressUtils.clearActionMiPushMessage();
        }
    }

    @Override
    protected void operation() {
        // Sets the label and icon from whether the danmaku view is shown right now;
        // changeDanmuStatus picks the resources for each case.
        boolean status = mDanmakuView.isShown();
        changeDanmuStatus(status);
        iv_close.setOnClickListener(this);
        btn_send_msg.setOnClickListener(this);
        btn_notify.setOnClickListener(this);
        // Makes onGetNearByResult and onGetNearByEx receive the results of getNearBy.
        LeanchatUser.setGetNearByListener(this);
        mBaiduMap.setMyLocationEnabled(true);

        // The list that the NEAR case refills and GridAdapter reads for its count and cells; this
        // is the only place it is created.
        list = new ArrayList<>();

        TLog.e(TAG1, "gridAdapter start");

        // LoudSpeakerPool receives this fragment, and alwaysAddDanmu4Loud is called on the
        // connection it returns; LoudSpeakerPool.release in onDestroyView pairs with this.
        LoudSpeakerCon loudSpeakerCon = LoudSpeakerPool.getInstance(this);
        loudSpeakerCon.alwaysAddDanmu4Loud();
        setMarqueeAction();
    }

    /**
     * Each time the tab is shown again, notices and pushes that arrived meanwhile go into the line.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setMarqueeAction();
        }
    }

    /**
     * Hands the result to handler, so the list and the grid change on the handler's thread
     * whatever thread the callback comes on.
     */
    @Override
    public void onGetNearByResult(NearBean nearBean) {
        Message msg = Message.obtain();
        msg.obj = nearBean;
        msg.what = NEAR;
        handler.sendMessage(msg);
    }

    /**
     * The error text is read from resources here and shown by the LIKEFAILEDBYEX case, the same
     * code used for like errors.
     */
    @Override
    public void onGetNearByEx(AVException e) {
        Message msg = Message.obtain();
        msg.obj = getResources().getString(R.string.near_say_error);
        msg.what = LIKEFAILEDBYEX;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                // Toggles the danmaku layer: the label follows the visibility read before the
                // toggle, then a shown view is paused and hidden, and a hidden one is shown and
                // resumed.
                boolean status = mDanmakuView.isShown();
                TLog.e("LabaDialog", "status :" + status);
                changeDanmuStatus(status);
                if (status) {
                    mDanmakuView.pause();
                    mDanmakuView.hide();
                } else {
                    mDanmakuView.show();
                    mDanmakuView.resume();
                }

                break;
            case R.id.btn_notify:
                // Uses page and then increments it: presses ask for pages 1, 2, 3 and so on.
                getNearBy();
                break;
            case R.id.btn_send_msg:
                // With money2 above 0 the input dialog opens; at 0 or below a LabaDialog is shown
                // with this fragment as its listener, and onBuyLoudSpeakerSuccessed refreshes the
                // count.
                if(LeanchatUser.getHuahuaUser().getMoney2()>0) {
                    showInputComment(getActivity(), "留下你的足迹吧～", new CommentDialogListener() {
                        @Override
                        public void onClickPublish(final Dialog dialog, final EditText input, TextView btn) {
                            // Whitespace-only input counts as blank and gets a toast; non-blank
                            // text is sent without trimming.
                            boolean isBlank = TextUtils.isEmpty(input.getText().toString().trim());
                            if (!isBlank) {
                                LeanchatUser.sendDanmuMessage(input.getText().toString(), new SendDanMuListenter() {
                                    @Override
                                    public void onSendSuccessed(final Map<String, Object> map, final String msg) {
                                        TLog.d("sendDanmuMessage", "successed map " + map.toString());
                                        // The response's "obj" map is turned into JSON and back
                                        // into a HuahuaUser, which is stored by
                                        // updateHuahua2Sqlite before the count is refreshed below.
                                        HashMap jsonMap = (HashMap) map.get("obj");
                                        TLog.d("sendDanmuMessage", "successed map " + jsonMap);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(jsonMap);
                                        HuahuaUser user = (HuahuaUser) gson.fromJson(json, HuahuaUser.class);
                                        LeanchatUser.updateHuahua2Sqlite(user);

                                        // The sender's own line is added with isLive and isSelf
                                        // both true, so it gets the green border.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                addDanmaku(true, true, msg);
                                            }
                                        }.start();

                                        // On success the dialog closes and the soft keyboard is
                                        // hidden through the input's window token.
                                        dialog.dismiss();
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                                        // tv_laba_num is a view, so its text is changed on the
                                        // main thread; the emitted message string itself is
                                        // ignored.
                                        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                int money2 = LeanchatUser.getHuahuaUser().getMoney2();
                                                tv_laba_num.setText(money2>99?"99+":""+money2);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onSendFailed(Map<String, Object> map) {
                                        // A failed send is only logged, and the dialog stays open.
                                        TLog.d("sendDanmuMessage", "failed map " + map);
                                    }
                                });

                            } else {
                                Toast.makeText(getActivity(), "输入文字哦～", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onShow(int[] inputViewCoordinatesOnScreen) {
                            // Read by the back-key handler in showInputComment, which dismisses
                            // the dialog only while this flag is true.
                            BaseActivity.isShow = true;

                        }

                        @Override
                        public void onDismiss() {
                            // Cleared when the dialog closes through the container tap or the back
                            // key.
                            BaseActivity.isShow = false;

                        }
                    });
                }else{
                    LabaDialog dialog = LabaDialog.createDialog(getActivity(),this);
                    dialog.show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Stored as each cell's tag; getView reuses it for recycled cells, and onItemClick uses it to
     * find ll_hey.
     */
    class ViewHolder {

        public ImageButton ib_record;
        public Button ib_zan;
        public ImageView iv_near_item_bg;
        public TextView tv_near_item_nickname;
        public HeyLinearLayout ll_hey;
    }


    /**
     * what codes for handler; LIKEFAILEDBYEX also carries nearby-load errors from onGetNearByEx.
     */
    private final int NEAR = -10;
    private final int LIKECOUNT = -11;
    private final int LIKEFAILED = -12;
    private final int LIKEFAILEDBYEX = -13;

    /**
     * Next page for the no-argument getNearBy; it starts at 1 because initView already requested
     * page 0.
     */
    private int page = 1;
    private ArrayList<NearBean.ListEntity> list;

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment; every case
     * here changes views.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case NEAR:
                    TLog.e(TAG1, "handler NEAR");
                    // Replaces the contents instead of appending, and openNear builds a new
                    // GridAdapter for each result.
                    list.clear();
                    list.addAll((ArrayList<NearBean.ListEntity>) ((NearBean) msg.obj).getList());
                    openNear();
                    gridAdapter.notifyDataSetChanged();
                    break;
                case LIKECOUNT:
                    // The map carries the pressed like button and the server message; arg1 holds
                    // the new count shown on that button.
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    Button likeButton = (Button) map.get("view");
                    main.toast((String) map.get("message"));
                    likeButton.setText(String.valueOf(msg.arg1));
                    break;
                // A like failure that came with a message gets no visible response.
                case LIKEFAILED:
                    break;
                case LIKEFAILEDBYEX:
                    main.toast((String) msg.obj);
                    break;

            }
        }

        ;
    };

    /**
     * Only numbers the log lines in getView.
     */
    int logCount = 0;

    /**
     * Has no list of its own: its count and cells come from the fragment's list field, and its
     * taps go to the NearOnClickListener it is given.
     */
    class GridAdapter extends BaseAdapter {

        private NearOnClickListener onClickListener;

        public GridAdapter(ArrayList<NearBean.ListEntity> list) {
        }

        int h;
        int w;

        /**
         * h and w come from rl_gridview's layout params in openNear.
         */
        public GridAdapter(NearOnClickListener onClickListener, int h, int w) {
            this.h = h;
            this.w = w;
            this.onClickListener = onClickListener;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Backgrounds are picked only while a cell is inflated: position 0 gets the top-left
            // drawable, 1 top-right, 2 bottom-left, 3 bottom-right, and any later position none; a
            // recycled view keeps the one it was created with.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hello, parent, false);
                holder.ib_record = (ImageButton) convertView.findViewById(R.id.ib_record);
                holder.ib_zan = (Button) convertView.findViewById(R.id.ib_zan);
                holder.iv_near_item_bg = (ImageView) convertView.findViewById(R.id.iv_near_item_bg);
                holder.tv_near_item_nickname = (TextView) convertView.findViewById(R.id.tv_near_item_nickname);
                holder.ll_hey = (HeyLinearLayout) convertView.findViewById(R.id.ll_hey);
                convertView.setTag(holder);
                switch (position) {
                    case 0:
                        convertView.setBackgroundResource(R.drawable.near_top_left_bg);
                        break;
                    case 1:
                        convertView.setBackgroundResource(R.drawable.near_top_right_bg);
                        break;
                    case 2:
                        convertView.setBackgroundResource(R.drawable.near_bottom_left_bg);
                        break;
                    case 3:
                        convertView.setBackgroundResource(R.drawable.near_bottom_right_bg);
                        break;
                    default:
                        break;
                }

            } else {
                // When the parent is a MyGridView with isOnMeasure set, a recycled view is
                // returned as it is, without rebinding text, background or listeners.
                if (parent instanceof MyGridView && ((MyGridView) parent).isOnMeasure)
                    return convertView;
                else
                    holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_near_item_nickname.setText(StringBQUtils.bj2qj(list.get(position).getNickName()));
            holder.ib_zan.setText(String.valueOf(list.get(position).getLikeCount()));

            // The dress key is "occ_dress"; for example occ 2 and dress 5 look up "2_5". A missing
            // key or a mapped 0 clears the background a recycled cell had.
            String occ = "" + list.get(position).getOcc();
            String dressId = "" + list.get(position).getDress();
            int id = 0;
            // The null check comes before the int assignment because unboxing a missing entry
            // would throw.
            if (dressMap.get(String.format("%s_%s", occ, dressId)) != null) {
                id = dressMap.get(String.format("%s_%s", occ, dressId));
            }
            if (id != 0) {
                TLog.e(TAG1, "id :" + id + "i : ------- " + logCount++);
                setBg(holder.iv_near_item_bg, id);
            } else {
                holder.iv_near_item_bg.setBackgroundDrawable(null);
            }
            // Listeners are set again on every bind, so a recycled view reports its current
            // position; all three go to the same NearOnClickListener, which branches on the view
            // id.
            if (onClickListener != null) {
                holder.ll_hey.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v, position, list);
                    }
                });
                holder.ib_record.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v, position, list);
                    }
                });


                holder.ib_zan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v, position, list);
                    }
                });
            }


            return convertView;
        }
    }

    /**
     * Post-increment: the request uses the current page, and the field moves on for the next call.
     */
    public void getNearBy() {
        TLog.e(TAG1, "getNearBy .");
        getNearBy(page++);
    }

    @Override
    public void onBuyLoudSpeakerSuccessed(BuyLoudSpeaker speaker){
        // tv_laba_num can still be null if a purchase result arrives before initView has found it.
        if(tv_laba_num != null){
            int money2 = LeanchatUser.getHuahuaUser().getMoney2();
            tv_laba_num.setText(money2>99?"99+":""+money2);
        }
    }

    @Override
    public void onBuyLoudSpeakerFailed(BuyLoudSpeaker speaker){

    }

    @Override
    public void onBuyLoudSpeakerFailed(Throwable e){

    }

    /**
     * Builds a fresh adapter sized from rl_gridview's layout params, wires the tap handler, and
     * makes rl_near visible.
     */
    private void openNear() {
        TLog.e(TAG1, "openNear start");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_gridview.getLayoutParams();
        int height = params.height;
        int width = params.width;
        gridAdapter = new GridAdapter(onClickListener, height, width);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // heyList holds at most one greeting view: the one opened before is hidden and
                // forgotten, so only the tapped cell's ll_hey is visible.
                if (heyList.size() != 0) {
                    heyList.get(0).setVisibility(View.GONE);
                    heyList.clear();
                }

                ViewHolder holder = (ViewHolder) view.getTag();
                holder.ll_hey.setVisibility(View.VISIBLE);
                heyList.add(holder.ll_hey);
            }
        });

        rl_near.setVisibility(View.VISIBLE);
    }


    /**
     * The ll_hey currently shown by onItemClick, if any.
     */
    private List<View> heyList = new ArrayList<View>();

    private NearOnClickListener onClickListener = new NearOnClickListener() {

        @Override
        public void onClick(final View v, final int position, final ArrayList<NearBean.ListEntity> list) {
            // Dispatches on the id of the tapped view inside the cell; any other id does nothing.
            switch (v.getId()) {

                case R.id.ll_hey:

                    for (NearBean.ListEntity entity : list) {
                        TLog.e(TAG, "NearBean.ListEntity -" + entity.toString());
                    }
                    // Greets the tapped user by objectId through the activity, after logging every
                    // entry in the list.
                    main.hasSayHey(list.get(position).getObjectId());
                    break;

                case R.id.ib_zan:
                    TLog.e(TAG, "ib_zan - －－－－－－－－ ");
                    addLikeCount(list, position, v);
                    break;

                case R.id.ib_record:
                    // Plays only when the entry and its voice URL are present; the activity's
                    // MediaManager is created on first use and kept there for later taps.
                    if (list.get(position) != null && list.get(position).getVoiceUrl() != null) {
                        if (main.mMediaManager == null) {
                            main.mMediaManager = MediaManager.getInstance();
                        }
                        main.mMediaManager.player(list.get(position).getVoiceUrl());
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stops location, the loudspeaker loop and the my-location layer before the map view is
     * destroyed. The unbind then clears tvDanmuDesc.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLocation();
        LoudSpeakerPool.release();
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed only after the location client and the my-location layer have
        // stopped.
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    public void stopLocation() {
        // After this, myListener gets no more fixes.
        mLocationClient.stop();
    }

    /**
     * Maps "occ_dress" keys to raw resource ids, which setBg decodes; a value of 0 means no image.
     */
    private HashMap<String, Integer> dressMap = DressUtils.getDressMap;

    public void getNearBy(int page) {
        // The result arrives later through onGetNearByResult or onGetNearByEx, because operation
        // registers this fragment as the listener.
        LeanchatUser.getNearBy(page);
    }

    /**
     * Queries up to 4 LeanchatUser records near the saved location, excluding the current user,
     * using the network first and the cache if that fails; it does nothing without a current user,
     * and on success it only calls notifyDataSetChanged.
     */
    private void request() {
        AVGeoPoint geoPoint = SharedPreferencesUtils.getLocation(UIUtils.getContext());
        AVQuery<LeanchatUser> q = LeanchatUser.getQuery(LeanchatUser.class);
        AVUser user = LeanchatUser.getCurrentUser();
        if (user != null) {
            q.whereNotEqualTo("objectId", user.getObjectId());

            q.whereNear("location", geoPoint);
            q.limit(4);
            q.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            q.findInBackground(new FindCallback<LeanchatUser>() {

                @Override
                public void done(List<LeanchatUser> userList, AVException e) {
                    if (e == null) {
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Fades from 1 to 0 alpha and moves 20 px upward, both over 2000 ms, then hides the label.
     */
    public void likeCountAnimation(final TextView tv) {
        tv.setVisibility(View.VISIBLE);
        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet as = new AnimationSet(false);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -20);
        aa.setDuration(2000);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setFillAfter(true);
        ta.setDuration(2000);
        ta.setRepeatMode(Animation.REVERSE);
        as.addAnimation(ta);
        as.addAnimation(aa);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end leaves the label gone, not only transparent, once it has
                // faded.
                tv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        tv.startAnimation(as);
    }

    public void addLikeCount(final List<NearBean.ListEntity> list, final int position, final View v) {
        // Every outcome is posted to handler, so button text and toasts change on the handler's
        // thread.
        LeanchatUser.hitLike(list.get(position).getObjectId(), new HitLikeListener() {

            @Override
            public void onHitLikeSuccess(String msg) {
                Message message = Message.obtain();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("view", v);
                map.put("message", msg);
                message.what = LIKECOUNT;
                // The new count is the entry's count plus one: an entry with 4 likes shows "5".
                message.arg1 = list.get(position).getLikeCount() + 1;
                message.obj = map;
                handler.sendMessage(message);
            }

            @Override
            public void onHitLikeFailed(String msg) {
                Message message = Message.obtain();

                // Posted as LIKEFAILED, which the handler ignores, so the message is never shown.
                message.obj = msg;
                message.what = LIKEFAILED;
                handler.sendMessage(message);
            }

            @Override
            public void onHitLikeFailedByEx(AVException e) {
                Message message = Message.obtain();
                message.obj = getResources().getString(R.string.near_say_error);
                message.what = LIKEFAILEDBYEX;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888, with
     * no alpha channel, and sets it as the view's background.
     */
    @SuppressWarnings("deprecation")
    private void setBg(View view, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源文件图片
        InputStream is = this.getResources().openRawResource(id);
        Bitmap bm = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed right after decoding; a failure to close is only printed.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passing the resources lets the drawable use the screen density.
        BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
        view.setBackgroundDrawable(bd);

    }

    public void addDanmaku(boolean islive,boolean isSelf,String msg) {
        // Right-to-left scrolling danmaku, created from mContext's factory.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if(isSelf){
            danmaku.borderColor = Color.GREEN;
        }
        if (danmaku != null&&mDanmakuView!=null) {
            // Placeholder text made unique by System.nanoTime; a non-null msg replaces it.
            danmaku.text = "这是一条弹幕" + System.nanoTime();
            if(msg != null){
                danmaku.text = msg;
            }
            danmaku.padding = 15;
            danmaku.priority = 0;
            danmaku.isLive = islive;
            // Stamped with the view's current time, so it enters the screen at once instead of
            // waiting for a later timestamp.
            danmaku.time = mDanmakuView.getCurrentTime();
            // 20 dp converted to pixels for this screen, then scaled by the 1.2 text factor set in
            // initDanmuConfig.
            danmaku.textSize = AbViewUtil.dip2px(getActivity(), 20);
            danmaku.textColor = Color.RED;
            danmaku.textShadowColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        }

    }
private static String TAG1 = "NearFragment1";
    /**
     * Opens a full-screen translucent dialog whose text box uses the given hint; tapping the outer
     * container, or pressing back while BaseActivity.isShow is true, dismisses it and calls
     * onDismiss. The publish button passes the dialog, input and button to onClickPublish, which
     * decides whether to close it.
     */
    private static Dialog showInputComment(Activity activity, CharSequence hint, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);
        dialog.findViewById(R.id.input_comment_dialog_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });
        dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                TLog.e(TAG,"isShow "+BaseActivity.isShow);
                if (keyCode == KeyEvent.KEYCODE_BACK && BaseActivity.isShow) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
                // Returning false lets the back key also reach the dialog's default handling, and
                // setCancelable(true) allows that.
                return false;
            }
        });
        final EditText input = (EditText) dialog.findViewById(R.id.input_comment);
        input.setHint(hint);
        final TextView btn = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPublish(dialog, input,btn);
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The 300 ms delay gives the dialog time to lay out before its screen position
                    // is read and passed to onShow.
                    int[] coord = new int[2];
                    dialog.findViewById(R.id.input_comment_container)
                            .getLocationOnScreen(coord);

                    listener.onShow(coord);
                }
            }
        }, 300);
        return dialog;
    }

    /**
     * Callbacks of showInputComment: onShow after the delayed position read, onClickPublish for
     * the publish button, and onDismiss when the container tap or the back key closes the dialog.
     */
    public interface CommentDialogListener {
        void onShow(int[] inputViewCoordinatesOnScreen);

        void onClickPublish(Dialog dialog, EditText input, TextView btn);

        void onDismiss();
    }


    /**
     * false sets the close_laba text and img_menu_close icon; true sets open_laba and
     * img_danmu_open.
     */
    public void changeDanmuStatus(boolean status) {
        if (!status) {
            tvDanmuDesc.setText(getActivity().getResources().getString(R.string.close_laba));
            iv_close.setImageResource(R.mipmap.img_menu_close);
        } else {
            tvDanmuDesc.setText(getActivity().getResources().getString(R.string.open_laba));
            iv_close.setImageResource(R.mipmap.img_danmu_open);
        }
    }

    private void initDanmuConfig() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // Both scrolling and top-fixed lines get true in the overlap-prevention map.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        // Read from the activity's views, not rootView.
        mDanmakuView = (IDanmakuView) getActivity().findViewById(R.id.sv_danmaku);
        mContext = DanmakuContext.create();
        // Style 0, no merging of duplicate lines, scroll speed and text size each scaled by 1.2,
        // the custom stuffer with its proxy, at most 3 scrolling rows, and overlap prevention.
        mContext.setDanmakuStyle(0).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundCacheStuffer(),mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

    }

    /**
     * Passed with BackgroundCacheStuffer in initDanmuConfig; prepareDrawing does nothing.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy(){

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有ImageSpan的text中的一些占用内存的资源
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

    };

    /**
     * Keeps SpannedCacheStuffer's measuring but overrides stroke and background drawing with empty
     * bodies, so lines are drawn with neither; mPaint is not read here.
     */
    private class BackgroundCacheStuffer extends SpannedCacheStuffer { // 继承于SpannedCacheStuffer
        final Paint mPaint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        }
    }

    /**
     * Fetches danmu messages with the count argument "20", converts the response map through Gson
     * into a DanmuMapEntity, and adds each entry's content on a new thread as a non-live line
     * without the self border.
     */
    class MyThread extends Thread{
        @Override
        public void run(){
            super.run();

            LeanchatUser.getDanmuMessageList("20", new GetDanMuListenter() {
                @Override
                public void onGetSuccessed(final Map<String, Object> map) {
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    TLog.d("getDanmuMessageList", "successed json " + json);
                    DanmuMapEntity danmuEntity = gson.fromJson(json,DanmuMapEntity.class);
                    TLog.d("getDanmuMessageList", "successed danmuEntity " + danmuEntity);
                    // A null entity or a null list adds nothing; a failed fetch is only logged.
                    if(danmuEntity != null ){

                        final List<DanmuMapEntity.ListEntity> list= danmuEntity.getList();
                        if(list != null){
                            TLog.d("getDanmuMessageList", "getDanmuResult" + list.toString());
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    for(DanmuMapEntity.ListEntity entity:list){
                                        addDanmaku(false, false, entity.getContent());
                                    }

                                }
                            }.start();
                        }
                    }

                }
                @Override
                public void onGetFailed(Map<String, Object> map) {
                    TLog.d("getDanmuMessageList", "failed map " + map);
                }
            });
        }
    }
}
