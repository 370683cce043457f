/*
 * Holds a list response: an int code, a message, two untyped Object slots and a list of ListEntity
 * entries. Each ListEntity is a flat user profile with many of DataUser's keys, plus a
 * FriendsEntity holder, a LocationEntity with coordinates, a phone number and a telnem string.
 * Unlike DataUser, nothing here extends an SDK type, so every getter returns its own field and
 * shares no value with another object. The nested types are static, so each one can be built and
 * filled by itself and then attached through the setters.
 */
package com.syvarix.huahua.model;

import java.util.List;

/**
 * 好友信息
 */
public class FriList {

    private int code;
    private String msg;
    /**
     * Typed Object, like map below, so it keeps whatever was set. Callers must check and cast it
     * before use, and it is null when never set.
     */
    private Object obj;
    private Object map;
    /**
     * Null until setList runs; getList returns this same list reference rather than a copy.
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
     * Mirrors most of DataUser's profile keys but lacks rank, usertype and the int voicetime, and
     * keeps voiceTime only as a String. Its isMobilePhoneVerified returns just the local flag,
     * since there is no second source to merge.
     */
    public static class ListEntity {

        private int likeCount;
        private int sign;
        private int princeFollowerCount;
        private int age;
        private int money3;
        private String sex;
        private int pushType;
        private int money2;
        private int knightFollowerCount;
        private String username;
        private String nickNamePinyin;
        private boolean emailVerified;
        private String nickName;
        private String avatar;
        /**
         * Holds a FriendsEntity, which carries only a __type and a className string, not any
         * friend profile data.
         */
        private FriendsEntity friends;
        private String mobilePhoneNumber;
        private String dress;
        private int occ;
        /**
         * Null when never set; toString then prints null rather than any coordinates.
         */
        private LocationEntity location;
        /**
         * Kept separate from mobilePhoneNumber. The two are set and read independently, and
         * nothing copies one into the other.
         */
        private String telnem;
        private int skin;
        private int queueFollowerCount;
        /**
         * Typed Object, so any structure set here is kept as it is and printed through its own
         * toString.
         */
        private Object authData;
        private int princessFollowerCount;
        private int money1;
        /**
         * An int rather than a boolean; it reads 0 until setIsRobot runs.
         */
        private int isRobot;
        private boolean mobilePhoneVerified;
        private String objectId;
        private String createdAt;
        private String updatedAt;



        //声音属性
        private String voiceUrl;
        /**
         * Kept as a String. DataUser also has an int voicetime, but ListEntity has only this
         * String form.
         */
        private String voiceTime;


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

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

        @Override
        public String toString() {
            // friends and location are appended as objects. FriendsEntity and LocationEntity do
            // not override toString, so they print as the class name plus a hash code from
            // Object.toString, or as null when unset. Unlike DataUser's toString, this one
            // includes voiceUrl and voiceTime.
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
                    ", avatar='" + avatar + '\'' +
                    ", friends=" + friends +
                    ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                    ", dress='" + dress + '\'' +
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
                    ", voiceTime='" + voiceTime + '\'' +
                    '}';
        }

        /**
         * Holds only two strings, __type and className. The first field name starts with two
         * underscores, and its accessors keep that spelling as set__type and get__type.
         */
        public static class FriendsEntity {

            private String __type;
            private String className;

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
         * Latitude and longitude are doubles that default to 0.0, so a LocationEntity that was
         * created but never filled reports the point 0,0. To tell a missing location apart, check
         * the location field for null.
         */
        public static class LocationEntity {

            private String __type;
            private double latitude;
            private double longitude;

            public void set__type(String __type) {
                this.__type = __type;
            }

            /**
             * Stores any double as given, with no check against the -90 to 90 range.
             */
            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            /**
             * Also stored as given, with no check against the -180 to 180 range.
             */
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
