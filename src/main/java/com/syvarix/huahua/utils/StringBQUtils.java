package com.syvarix.huahua.utils;

/**
 * Half-width (半角) to full-width (全角) text, so mixed names line up in the grid cells.
 */
public class StringBQUtils {

    /**
     * Turns printable ASCII into its full-width form and a space into the ideographic space;
     * other characters stay as they are.
     */
    public static String bj2qj(String src) {
        if (src == null) {
            return null;
        }
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < '\u007f') {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
