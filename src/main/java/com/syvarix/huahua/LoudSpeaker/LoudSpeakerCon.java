/*
 * Two operations: add one danmu from given text, or keep adding them.
 */
package com.syvarix.huahua.LoudSpeaker;

public interface LoudSpeakerCon {
     void addDanmu( String content);
     void alwaysAddDanmu4Loud();
}
