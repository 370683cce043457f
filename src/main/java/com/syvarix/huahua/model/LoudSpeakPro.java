/*
 * Holds one item entry as int and String fields with plain getters and setters. Unlike HuaHuaFri
 * and HuahuaUser, it does not extend SugarRecord, so it has no persistence of its own. setObjectId
 * passes the incoming id to TLog before storing it, and toString prints all nine fields.
 */
package com.syvarix.huahua.model;

import com.syvarix.huahua.utils.TLog;

public class LoudSpeakPro {
    /**
     * The int fields default to 0 when never set, so an unset count or discount reads as 0 rather
     * than as missing.
     */
    private int money;
    private String itemName;
    private int bonus;
    private int count;
    private int discount;
    private int moneyType;
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public void setMoney(int money) {
        this.money = money;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setObjectId(String objectId) {
        // Calls TLog.e with the fixed tag LoudSpeakPro on every call, before the assignment, so a
        // null id is still logged as objectId :null.
        TLog.e("LoudSpeakPro", "objectId :" + objectId);
        this.objectId = objectId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getMoney() {
        return money;
    }

    public String getItemName() {
        return itemName;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCount() {
        return count;
    }

    public int getDiscount() {
        return discount;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        return "LoudSpeakPro{" +
                "money=" + money +
                ", itemName='" + itemName + '\'' +
                ", bonus=" + bonus +
                ", count=" + count +
                ", discount=" + discount +
                ", moneyType=" + moneyType +
                ", objectId='" + objectId + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }
}
