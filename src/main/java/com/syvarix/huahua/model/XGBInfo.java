/*
 * Holds three string fields, XGB, RMB and GIVE, each with a plain getter and setter, and a
 * toString that prints all three.
 */
package com.syvarix.huahua.model;

public class XGBInfo {

    private String XGB;
    private String RMB;
    private String GIVE;

    public String getXGB() {
        return XGB;
    }

    public void setXGB(String XGB) {
        this.XGB = XGB;
    }

    public String getRMB() {
        return RMB;
    }

    public void setRMB(String RMB) {
        this.RMB = RMB;
    }

    public String getGIVE() {
        return GIVE;
    }

    public void setGIVE(String GIVE) {
        this.GIVE = GIVE;
    }

    @Override
    public String toString() {
        // Each value is placed between single quotes, and a null field prints as the text null
        // inside them.
        return "XGBInfo{" +
                "XGB='" + XGB + '\'' +
                ", RMB='" + RMB + '\'' +
                ", GIVE='" + GIVE + '\'' +
                '}';
    }
}
