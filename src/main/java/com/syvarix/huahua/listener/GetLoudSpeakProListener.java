/*
 * Callback for a user's loudspeaker purchase records, given as AVObject rows or a Throwable.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVObject;

import java.util.List;

/**
 * 获取某个用户的购买喇叭的信息
 */
public interface GetLoudSpeakProListener {

    void getSpeakInfoSuccess(List<AVObject> speakerInfo);

    void getSpeakInfoFailed(Throwable e);
}
