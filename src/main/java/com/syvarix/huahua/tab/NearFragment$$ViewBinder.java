/*
 * Binds tvDanmuDesc on NearFragment to the required view R.id.tv_danmu_desc, and unbind clears the
 * field again.
 */
package com.syvarix.huahua.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvarix.huahua.R;

public class NearFragment$$ViewBinder<T extends NearFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the given field, when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_danmu_desc, "field 'tvDanmuDesc'");
    target.tvDanmuDesc = finder.castView(view, R.id.tv_danmu_desc, "field 'tvDanmuDesc'");
  }

  @Override public void unbind(T target) {
    target.tvDanmuDesc = null;
  }
}
