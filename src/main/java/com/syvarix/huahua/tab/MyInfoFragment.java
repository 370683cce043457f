/*
 * Shows the signed-in user's profile and a scrolling strip of dresses, lets the user preview, buy
 * or save a dress, play a voice clip and upload a new avatar. initView registers the fragment as
 * LeanchatUser's listener for user, dress list and purchase results. Each of these callbacks packs
 * its data into a Message for the single handler, so every view update goes through handleMessage.
 * The user object, occ and saveDressId are shared between the callbacks, the handler and the tap
 * handlers. onDestroy clears the handler queue so no message is handled after the fragment is
 * destroyed.
 */
package com.syvarix.huahua.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.syvarix.huahua.R;
import com.syvarix.huahua.adapter.EnableHorizontalScrollViewAdapter;
import com.syvarix.huahua.adapter.GalleryAdapter;
import com.syvarix.huahua.base.BaseFragment;
import com.syvarix.huahua.listener.ByDressListener;
import com.syvarix.huahua.listener.GetDressProductListener;
import com.syvarix.huahua.listener.OnGetHuahuaUser;
import com.syvarix.huahua.listener.UploadFileListener;
import com.syvarix.huahua.model.DressProduct;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.RechargeAcitvity;
import com.syvarix.huahua.ui.RecordActivity;
import com.syvarix.huahua.ui.submitimage.Dialog_PhoneActivity;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.media.MediaManager;
import com.syvarix.huahua.widget.CircleImageView;
import com.syvarix.huahua.widget.CustomScrollView;
import com.syvarix.huahua.widget.EnableHorizontalScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener, UploadFileListener, GetDressProductListener, OnGetHuahuaUser, ByDressListener {
    private View rootView;
    private String TAG = getClass().getSimpleName();
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cue)
    TextView tvCue;
    @Bind(R.id.tv_voice_time)
    TextView tv_voice_time;
    @Bind(R.id.voice)
    ImageView voice;
    @Bind(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @Bind(R.id.id_gallery)
    LinearLayout idGallery;
    @Bind(R.id.iv_content)
    ImageView ivContent;
    @Bind(R.id.tv_gongzhu)
    TextView tvGongzhu;
    @Bind(R.id.tv_wangzi)
    TextView tvWangzi;
    @Bind(R.id.tv_nvwang)
    TextView tvNvwang;
    @Bind(R.id.tv_qishi)
    TextView tvQishi;
    @Bind(R.id.tv_xing_guang)
    TextView tvXingGuang;
    @Bind(R.id.id_horizontalScrollView)
    EnableHorizontalScrollView idHorizontalScrollView;
    @Bind(R.id.ll_myinfo)
    CustomScrollView llMyinfo;
    @Bind(R.id.btn_upload_pic)
    Button btnUploadPic;
    @Bind(R.id.iv_notify)
    ImageButton ivNotify;
    @Bind(R.id.ib_save)
    ImageButton ibSave;
    @Bind(R.id.rl_save)
    RelativeLayout rlSave;
    /**
     * Maps "occ_dressId" keys to drawable ids, so the same dress can have a different picture per
     * occ; with occ 2 and dress "7" the key is "2_7".
     */
    private HashMap<String, Integer> dressMap = DressUtils.getDressMap;
    private GalleryAdapter mAdapter;
    private EnableHorizontalScrollViewAdapter mHorizontalAdapter;
    private List<DressProduct.ListEntity> productList = null;
    private MainActivity main = null;
    private HuahuaUser huahuaUser;
    /**
     * First part of every dressMap key; it stays 0 until a user has been read.
     */
    private int occ = 0;
    /**
     * Message codes read by the handler's switch; each callback picks one so handleMessage knows
     * how to cast msg.obj.
     */
    private static final int BUYDRESS = 10010;
    private static final int CHANGEPRODUCT = 10011;
    private static final int CHANGEMYINFO = 10012;
    private static final int RLSAVE = 10013;
    private static final int RECHARGE = 10086;
    /**
     * Dress chosen by the last tap on an owned dress; ib_save sends it to saveDress, and it is
     * null until such a tap.
     */
    private String saveDressId = null;
    private CustomScrollView mCustomScrollView;

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myinfo, container, false);
        return rootView;
    }

    /**
     * Listeners are registered here, and the dress list request is sent after the dress list
     * listener is set.
     */
    @Override
    protected void initView() {
        LeanchatUser.setGetDressProductListener(this);
        main = (MainActivity) getActivity();
        huahuaUser = LeanchatUser.getHuahuaUser();
        // Without a cached user, occ keeps its default of 0 and productList stays null.
        if (huahuaUser != null) {
            productList = LeanchatUser.getDressProduct();
            occ = huahuaUser.getOcc();
        }
        TLog.e(TAG, "huahuaUser :" + huahuaUser);

        LeanchatUser.getUserDress();
        LeanchatUser.setOnGetHuahuaUser(this);
        LeanchatUser.setBuDressListener(this);
    }

    /**
     * Asks LeanchatUser for the user; this fragment handles user results in
     * onGetHuahuaUserSuccess, registered in initView.
     */
    public void initData() {
        LeanchatUser.getUser();
    }

    /**
     * Also resets occ, which later dress keys in changeProduct and the tap handler use.
     */
    private void changeMyInfo(HuahuaUser huahuaUser) {
        occ = huahuaUser.getOcc();
        TLog.e("MyInfoFragment", "MyInfoFragment huahuauser" + huahuaUser + "id :" + LeanchatUser.getCurrentUserId());
        // The ivIcon check skips the view updates when the views are not bound.
        if (huahuaUser != null && this.ivIcon != null) {
            ImageLoader.getInstance().displayImage(huahuaUser.getAvatar(), this.ivIcon, PhotoUtils.avatarImageOptions);
            this.tvName.setText(huahuaUser.getNickName());
            tvCue.setText(Constants.getOccStr(huahuaUser.getOcc()));
            // Voice time gets a trailing apostrophe: 12 becomes "12'".
            tv_voice_time.setText(String.format("%s'", huahuaUser.getVoiceTime()));
            tvXingGuang.setText("" + huahuaUser.getMoney1());
            tvGongzhu.setText("" + huahuaUser.getPrincessFollowerCount());
            tvWangzi.setText("" + huahuaUser.getPrinceFollowerCount());
            tvNvwang.setText("" + huahuaUser.getQueueFollowerCount());
            tvQishi.setText("" + huahuaUser.getKnightFollowerCount());
            // A dress with no drawable for this occ (or none worn) leaves the picture as it is.
            Integer dressImg = dressMap.get(String.format("%s_%s", occ, huahuaUser.getDress()));
            if (dressImg != null) {
                ivContent.setImageResource(dressImg);
            }
        }
    }

    /**
     * The balance is passed in when the dialog is built and compared only when the user confirms.
     * With a price of 30 and a balance of 20 the handler gets RECHARGE; with 20 and 20 the
     * purchase goes ahead, since only a larger price is refused.
     */
    private void toastDialog(final String dressId, final String dressInfo, final int payMoney, final int mineMoney) {
        AlertDialog.Builder builder = new AlertDialog.Builder(main);
        builder.setMessage(String.format("确定购买%s吗，这将花费您%s星光币", dressInfo, payMoney));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (payMoney > mineMoney) {
                    handler.sendEmptyMessage(RECHARGE);
                } else {
                    dialog.dismiss();
                    // Purchase results come back through onByDressSuccess or onByDressFailed.
                    LeanchatUser.byDress(dressId, dressInfo);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void operation() {

    }

    /**
     * Serves the four ids wired in the binder; rl_dialog, iv_notify, btn_upload_pic and ib_save
     * each have a case.
     */
    @OnClick({R.id.rl_dialog, R.id.iv_notify, R.id.btn_upload_pic, R.id.ib_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog:
                // Nothing plays without a user or a voice URL. The media manager is created on
                // first use and kept on the activity, so later taps reuse it.
                if (huahuaUser != null && huahuaUser.getVoiceUrl() != null) {
                    if (main.mMediaManager == null) {
                        main.mMediaManager = MediaManager.getInstance();
                    }
                    main.mMediaManager.player(huahuaUser.getVoiceUrl());
                }
                break;

            case R.id.iv_notify:
                MainActivity.addActivity(main);
                MainActivity.activityStart(main, RecordActivity.class, "can", null);
                break;

            // Opens the picture picker with request code 1; onActivityResult checks only the
            // result code.
            case R.id.btn_upload_pic:
                Intent intent = new Intent();

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setClass(getActivity(), Dialog_PhoneActivity.class);

                startActivityForResult(intent, 1);
                break;

            case R.id.ib_save:
                // Writes the last previewed owned dress to the user's record.
                saveDress(saveDressId, huahuaUser.getObjectId());
                break;
        }
    }

    /**
     * The picker returns a file name, which Constants.getHuahuaFile turns into the path to upload
     * for the current user id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == getActivity().RESULT_OK) {
            String imageName = data.getStringExtra("imageName");
            String imagePaths = Constants.getHuahuaFile(imageName);
            LeanchatUser.uplaodPic(imagePaths, LeanchatUser.getCurrentUserId(), this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The cached user's avatar is updated as well as the view, so code that reads
     * LeanchatUser.getHuahuaUser later sees the new URL.
     */
    @Override
    public void onUploadSuccess(String paths, String url) {
        LeanchatUser.getHuahuaUser().setAvatar(url);
        ImageLoader.getInstance().displayImage(url, ivIcon, PhotoUtils.avatarImageOptions);
        main.toast(getResources().getString(R.string.upload_success));
    }


    @Override
    public void onUploadFiled(AVException e) {
        main.toast(getResources().getString(R.string.upload_filed));
    }

    /**
     * true hides the save bar, false shows it.
     */
    private void goneRlSave(boolean gone) {
        if (gone) {
            rlSave.setVisibility(View.GONE);
        } else {
            rlSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list goes to the handler as the message object, and the handler passes it to
     * changeProduct.
     */
    @Override
    public void onGetDressProductSuccess(List<DressProduct.ListEntity> list) {
        for (DressProduct.ListEntity entity : list) {
            TLog.e(TAG, "onGetDressProductSuccess entity" + entity.toString());
        }

        Message msg = Message.obtain();
        msg.what = CHANGEPRODUCT;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    @Override
    public void onGetDressProductFailed() {
        TLog.e(TAG, "onGetDressProductFailed ");

    }

    /**
     * Builds the dress strip from the sorted list. A click position indexes both imageIds and
     * dressProduct, which hold only the dresses that have a drawable for the current occ.
     */
    private void changeProduct(final List<DressProduct.ListEntity> list) {
        final List<Integer> imageIds = new ArrayList<Integer>();
        if (list != null) {
            final List<DressProduct.ListEntity> dressProduct = new ArrayList<DressProduct.ListEntity>();
            for (final DressProduct.ListEntity dress : DressUtils.dressProductSort(list)) {
                TLog.e(TAG, "dressMap : dress -" + dress.toString());

                // A missing key counts as 0, and 0 is never added. A dress with no drawable for
                // this occ is left out of imageIds and dressProduct both.
                int imageId = dressMap.get(String.format("%s_%s", occ, dress.getDressId())) == null ? 0 : dressMap.get(String.format("%s_%s", occ, dress.getDressId()));
                TLog.e(TAG, "id :" + imageId + "key : -" + String.format("%s_%s", occ, dress.getDressId()));
                if (imageId != 0) {
                    imageIds.add(imageId);
                    dressProduct.add(dress);
                }
            }
            // The adapter gets the two filtered lists, so its positions match the positions the
            // click listener receives.
            mHorizontalAdapter = new EnableHorizontalScrollViewAdapter(getActivity(), imageIds, dressProduct);
            idHorizontalScrollView.setParent(llMyinfo);
            idHorizontalScrollView.setOnItemClickListener(new EnableHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // An isbuy of 1 previews the dress, 0 opens the purchase dialog, and any other
                    // value does nothing.
                    if (dressProduct.get(position).getIsbuy() == 1) {
                        Integer imgTemp = dressMap.get(String.format("%s_%s", occ, huahuaUser.getDress()));
                        int imgChange = imageIds.get(position);
                        // Only a preview sets saveDressId; opening the purchase dialog leaves it
                        // as it was.
                        saveDressId = dressProduct.get(position).getDressId();
                        ivContent.setImageResource(imgChange);
                        Message msg = Message.obtain();
                        msg.what = RLSAVE;
                        // true when the preview matches the current dress, which hides the save
                        // bar. Any other dress shows it, also when the current one has no drawable.
                        msg.obj = imgTemp != null && imgTemp == imgChange;
                        handler.sendMessage(msg);
                    } else if (dressProduct.get(position).getIsbuy() == 0) {
                        // The balance passed is the one on the current huahuaUser when the tap
                        // happens.
                        toastDialog(dressProduct.get(position).getDressId(), dressProduct.get(position).getDressDescription(), dressProduct.get(position).getMoney(), huahuaUser.getMoney1());
                    }
                }
            });

            idHorizontalScrollView.setAdapter(mHorizontalAdapter);
        }
    }

    /**
     * The AVUser is converted before posting, so the handler receives a HuahuaUser.
     */
    @Override
    public void onGetHuahuaUserSuccess(AVUser avUser) {
        TLog.e(TAG, "onGetHuahuaUserSuccess `avUser " + avUser);
        Message msg = Message.obtain();
        msg.what = CHANGEMYINFO;
        msg.obj = LeanchatUser.getHuahuaUser(avUser);
        handler.sendMessage(msg);
    }

    @Override
    public void onGetHuahuaUserFailed() {
        TLog.e(TAG, "onGetHuahuaUserFailed `");
    }

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; every
     * callback above posts here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BUYDRESS:
                    // Both purchase outcomes share this code, so the map's "msg" entry is shown
                    // either way before the dress list is requested again.
                    Map<String, Object> result = (Map<String, Object>) msg.obj;
                    main.toast((String) result.get("msg"));
                    LeanchatUser.getUserDress();
                    break;

                case CHANGEPRODUCT:
                    List<DressProduct.ListEntity> list = (List<DressProduct.ListEntity>) msg.obj;
                    changeProduct(list);
                    break;
                case CHANGEMYINFO:
                    // The fresh user replaces the one read in initView, for the taps too.
                    huahuaUser = (HuahuaUser) msg.obj;
                    changeMyInfo(huahuaUser);
                    break;

                // Offers the recharge screen when a confirmed purchase costs more than the
                // balance.
                case RECHARGE:
                    AlertDialog.Builder builder = new AlertDialog.Builder(main);
                    builder.setMessage(getResources().getString(R.string.get_recharge));
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainActivity.activityStart(main, RechargeAcitvity.class, null, null);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case RLSAVE:
                    // The flag comes from the dress tap handler; true means the preview equals the
                    // dress already saved.
                    boolean gone = (boolean) msg.obj;
                    goneRlSave(gone);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Besides posting the result, the user is requested again, and that result reaches
     * changeMyInfo through CHANGEMYINFO.
     */
    @Override
    public void onByDressSuccess(Map<String, Object> result) {
        TLog.e(TAG, "onByDressSuccess `" + result);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = BUYDRESS;
        handler.sendMessage(msg);
        LeanchatUser.getUser();
    }

    @Override
    public void onByDressFailed(Map<String, Object> result) {
        TLog.e(TAG, "onByDressFailed `");
        // A refused purchase shows the server's reason the way a bought one shows its message.
        if (result == null)
            return;
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = BUYDRESS;
        handler.sendMessage(msg);
    }

    /**
     * createWithoutData points at the existing _User row by id, so only the "dress" field is
     * written. On success the save bar is hidden and the user is requested again; on failure only
     * a toast is shown.
     */
    public void saveDress(String dressId, String objectId) {
        TLog.e(TAG, "dressId : -" + dressId + ",objectId : -" + objectId);
        AVObject avObject = AVObject.createWithoutData("_User", objectId);
        avObject.put("dress", dressId);
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    main.toast("保存成功");
                    goneRlSave(true);
                    LeanchatUser.getUser();
                } else {
                    main.toast("异常操作");
                }
            }
        });
    }

    /**
     * Dropping every queued message first keeps a late callback from reaching views or the
     * activity after destruction.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
