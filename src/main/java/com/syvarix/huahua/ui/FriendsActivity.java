/*
 * Shows one friend's profile. The launching Intent supplies an objectId and a "border" index.
 * initView uses them to load the matching locally stored HuaHuaFri and fill the name, avatar,
 * occupation, voice length, follower counts and dress image. Clicks either play the friend's
 * recorded voice introduction, close the screen, or open a chat keyed by the same objectId.
 * initView depends on objectId and position already having been read in createRootView.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.media.MediaManager;
import com.syvarix.huahua.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**好友频道
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.iv_left_button)
	ImageView				ivLeftButton;			//返回
	@Bind(R.id.tv_mid_title)
	TextView				tvMidTitle;				//标题
	@Bind(R.id.iv_icon)
	CircleImageView			ivIcon;					//头像
	@Bind(R.id.tv_name)
	TextView				tvName;					//姓名
	@Bind(R.id.tv_cue)
	TextView				tvCue;					//职业
	@Bind(R.id.voice)
	ImageView				voice;
	@Bind(R.id.tv_voice_time)
	TextView				tvVoiceTime;
	@Bind(R.id.rl_dialog)
	RelativeLayout			rlDialog;
	@Bind(R.id.iv_notify)
	ImageView				ivNotify;
	@Bind(R.id.tv_xing_guang)
	TextView				tvXingGuang;			//星光数
	@Bind(R.id.tv_gongzhu)
	TextView				tvGongzhu;				//公主
	@Bind(R.id.tv_wangzi)
	TextView				tvWangzi;				//王子
	@Bind(R.id.tv_nvwang)
	TextView				tvNvwang;				//女王
	@Bind(R.id.tv_qishi)
	TextView				tvQishi;				//骑士
	@Bind(R.id.iv_content)
	ImageView				ivContent;				//服装
	@Bind(R.id.ll_hey)
	LinearLayout			llHey;					//嘿
	@Bind(R.id.ll_myinfo)
	ScrollView				llMyinfo;
	//-----------------------------
	private String			objectId		= null;
	private HuaHuaFri		huahuaUser		= null;
	private List<Integer>	mDatas			= null;
	/**
	 * Index used to choose the avatar border color; it cycles through Constants.imageBounds.
	 */
	private int				position		= 0;

	private String			TAG				= this.getClass().getSimpleName();

	@Override
	public View createRootView(Bundle savedInstanceState) {
		// Is null if the caller sent no "objectId" extra, in which case the lookup in initView
		// matches nothing.
		objectId = getIntent().getStringExtra("objectId");
		position = getIntent().getIntExtra("border", 0);
		return getLayoutInflater().inflate(R.layout.activity_friend_info, null);
	}

	@Override
	protected void initView() {
		ivLeftButton.setVisibility(View.VISIBLE);

		// Only the first matching row is used. An empty or null result leaves every view at its
		// layout default and huahuaUser null.
		List<HuaHuaFri> list = HuaHuaFri.find(HuaHuaFri.class, "OBJECTID = ?", objectId);
		if (list != null&&list.size()>0){
			huahuaUser = list.get(0);
			mDatas = DressUtils.getOccDressList(huahuaUser.getOcc());
			int occ = huahuaUser.getOcc();
			TLog.i(TAG, "huahuaFri : -- "+huahuaUser.toString());
			if (huahuaUser != null){
				tvMidTitle.setText(huahuaUser.getNickName());
				ImageLoader.getInstance().displayImage(huahuaUser.getAvatar(), ivIcon, PhotoUtils.avatarImageOptions);
				tvName.setText(huahuaUser.getNickName());
				tvCue.setText(Constants.getOccStr(huahuaUser.getOcc()));
				// Appends a prime mark to the value, so a voice time of 12 displays as 12'.
				tvVoiceTime.setText(String.format("%s'", huahuaUser.getVoiceTime()));
				// Concatenating with "" turns the number into text; passing an int to setText
				// would be read as a string resource id.
				tvXingGuang.setText(""+huahuaUser.getMoney1());
				tvGongzhu.setText(""+huahuaUser.getPrincessFollowerCount());
				tvWangzi.setText(""+huahuaUser.getPrinceFollowerCount());
				tvNvwang.setText(""+huahuaUser.getQueueFollowerCount());
				tvQishi.setText(""+huahuaUser.getKnightFollowerCount());
				// The modulo keeps the index in range for any position. With 4 colors, border 6
				// picks index 2.
				ivIcon.setBorderColor(Constants.imageBounds[position % Constants.imageBounds.length]);
				// The lookup key joins occupation and dress with an underscore, so occ 2 and dress
				// 3 look up "2_3".
				ivContent.setImageResource(DressUtils.getDressMap.get(String.format("%s_%s", occ, huahuaUser.getDress())));
			}
		}
	}

	@Override
	protected void operation() {
		llHey.setOnClickListener(this);
	}

	@Override
	@OnClick({ R.id.rl_dialog, R.id.iv_left_button, R.id.ll_hey, R.id.iv_notify})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.rl_dialog:
				//播放自我介绍语音
				if (huahuaUser != null && huahuaUser.getVoiceUrl() != null){
					// The media manager is fetched lazily on first playback; mMediaManager is a
					// field inherited from BaseActivity.
					if (mMediaManager == null){
						mMediaManager = MediaManager.getInstance();
					}
					mMediaManager.player(huahuaUser.getVoiceUrl());
				}
				break;
			case R.id.iv_left_button:
				finish();
				break;
			case R.id.ll_hey:
				// Starts a chat with this friend, passing the same objectId used for the profile
				// lookup as the member id.
				intent = new Intent(this, AVChatActivity.class);
				intent.putExtra(com.avoscloud.leanchatlib.utils.Constants.MEMBER_ID, objectId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
