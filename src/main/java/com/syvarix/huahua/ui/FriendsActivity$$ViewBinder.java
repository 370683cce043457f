/*
 * Binds the views of FriendsActivity for ButterKnife. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. Four of those views also get a click
 * listener that forwards to target.onClick. unbind clears the same 17 fields so the activity stops
 * holding its views. The two calls are a pair: fields set by bind stay set until unbind runs.
 */
package com.syvarix.huahua.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvarix.huahua.R;
import com.syvarix.huahua.widget.CircleImageView;

public class FriendsActivity$$ViewBinder<T extends FriendsActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup follows the same two steps: findRequiredView fails with the quoted description
	 * if the id is missing from the layout, then castView checks the type against the declared
	 * field. The single local view is reused for every id, so each listener below must be attached
	 * right after its own lookup, before view is reassigned.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string only appears in the error raised when the view cannot be found or
		// cast.
		view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
		target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_cue, "field 'tvCue'");
		target.tvCue = finder.castView(view, R.id.tv_cue, "field 'tvCue'");
		view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
		target.voice = finder.castView(view, R.id.voice, "field 'voice'");
		view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
		target.tvVoiceTime = finder.castView(view, R.id.tv_voice_time, "field 'tvVoiceTime'");
		view = finder.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog' and method 'onClick'");
		// The cast result goes to the field, while the listener is set on the uncast view from the
		// line above; both refer to the same object.
		target.rlDialog = finder.castView(view, R.id.rl_dialog, "field 'rlDialog'");
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled. The id of the clicked view (p0) is passed on, so onClick can tell the four
		// views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_notify, "field 'ivNotify' and method 'onClick'");
		target.ivNotify = finder.castView(view, R.id.iv_notify, "field 'ivNotify'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_xing_guang, "field 'tvXingGuang'");
		target.tvXingGuang = finder.castView(view, R.id.tv_xing_guang, "field 'tvXingGuang'");
		view = finder.findRequiredView(source, R.id.tv_gongzhu, "field 'tvGongzhu'");
		target.tvGongzhu = finder.castView(view, R.id.tv_gongzhu, "field 'tvGongzhu'");
		view = finder.findRequiredView(source, R.id.tv_wangzi, "field 'tvWangzi'");
		target.tvWangzi = finder.castView(view, R.id.tv_wangzi, "field 'tvWangzi'");
		view = finder.findRequiredView(source, R.id.tv_nvwang, "field 'tvNvwang'");
		target.tvNvwang = finder.castView(view, R.id.tv_nvwang, "field 'tvNvwang'");
		view = finder.findRequiredView(source, R.id.tv_qishi, "field 'tvQishi'");
		target.tvQishi = finder.castView(view, R.id.tv_qishi, "field 'tvQishi'");
		view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
		target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
		view = finder.findRequiredView(source, R.id.ll_hey, "field 'llHey' and method 'onClick'");
		target.llHey = finder.castView(view, R.id.ll_hey, "field 'llHey'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_myinfo, "field 'llMyinfo'");
		target.llMyinfo = finder.castView(view, R.id.ll_myinfo, "field 'llMyinfo'");
		view = finder.findRequiredView(source, R.id.iv_left_button, "field 'ivLeftButton' and method 'onClick'");
		target.ivLeftButton = finder.castView(view, R.id.iv_left_button, "field 'ivLeftButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_mid_title, "field 'tvMidTitle'");
		target.tvMidTitle = finder.castView(view, R.id.tv_mid_title, "field 'tvMidTitle'");
	}

	/**
	 * Nulls every field that bind assigned. The listeners stay on the views and still reference
	 * target until the views themselves are released.
	 */
	@Override public void unbind(T target) {
		target.ivIcon = null;
		target.tvName = null;
		target.tvCue = null;
		target.voice = null;
		target.tvVoiceTime = null;
		target.rlDialog = null;
		target.ivNotify = null;
		target.tvXingGuang = null;
		target.tvGongzhu = null;
		target.tvWangzi = null;
		target.tvNvwang = null;
		target.tvQishi = null;
		target.ivContent = null;
		target.llHey = null;
		target.llMyinfo = null;
		target.ivLeftButton = null;
		target.tvMidTitle = null;
	}
}
