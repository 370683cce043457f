/*
 * Binds the required list view into RechargeAcitvity's listview field and clears it on unbind; a
 * missing id fails with the quoted field description.
 */
package com.syvarix.huahua.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syvarix.huahua.R;

public class RechargeAcitvity$$ViewBinder<T extends RechargeAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
