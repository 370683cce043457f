/*
 * Holds a response made of a numeric code, a message and a list of ListEntity items, each a flat
 * record of dress id, money values, int flags and timestamp strings. The outer class extends
 * SugarRecord, which ties it to Sugar ORM persistence, while ListEntity is a plain static class
 * with no base type. Every member is a plain field behind a getter and setter, with no checks or
 * conversions.
 */
package com.syvarix.huahua.model;

import com.orm.SugarRecord;

import java.util.List;

/**
 * 商品部分json解析类
 */
public class DressProduct extends SugarRecord{

    private int code;
    private String msg;
    /**
     * Null until setList runs. getList hands back this same list object rather than a copy, so a
     * caller's changes to it show in this instance.
     */
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static, so items can be built without an outer DressProduct; any field never set reads 0 for
     * ints and null for Strings.
     */
    public static class ListEntity {
        private String dressId;
        private String updatedAt;
        private int isbuy;
        private String objectId;
        private String createdAt;
        private int money;
        private int disable;
        private int moneyType;
        private int occ;
        private int discount;

        public void setDressDescription(String dressDescription) {
            this.dressDescription = dressDescription;
        }

        public String getDressDescription() {
            return dressDescription;
        }

        /**
         * Declared after its accessors, which Java allows. It is the one field that toString below
         * leaves out.
         */
        private String dressDescription;

        public void setDressId(String dressId) {
            this.dressId = dressId;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setIsbuy(int isbuy) {
            this.isbuy = isbuy;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getDressId() {
            return dressId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getMoney() {
            return money;
        }

        public int getDisable() {
            return disable;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public int getOcc() {
            return occ;
        }

        public int getDiscount() {
            return discount;
        }

        @Override
        public String toString() {
            // Prints every field except dressDescription, with the String fields wrapped in
            // quotes.
            return "ListEntity{" +
                    "dressId='" + dressId + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    ", isbuy=" + isbuy +
                    ", objectId='" + objectId + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", money=" + money +
                    ", disable=" + disable +
                    ", moneyType=" + moneyType +
                    ", occ=" + occ +
                    ", discount=" + discount +
                    '}';
        }
    }
}
