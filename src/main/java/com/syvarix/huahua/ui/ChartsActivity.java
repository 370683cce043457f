/*
 * Shows a ranking screen with four charts, chosen through a radio group: a short head list fills
 * up to three header slots and a second list fills the rows below them. operation loads the
 * locally stored friends and the first chart, and each radio switch reloads the friends and swaps
 * in the chosen chart's two lists before refreshing the header and the adapter. Tapping a row's
 * add button sends a friend request, and tapping a header avatar sends a greeting. Both network
 * callbacks post a Message to one Handler, which shows the toast and updates the button on the
 * handler's thread.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.listener.AddFriendListener;
import com.syvarix.huahua.listener.ChartsAddListener;
import com.syvarix.huahua.listener.SayHeyListener;
import com.syvarix.huahua.model.ChartsUser;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.UIUtils;
import com.syvarix.huahua.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the ChartsAddListener its own adapter is given, so taps on a row's add
 * button come back to onClick below.
 */
public class ChartsActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ChartsAddListener {

	private View rootView;
	private View headerView;
	private CircleImageView civ_header_img1;
	private CircleImageView civ_header_img2;
	private CircleImageView civ_header_img3;
	private TextView tv_header_rank1;
	private TextView tv_header_rank2;
	private TextView tv_header_rank3;
	private TextView tv_header_nickname1;
	private TextView tv_header_nickname2;
	private TextView tv_header_nickname3;
	private TextView tv_header_zan1;
	private TextView tv_header_zan2;
	private TextView tv_header_zan3;
	private LinearLayout charts_1;
	private LinearLayout charts_2;
	private LinearLayout charts_3;
	private ListView listview;
	private RadioGroup rg;
	private ChartsListViewAdapter mChartsListViewAdapter;
	private String TAG = "ChartsActivity";
	/**
	 * Rows the adapter shows. The adapter reads this field on every call, so assigning a new list
	 * here takes effect at the next notifyDataSetChanged.
	 */
	private List<ChartsUser> list = new ArrayList<ChartsUser>();
	/**
	 * Users for the header slots; notifyHeaderView fills slots only for sizes one to three.
	 */
	private List<ChartsUser> headList = new ArrayList<ChartsUser>();
	/**
	 * Friends from local storage. A row whose user's object id appears here is bound with the
	 * disabled, already-added button.
	 */
	private List<HuaHuaFri> friends = new ArrayList<HuaHuaFri>();
	private int pageTag = R.id.rb_1;

	@Override
	public View createRootView(Bundle savedInstanceState) {
		rootView = getLayoutInflater().inflate(R.layout.activity_charts, null);
		return rootView;
	}

	@Override
	protected void initView() {
		notifyTitle();
		rg = (RadioGroup) C.v(R.id.rg_controlBar);
		listview = (ListView) C.v(R.id.listview);
		// The header is inflated once and kept; operation later attaches it to the list view.
		headerView = UIUtils.inflate(R.layout.charts_header);
		// Must follow the inflate above, since initHeader looks up every slot view inside
		// headerView.
		initHeader();

	}

