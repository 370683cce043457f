/*
 * Maps a payment order onto a cloud-stored AVObject of class "Order", with each getter and setter
 * reading or writing one named field. It also builds the signed parameter string a mobile payment
 * request needs. getOrderInfo assembles the unsigned key="value" pairs from fixed merchant
 * settings and the order's own fields, and getPayInfo signs exactly that string and appends the
 * signature.
 */
package com.syvarix.huahua.avosobjects;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.syvarix.huahua.pay.AlipayService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@AVClassName("Order")
public class Order extends AVObject {

    public String getUserId() {
        return getString("userId");
    }

    public void setUserId(String value) {
        put("userId", value);
    }

    public String getOutTradeNo() {
        return getString("outTradeNo");
    }

    public void setOutTradeNo(String value) {
        put("outTradeNo", value);
    }

    public String getSubject(){
        return getString("subject");
    }

    public void setSubject(String value){
        put("subject" ,value);
    }

    public String getBody(){
        return getString("body");
    }

    public void setBody(String value){
        put("body", value);
    }

    public double getRMB(){
        return getDouble("rmb");
    }

    public void setRMB(double value){
        put("rmb", value);
    }

    public int getStatus(){
        return getInt("status");
    }

    public void setStatus(int value){
        put("status", value);
    }

    public String getPayType(){
        return getString("payType");
    }

    public void setPayType(String value){
        put("payType", value);
    }

    public int getNumber(){
        return getInt("number");
    }

    public void setNumber(int value){
        put("number", value);
    }

    public String getOrderInfo() {
        // Each parameter is written as key="value" and joined with &, and values are inserted as
        // they are, without escaping. total_fee uses Java's double formatting, so an rmb of 10
        // becomes "10.0" and 12.5 becomes "12.5".
        String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
        orderInfo += "&seller_id=" + "\"" + "seller@shop.example" + "\"";
        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
        orderInfo += "&subject=" + "\"" + getSubject() + "\"";
        orderInfo += "&body=" + "\"" + getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + getRMB() + "\"";
        orderInfo += "&notify_url=" + "\"" + "https://notify.example/pay/notify" + "\"";
        orderInfo += "&service=" + "\"" + "mobile.securitypay.pay" + "\"";
        orderInfo += "&payment_type=" + "\"" + "1" + "\"";
        orderInfo += "&_input_charset=" + "\"" + "utf-8" + "\"";
        orderInfo += "&it_b_pay=" + "\"" + "30m" + "\"";
        return orderInfo;
    };

    public String getPayInfo() throws AVException, UnsupportedEncodingException {
        String orderInfo = getOrderInfo();

        // The signature must be computed before sign is appended, because it covers only the
        // unsigned string. It is then URL-encoded as UTF-8 so characters such as + and / survive
        // inside the parameter.
        String sign = AlipayService.sign(orderInfo);
        sign = URLEncoder.encode(sign, "UTF-8");

        orderInfo += "&sign=\"" + sign + "\"" + "&" + AlipayService.getSignType();
        return orderInfo;
    };
}
