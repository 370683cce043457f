/*
 * Single callback for a say-hey request; its AVException argument reports the outcome.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;

/**
 * 谁在乎你的回调接口。
 */
public interface SayHeyListener {

    void sayHeyResult(AVException e);
}
