/*
 * Callback for the nearby-people query: a NearBean result, or an AVException on failure.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;
import com.syvarix.huahua.model.NearBean;

/**
 * 获取附近的人的接口。
 */
public interface GetNearByListener {

    void onGetNearByResult(NearBean nearBean);

    void onGetNearByEx(AVException e);


}
