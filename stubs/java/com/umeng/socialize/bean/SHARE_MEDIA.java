/* Stand-in for the Umeng share SDK (a social service, not served by any registry): share platforms. */
package com.umeng.socialize.bean;

/**
 * The share targets, each with the package of the app that takes the share.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
