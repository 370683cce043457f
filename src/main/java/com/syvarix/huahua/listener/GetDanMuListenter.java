/*
 * Callback for fetching danmu; success and failure both deliver a result map.
 */
package com.syvarix.huahua.listener;

import java.util.Map;

/**
 * 获取弹幕信息返回参数。
 */
public interface GetDanMuListenter {

    void onGetSuccessed(Map<String, Object> result);

    void onGetFailed(Map<String, Object> result);
}
