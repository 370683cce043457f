/*
 * Callback for a dress purchase; success and failure both deliver a result map.
 */
package com.syvarix.huahua.listener;

import java.util.Map;

/**
 * 在购买服饰后，返回结果的回调接口。
 */
public interface ByDressListener {

    void onByDressSuccess(Map<String, Object> map);

    void onByDressFailed(Map<String, Object> map);
}
