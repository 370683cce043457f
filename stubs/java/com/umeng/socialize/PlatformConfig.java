/* Stand-in for the Umeng share SDK (a social service, not served by any registry): platform keys. */
package com.umeng.socialize;

/**
 * Keys of the share platforms; unused, as the stand-in hands shares to the installed apps.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
