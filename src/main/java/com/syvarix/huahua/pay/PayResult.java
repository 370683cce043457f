package com.syvarix.huahua.pay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pay task's answer "resultStatus={9000};memo={...};result={...}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        memo = valueOf(rawResult, "memo");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text inside the braces after key=, up to the brace that ends the part.
     */
    private static String valueOf(String rawResult, String key) {
        Matcher matcher = Pattern.compile(key + "=\\{(.*?)\\}(;|$)").matcher(rawResult);
        return matcher.find() ? matcher.group(1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
