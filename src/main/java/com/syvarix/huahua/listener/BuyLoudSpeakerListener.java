/*
 * Callback for a loudspeaker purchase; a failure arrives either as a BuyLoudSpeaker result or as a
 * Throwable.
 */
package com.syvarix.huahua.listener;

import com.syvarix.huahua.model.BuyLoudSpeaker;

/**
 * 购买喇叭后，返回结果的回调接口。
 */
public interface BuyLoudSpeakerListener {

    void onBuyLoudSpeakerSuccessed(BuyLoudSpeaker buyLoudSpeaker);

    void onBuyLoudSpeakerFailed(BuyLoudSpeaker buyLoudSpeaker);

    void onBuyLoudSpeakerFailed(Throwable e);
}
