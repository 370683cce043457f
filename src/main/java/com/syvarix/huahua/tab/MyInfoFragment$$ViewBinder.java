/*
 * Connects MyInfoFragment's view fields to the views of its inflated layout, and routes taps on
 * four of those views to the fragment's onClick. bind looks up each view by resource id in source,
 * checks it exists and casts it to the field's type before storing it on target. unbind only sets
 * the same fields back to null, so calling it before bind, or twice, does no harm. Any code that
 * reads these fields must run between bind and unbind, or it will see null.
 */
package com.syvarix.huahua.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvarix.huahua.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is missing from source, and the quoted text names
    // the field in that error, so a layout without one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cue, "field 'tvCue'");
    target.tvCue = finder.castView(view, R.id.tv_cue, "field 'tvCue'");
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'tv_voice_time'");
    target.tv_voice_time = finder.castView(view, R.id.tv_voice_time, "field 'tv_voice_time'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    // This lookup text names both the field and the click method, since this view is stored and
    // also gets a listener below.
    view = finder.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog' and method 'onClick'");
    target.rlDialog = finder.castView(view, R.id.rl_dialog, "field 'rlDialog'");
    // The same view object is both stored and given the listener. The debouncing wrapper drops
    // repeat taps that arrive before the earlier one is handled, and then passes the view on to
    // target.onClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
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
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.ll_myinfo, "field 'llMyinfo'");
    target.llMyinfo = finder.castView(view, R.id.ll_myinfo, "field 'llMyinfo'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
    target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");
    target.idHorizontalScrollView = finder.castView(view, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.btn_upload_pic, "field 'btnUploadPic' and method 'onClick'");
    target.btnUploadPic = finder.castView(view, R.id.btn_upload_pic, "field 'btnUploadPic'");
    // Same routing for the upload button; all four listeners call one onClick, so the id decides
    // what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_notify, "field 'ivNotify' and method 'onClick'");
    target.ivNotify = finder.castView(view, R.id.iv_notify, "field 'ivNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_save, "field 'ibSave' and method 'onClick'");
    target.ibSave = finder.castView(view, R.id.ib_save, "field 'ibSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_save, "field 'rlSave'");
    target.rlSave = finder.castView(view, R.id.rl_save, "field 'rlSave'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, so a view still
   * on screen can still call target.onClick.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvCue = null;
    target.tv_voice_time = null;
    target.voice = null;
    target.rlDialog = null;
    target.tvXingGuang = null;
    target.tvGongzhu = null;
    target.tvWangzi = null;
    target.tvNvwang = null;
    target.tvQishi = null;
    target.idGallery = null;
    target.llMyinfo = null;
    target.ivContent = null;
    target.idHorizontalScrollView = null;
    target.btnUploadPic = null;
    target.ivNotify = null;
    target.ibSave = null;
    target.rlSave = null;
  }
}
