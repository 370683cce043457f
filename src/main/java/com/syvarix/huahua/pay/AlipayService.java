package com.syvarix.huahua.pay;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Order numbers and signing for the pay task. The private key stays on the server: the order text
 * is signed by the "sign" cloud function.
 */
public class AlipayService {

    /**
     * A trade number from the time and a random part, e.g. "0312153045" + "48213".
     */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        return time + (10000 + new Random().nextInt(90000));
    }

    /**
     * Signs the order text on the server and returns the signature as it comes (the caller
     * URL-encodes it). Blocks, so it runs on the pay thread.
     */
    public static String sign(String content) throws AVException {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("content", content);
        return AVCloud.callFunction("sign", parameters);
    }

    /**
     * The sign_type part appended to the signed order text.
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
