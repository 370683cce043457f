package com.syvarix.huahua.utils;

/**
 * Checks for the registration and login forms.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    /**
     * A password of 6 to 16 letters or digits.
     */
    public static boolean isPassword(String password) {
        return password.matches("[A-Za-z0-9]{6,16}");
    }
}
