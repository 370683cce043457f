package com.syvarix.huahua.listener;

import java.util.Map;

/**
 * 发送弹幕信息的返回。
 */
public interface SendDanMuListenter {

    /**
     * Success carries the sent content besides the map; failure gets only a map.
     */
    void onSendSuccessed(Map<String, Object> result, String content);

    void onSendFailed(Map<String, Object> map);
}
