/*
 * Holds a status code, a message, two untyped values and a list of entries; each entry is a flat
 * record of counters, strings and flags, plus nested objects for friends and location. Every class
 * here only stores what its setters receive and returns it unchanged from its getters, with no
 * validation or derived values, so whatever fills an instance decides its content. Fields that are
 * never set keep Java defaults: 0 for ints, false for booleans, 0.0 for doubles and null for
 * references. Only ListEntity overrides toString, printing its fields in declaration order.
 */
package com.syvarix.huahua.model;

import java.util.List;

public class NearBean {

    /**
     * Defaults to 0 until setCode runs, and nothing here checks it against any range or set of
     * allowed values.
     */
    private int code;
    private String msg;
    /**
     * Typed Object, so obj and map accept any value at all; callers must check the runtime type
     * before casting, and a wrong cast fails with ClassCastException in the caller, not here.
     */
    private Object obj;
    private Object map;
    /**
     * Stays null until setList is called, so code that iterates getList must handle null as well
     * as an empty list.
     */
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    /**
     * Keeps the caller's list reference as is, so later adds or removals through either reference
     * show up in both.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public Object getMap() {
        return map;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Flat record for one list element, static so it can be built without a NearBean instance;
     * friends and location are its only typed nested objects, and authData is left untyped.
     */
    public static class ListEntity {

        private int likeCount;
        private int sign;
        private int princeFollowerCount;
        private int age;
        private int money3;
        private String sex;
        private int pushType;
        private String voiceUrl;
        private int money2;
        private int knightFollowerCount;
        private String username;
        private String nickNamePinyin;
        /**
         * Read back through isEmailVerified rather than a get-prefixed method, following the
         * boolean accessor convention; mobilePhoneVerified does the same.
         */
        private boolean emailVerified;
        private String nickName;
        private FriendsEntity friends;
        private String mobilePhoneNumber;
        private String dress;
        private String voiceTime;
        private int occ;
        private LocationEntity location;
        private String telnem;
        private int skin;
        private int queueFollowerCount;
        /**
         * Typed Object like NearBean's obj and map, so it holds whatever was set, and toString
         * prints it through that value's own toString or as null.
         */
        private Object authData;
        private int princessFollowerCount;
        private int money1;
        /**
         * An int rather than a boolean, so getIsRobot returns the raw number, and any int, not
         * only 0 or 1, can be stored.
         */
        private int isRobot;
        private boolean mobilePhoneVerified;
        private String objectId;
        /**
         * createdAt and updatedAt are kept as plain strings; nothing here parses them or orders
         * entries by time.
         */
        private String createdAt;
        private String updatedAt;

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setPrinceFollowerCount(int princeFollowerCount) {
            this.princeFollowerCount = princeFollowerCount;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setMoney3(int money3) {
            this.money3 = money3;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public void setMoney2(int money2) {
            this.money2 = money2;
        }

        public void setKnightFollowerCount(int knightFollowerCount) {
            this.knightFollowerCount = knightFollowerCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickNamePinyin(String nickNamePinyin) {
            this.nickNamePinyin = nickNamePinyin;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setFriends(FriendsEntity friends) {
            this.friends = friends;
        }

        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public void setLocation(LocationEntity location) {
            this.location = location;
        }

        public void setTelnem(String telnem) {
            this.telnem = telnem;
        }

        public void setSkin(int skin) {
            this.skin = skin;
        }

        public void setQueueFollowerCount(int queueFollowerCount) {
            this.queueFollowerCount = queueFollowerCount;
        }

        public void setAuthData(Object authData) {
            this.authData = authData;
        }

        public void setPrincessFollowerCount(int princessFollowerCount) {
            this.princessFollowerCount = princessFollowerCount;
        }

        public void setMoney1(int money1) {
            this.money1 = money1;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
            this.mobilePhoneVerified = mobilePhoneVerified;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getSign() {
            return sign;
        }

        public int getPrinceFollowerCount() {
            return princeFollowerCount;
        }

        public int getAge() {
            return age;
        }

        public int getMoney3() {
            return money3;
        }

        public String getSex() {
            return sex;
        }

        public int getPushType() {
            return pushType;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public int getMoney2() {
            return money2;
        }

        public int getKnightFollowerCount() {
            return knightFollowerCount;
        }

        public String getUsername() {
            return username;
        }

        public String getNickNamePinyin() {
            return nickNamePinyin;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public String getNickName() {
            return nickName;
        }

        public FriendsEntity getFriends() {
            return friends;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public String getDress() {
            return dress;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public int getOcc() {
            return occ;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public String getTelnem() {
            return telnem;
        }

        public int getSkin() {
            return skin;
        }

        public int getQueueFollowerCount() {
            return queueFollowerCount;
        }

        public Object getAuthData() {
            return authData;
        }

        public int getPrincessFollowerCount() {
            return princessFollowerCount;
        }

        public int getMoney1() {
            return money1;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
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

        /**
         * Builds a one-line dump in field declaration order, quoting String values; a null string
         * prints inside the quotes, for example sex='null', while ints, booleans and authData
         * print bare. friends and location go through their own toString, which FriendsEntity and
         * LocationEntity don't override, so they appear as class name and hash code, or as null
         * when unset.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "likeCount=" + likeCount +
                    ", sign=" + sign +
                    ", princeFollowerCount=" + princeFollowerCount +
                    ", age=" + age +
                    ", money3=" + money3 +
                    ", sex='" + sex + '\'' +
                    ", pushType=" + pushType +
                    ", voiceUrl='" + voiceUrl + '\'' +
                    ", money2=" + money2 +
                    ", knightFollowerCount=" + knightFollowerCount +
                    ", username='" + username + '\'' +
                    ", nickNamePinyin='" + nickNamePinyin + '\'' +
                    ", emailVerified=" + emailVerified +
                    ", nickName='" + nickName + '\'' +
                    ", friends=" + friends +
                    ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                    ", dress='" + dress + '\'' +
                    ", voiceTime='" + voiceTime + '\'' +
                    ", occ=" + occ +
                    ", location=" + location +
                    ", telnem='" + telnem + '\'' +
                    ", skin=" + skin +
                    ", queueFollowerCount=" + queueFollowerCount +
                    ", authData=" + authData +
                    ", princessFollowerCount=" + princessFollowerCount +
                    ", money1=" + money1 +
                    ", isRobot=" + isRobot +
                    ", mobilePhoneVerified=" + mobilePhoneVerified +
                    ", objectId='" + objectId + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    '}';
        }

        /**
         * Holds two strings, __type and className, and is reached only through ListEntity.friends;
         * nothing here checks or interprets either value.
         */
        public static class FriendsEntity {

            private String __type;
            private String className;

            /**
             * Accessors repeat the field name exactly, so the property reads as __type in
             * get__type and set__type, with the underscores kept.
             */
            public void set__type(String __type) {
                this.__type = __type;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String get__type() {
                return __type;
            }

            public String getClassName() {
                return className;
            }
        }

        /**
         * Pairs a __type string with latitude and longitude doubles; both doubles default to 0.0,
         * so an unset location reads as the point 0.0, 0.0 rather than as missing.
         */
        public static class LocationEntity {

            private String __type;
            private double latitude;
            private double longitude;

            public void set__type(String __type) {
                this.__type = __type;
            }

            /**
             * No range check: any double, including values outside -90 to 90 or NaN, is stored as
             * given, and the same holds for setLongitude.
             */
            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String get__type() {
                return __type;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
