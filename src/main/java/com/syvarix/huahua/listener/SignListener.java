/*
 * Callback for sign-in: a result map on success; failure carries no details.
 */
package com.syvarix.huahua.listener;

import java.util.Map;

/**
 * 签到事件的返回。
 */
public interface SignListener {

    void onSignSuccessed(Map<String, Object> result);

    void onSignFailed();
}
