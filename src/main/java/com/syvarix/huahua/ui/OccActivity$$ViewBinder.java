/*
 * Wires the views of the role-selection screen into an OccActivity. bind looks up each required
 * view by resource id, casts it into the matching field, and gives the two selectable rows a click
 * listener that forwards to the target's onClick. unbind clears the same six fields so the
 * activity stops holding the views.
 */
package com.syvarix.huahua.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvarix.huahua.R;

public class OccActivity$$ViewBinder<T extends OccActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    // The description string names both the field and the click method, so a missing view reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.rl_select_1, "field 'rlSelect1' and method 'onClick'");
    target.rlSelect1 = finder.castView(view, R.id.rl_select_1, "field 'rlSelect1'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.rl_select_2, "field 'rlSelect2' and method 'onClick'");
    target.rlSelect2 = finder.castView(view, R.id.rl_select_2, "field 'rlSelect2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivImage1 = null;
    target.tvName1 = null;
    target.rlSelect1 = null;
    target.ivImage2 = null;
    target.tvName2 = null;
    target.rlSelect2 = null;
  }
}
