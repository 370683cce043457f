package com.syvarix.huahua.model;

/**
 * The answer of the checkVersion cloud function: the newest version and what it brings.
 */
public class VersionUpdate {
    private int versionCode;
    private String versionName;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