	@Override
	protected void operation() {
		// Uses rg and headerView, which initView assigns, so it relies on initView having run
		// before it.
		friends = HuaHuaFri.listAll(HuaHuaFri.class);
		rg.setOnCheckedChangeListener(this);
		headList = orEmpty(LeanchatUser.getPrincessList3());
		list = orEmpty(LeanchatUser.getPrincessList7());
		// A chart with no users comes as empty lists: the header slots hide and no rows show.
		if (headList != null && list != null) {
			notifyHeaderView(headList);
			mChartsListViewAdapter = new ChartsListViewAdapter();
			mChartsListViewAdapter.setChartsAddListener(this);
			// The header is added before setAdapter; on older Android versions ListView rejects
			// addHeaderView once an adapter is set.
			listview.addHeaderView(headerView);
			listview.setAdapter(mChartsListViewAdapter);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// friends is reloaded from local storage on each switch, so friends stored after an add
		// show as already added.
		friends.clear();
		friends = HuaHuaFri.listAll(HuaHuaFri.class);
		// The four cases differ only in which pair of LeanchatUser lists they load. Each pair
		// gives a head list for the header and a row list for the adapter created in operation.
		switch (checkedId) {
		case R.id.rb_1:
			pageTag = R.id.rb_1;
			list.clear();
			headList = orEmpty(LeanchatUser.getPrincessList3());
			list = orEmpty(LeanchatUser.getPrincessList7());
			if (headList != null && list != null) {
				mChartsListViewAdapter.notifyDataSetChanged();
				notifyHeaderView(headList);
			}
			break;
		case R.id.rb_2:
			pageTag = R.id.rb_2;
			list.clear();
			headList = orEmpty(LeanchatUser.getPrinceList3());
			list = orEmpty(LeanchatUser.getPrinceList7());
			if (headList != null && list != null) {
				notifyHeaderView(headList);
				mChartsListViewAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rb_3:
			pageTag = R.id.rb_3;
			list.clear();
			headList = orEmpty(LeanchatUser.getQueueList3());
			list = orEmpty(LeanchatUser.getQueueList7());
			if (headList != null && list != null) {
				notifyHeaderView(headList);
				mChartsListViewAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rb_4:
			pageTag = R.id.rb_4;
			list.clear();
			headList = orEmpty(LeanchatUser.getKnightList3());
			list = orEmpty(LeanchatUser.getKnightList7());
			if (headList != null && list != null) {
				notifyHeaderView(headList);
				mChartsListViewAdapter.notifyDataSetChanged();
			}
			break;
		}

	}

	/**
	 * Row views cached on each row view through setTag, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder {
		public TextView tv_rank;
		public TextView tv_zan;
		public TextView tv_nickname;
		public CircleImageView civ_img;
		public Button btn_add;
	}

	/**
	 * The what codes are shared with the callbacks. Constants.SEYHEY is a greeting result, where a null obj
	 * means success and picks the near_say text. -101 is an add-friend result whose map carries
	 * the clicked "View" and a "msg" to toast. -102 is a failed add-friend request.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.SEYHEY:
				if (msg.obj == null) {
					toast(getResources().getString(R.string.near_say));
				} else {
					toast(getResources().getString(R.string.near_say_error));
				}
				break;
			case -102:
				toast(getResources().getString(R.string.add_error));
				break;
			case -101:
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				friAddeds((Button) result.get("View"));
				toast((String) result.get("msg"));
				mChartsListViewAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	/**
	 * Makes the tapped button unclickable at once, so a second tap cannot send another request
	 * while the first is pending. The failure callback makes it clickable again; on success the
	 * handler turns it into the added state.
	 */
	@Override
	public void onClick(final View v, final int position, final ChartsUser user) {
		((Button) v).setClickable(false);
		LeanchatUser.addFriend(LeanchatUser.getCurrentUserId(),
				user.getObjectId(), new AddFriendListener() {

					@Override
					public void addFriendResult(Map<String, Object> result) {
						// Converts the chart user into a local friend record. Putting it in
						// friends keeps the added state when getView binds this row again.
						final HuaHuaFri fri = LeanchatUser
								.chartsUser2HuahuaFri(user);
						if (fri != null) {
							if (!list.contains(user)) {
								list.add(user);
								// 保存好友到本地
								fri.save();
							}
							if (!friends.contains(fri)) {
								friends.add(fri);
							}
						}
						// The clicked button travels in the result map so the handler can change
						// it on its own thread.
						result.put("View", v);
						// 好友列表改变标识
						Message msg = Message.obtain();
						msg.obj = result;
						msg.what = -101;
						handler.sendMessage(msg);
					}

					@Override
					public void addFriendFailedByEx(AVException e) {
						((Button) v).setClickable(true);
						// The exception is attached, but the -102 case shows only the fixed
						// add_error text.
						Message msg = Message.obtain();
						msg.what = -102;
						msg.obj = e;
						handler.sendMessage(msg);
					}

				});

	}

	/**
	 * Looks up the container, avatar, rank, nickname and like count of all three slots once, so
	 * notifyHeaderView only has to set their contents.
	 */
	private void initHeader() {
		charts_1 = (LinearLayout) headerView.findViewById(R.id.charts_1);
		charts_2 = (LinearLayout) headerView.findViewById(R.id.charts_2);
		charts_3 = (LinearLayout) headerView.findViewById(R.id.charts_3);
		civ_header_img3 = (CircleImageView) headerView
				.findViewById(R.id.civ_header_img3);
		civ_header_img1 = (CircleImageView) headerView
				.findViewById(R.id.civ_header_img1);
		civ_header_img2 = (CircleImageView) headerView
				.findViewById(R.id.civ_header_img2);
		tv_header_rank1 = (TextView) headerView.findViewById(R.id.tv_header_rank1);
		tv_header_rank2 = (TextView) headerView.findViewById(R.id.tv_header_rank2);
		tv_header_rank3 = (TextView) headerView.findViewById(R.id.tv_header_rank3);
		tv_header_nickname1 = (TextView) headerView
				.findViewById(R.id.tv_header_nickname1);
		tv_header_nickname2 = (TextView) headerView
				.findViewById(R.id.tv_header_nickname2);
		tv_header_nickname3 = (TextView) headerView
				.findViewById(R.id.tv_header_nickname3);
		tv_header_zan1 = (TextView) headerView.findViewById(R.id.tv_header_zan1);
		tv_header_zan2 = (TextView) headerView.findViewById(R.id.tv_header_zan2);
		tv_header_zan3 = (TextView) headerView.findViewById(R.id.tv_header_zan3);
	}

	private void notifyHeaderView(final List<ChartsUser> list) {

		BitmapUtils bitmap = new BitmapUtils(this);
		// Shows as many slots as the list has users; with more than three users no branch matches,
		// so visibility stays as it was.
		if (list.size() == 3) {
			charts_1.setVisibility(View.VISIBLE);
			charts_2.setVisibility(View.VISIBLE);
			charts_3.setVisibility(View.VISIBLE);
		} else if (list.size() == 2) {
			charts_1.setVisibility(View.VISIBLE);
			charts_2.setVisibility(View.VISIBLE);
			charts_3.setVisibility(View.GONE);
		} else if (list.size() == 1) {
			charts_1.setVisibility(View.VISIBLE);
			charts_2.setVisibility(View.GONE);
			charts_3.setVisibility(View.GONE);
		} else if (list.size() == 0) {
			charts_1.setVisibility(View.GONE);
			charts_2.setVisibility(View.GONE);
			charts_3.setVisibility(View.GONE);
		}
		// The cases fall through, filling slots from the last down to the first. A two-user list
		// enters at case 2, fills slot 2, then slot 1, and stops at the break; an empty list or
		// one with more than three users fills nothing.
		switch (list.size()) {
		case 3:
			civ_header_img3.setBorderColor(Constants.imageBounds[2]);
			civ_header_img3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is replaced on each refresh, so a tap greets the user the
					// current chart put in this slot.
					hasSayHey(list.get(2).getObjectId(), handler);
				}
			});
			bitmap.display(civ_header_img3, list.get(2).getAvatar());
			tv_header_rank3.setText(list.get(2).getRank() + "");
			tv_header_nickname3.setText(list.get(2).getNickName());
			tv_header_zan3.setText(list.get(2).getLikeCount() + "");
		case 2:
			civ_header_img2.setBorderColor(Constants.imageBounds[1]);
			civ_header_img2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hasSayHey(list.get(1).getObjectId(), handler);
				}
			});
			bitmap.display(civ_header_img2, list.get(1).getAvatar());
			tv_header_rank2.setText(list.get(1).getRank() + "");
			tv_header_nickname2.setText(list.get(1).getNickName());
			tv_header_zan2.setText(list.get(1).getLikeCount() + "");
		case 1:
			civ_header_img1.setBorderColor(Constants.imageBounds[0]);
			civ_header_img1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hasSayHey(list.get(0).getObjectId(), handler);
				}
			});
			bitmap.display(civ_header_img1, list.get(0).getAvatar());
			tv_header_rank1.setText(list.get(0).getRank() + "");
			tv_header_nickname1.setText(list.get(0).getNickName());
			tv_header_zan1.setText(list.get(0).getLikeCount() + "");
			break;
		}
	}

	/**
	 * Binds the row list to list items. It reads the activity's list and friends fields directly
	 * rather than holding copies of its own.
	 */
	class ChartsListViewAdapter extends BaseAdapter {
		private BitmapUtils bitmap = new BitmapUtils(ChartsActivity.this);
		private ChartsAddListener mChartsAddListener;

		public void setChartsAddListener(ChartsAddListener mChartsAddListener) {
			this.mChartsAddListener = mChartsAddListener;
		}

		@Override
		public int getCount() {
			// An empty list gives no rows, so only the header shows.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A row view is inflated only when the list view has none to recycle.
			if (convertView == null) {
				ViewHolder viewHolder = new ViewHolder();
				convertView = UIUtils.inflate(R.layout.listviw_item_charts);
				viewHolder.tv_rank = (TextView) convertView
						.findViewById(R.id.tv_rank);
				viewHolder.tv_zan = (TextView) convertView
						.findViewById(R.id.tv_zan);
				viewHolder.tv_nickname = (TextView) convertView
						.findViewById(R.id.tv_nickname);
				viewHolder.civ_img = (CircleImageView) convertView
						.findViewById(R.id.civ_img);
				viewHolder.btn_add = (Button) convertView
						.findViewById(R.id.btn_add);
				convertView.setTag(viewHolder);
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.tv_rank.setText(list.get(position).getRank() + "");
			viewHolder.tv_zan.setText(list.get(position).getLikeCount() + "");
			viewHolder.tv_nickname.setText(list.get(position).getNickName());
			// 判断好友列表
			if (equalsObject(friends, list.get(position).getObjectId())) {
				friAdded(viewHolder.btn_add);
			} else {
				canAdd(viewHolder.btn_add);
			}

			// A new listener on each bind, so the callback gets this row's position and user
			// rather than those of the row the view was first made for.
			viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mChartsAddListener != null) {
						mChartsAddListener.onClick(v, position, list
								.get(position));
					}
				}
			});
			// The border color cycles through imageBounds by position; with a three-entry array,
			// for example, position 4 takes index 4 % 3 = 1.
			viewHolder.civ_img.setBorderColor(Constants.imageBounds[position
					% Constants.imageBounds.length]);
			bitmap.display(viewHolder.civ_img, list.get(position).getAvatar());
			// Only the row at position 9 (the tenth row) gets the charts_10_left margin; a row view
			// recycled for another position gets the layout's margins back.
			if (position == 9) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.civ_img
						.getLayoutParams();
				params.setMargins(
						UIUtils.getDimens(R.dimen.charts_10_left), 0, 0, 0);
				viewHolder.civ_img.setLayoutParams(params);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewHolder.tv_nickname
						.getLayoutParams();
				params1.setMargins(
						UIUtils.getDimens(R.dimen.charts_10_left), 0, 0, 0);
				viewHolder.tv_nickname.setLayoutParams(params1);
			} else {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.civ_img
						.getLayoutParams();
				params.setMargins(UIUtils.getDimens(R.dimen.charts_img_left), 0, 0, 0);
				viewHolder.civ_img.setLayoutParams(params);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewHolder.tv_nickname
						.getLayoutParams();
				params1.setMargins(UIUtils.getDimens(R.dimen.charts_name_left), 0, 0, 0);
				viewHolder.tv_nickname.setLayoutParams(params1);
			}
			return convertView;
		}

	}

	// 打招呼
	public void hasSayHey(final String objectId, final Handler handler) {
		// Greets a user only once. If the local hey set already holds the id, it only toasts.
		// Otherwise it also sends a friend request with no listener, then sends the greeting.
		if (LeanchatUser.hasHey(objectId)) {
			// 已经打过招呼
			toast(getResources().getString(R.string.near_sayed));
		} else {
			LeanchatUser.addFriend(LeanchatUser.getCurrentUserId(), objectId,
					null);
			// 打招呼
			LeanchatUser.seyHey(objectId, new SayHeyListener() {

				@Override
				public void sayHeyResult(AVException e) {
					// Logs the exception message, or null when the greeting succeeded.
					TLog.e(TAG, "SayHeyException e :" + (e == null ? e : e
							.getMessage()));
					// 打招呼无异常
					if (e == null) {
						// 保存成功，设置已经打招呼
						LeanchatUser.addHeySet(objectId);
					}
					Message msg = Message.obtain();
					msg.what = Constants.SEYHEY;
					// msg.obj holds the exception or null; the handler uses it to choose the
					// success or the error text.
					msg.obj = e;
					handler.sendMessage(msg);
				}
			});

		}
	}

	/** The chart as loaded, or an empty one where no user holds that chart. */
	private List<ChartsUser> orEmpty(List<ChartsUser> users) {
		return users == null ? new ArrayList<ChartsUser>() : users;
	}

	/**
	 * A linear scan by object id that stops at the first match. An empty friends list gives false.
	 */
	private boolean equalsObject(List<HuaHuaFri> friend, String objectId) {
		boolean flag = false;
		for (HuaHuaFri huahua : friend) {
			if (huahua.getObjectId().equals(objectId)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	// 已经是好友
	private void friAdded(Button add) {
		// The added state: unclickable, disabled, with the add_unselect background and orange add_
		// text. canAdd below restores the clickable state.
		add.setClickable(false);
		add.setEnabled(false);
		add.setBackgroundResource(R.drawable.add_unselect);
		add.setTextColor(getResources().getColor(R.color.orange));
		add.setText(getResources().getString(R.string.add_));
	}

	// 已经是好友
	private void friAddeds(Button add) {
		// Applies the same added state to the button that a finished friend request carries back
		// through the handler.
		add.setClickable(false);
		add.setEnabled(false);
		add.setBackgroundResource(R.drawable.add_unselect);
		add.setTextColor(getResources().getColor(R.color.orange));
		add.setText(getResources().getString(R.string.add_));
	}

	// 可以加好友
	private void canAdd(Button add) {
		// Clickable state for a user not in friends: enabled, with the add_selector background and
		// white add_un text.
		add.setClickable(true);
		add.setEnabled(true);
		add.setBackgroundResource(R.drawable.add_selector);
		add.setTextColor(getResources().getColor(R.color.white));
		add.setText(getResources().getString(R.string.add_un));
	}

}
