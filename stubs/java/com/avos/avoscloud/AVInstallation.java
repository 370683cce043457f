/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

/** This device's installation record. */
public class AVInstallation extends AVObject {
    private static final AVInstallation CURRENT = new AVInstallation();

    private AVInstallation() {
        super("_Installation");
    }

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }
}
