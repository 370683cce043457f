/*
 * Click callback for adding to charts, passing the view, list position and ChartsUser.
 */
package com.syvarix.huahua.listener;

import android.view.View;

import com.syvarix.huahua.model.ChartsUser;

/**
 * 用户添加榜单需要接口返回参数
 */
public interface ChartsAddListener {

    void onClick(View view, int position, ChartsUser user);

}
