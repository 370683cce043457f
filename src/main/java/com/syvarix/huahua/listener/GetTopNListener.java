/*
 * Callback for a top-N ranking, passing the TopNBean together with a LeanchatUser.TopTypeEnum
 * value.
 */
package com.syvarix.huahua.listener;

import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.model.TopNBean;

/**
 * 获取topN的信息！
 */
public interface GetTopNListener {
    void onGetTopNResult(TopNBean topNBean, LeanchatUser.TopTypeEnum topTypeEnum);
}
