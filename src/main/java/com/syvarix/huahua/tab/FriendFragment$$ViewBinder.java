/*
 * Copies three views from the fragment's layout into its annotated fields through ButterKnife's
 * Finder, and clears those fields again on unbind. Each lookup is a required one, so binding fails
 * if the layout lacks the id.
 */
package com.syvarix.huahua.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.avoscloud.leanchatlib.view.LetterView;
import com.syvarix.huahua.R;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the Finder's error message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.activity_square_members_rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.activity_square_members_rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_square_members_letterview, "field 'activitySquareMembersLetterview'");
    target.activitySquareMembersLetterview = finder.castView(view, R.id.activity_square_members_letterview, "field 'activitySquareMembersLetterview'");
    view = finder.findRequiredView(source, R.id.ll_friends_roots, "field 'llFriendsRoots'");
    target.llFriendsRoots = finder.castView(view, R.id.ll_friends_roots, "field 'llFriendsRoots'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views once its view is gone.
    target.recyclerView = null;
    target.activitySquareMembersLetterview = null;
    target.llFriendsRoots = null;
  }
}
