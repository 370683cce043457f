/*
 * Holds the app's push-receive permission name as a string constant.
 */
package com.syvarix.huahua;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.syvarix.huahua.permission.MIPUSH_RECEIVE";
  }
}
