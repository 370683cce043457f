/*
 * Holds one user record as mutable fields with plain getters and setters, and extends SugarRecord
 * so instances are saved to and loaded from the local database by the inherited Sugar ORM methods.
 * Compared with HuaHuaFri in the same package, it has no rank or usertype but adds deviceInfo,
 * telnem and two nested holders, FriendsEntity and LocationEntity, each carrying a __type string.
 * Setters store values without checks, so null Strings and any int value are kept as given.
 * setVoiceTime is the only setter with a side effect: it passes the value to TLog under TAG before
 * storing it. toString reads every record field at once, including both nested holders.
 */
package com.syvarix.huahua.model;

import com.syvarix.huahua.utils.TLog;
import com.orm.SugarRecord;

/**
 * The numeric persistence id comes from SugarRecord; objectid below is a separate String that no
 * code here links to it.
 */
public class HuahuaUser extends SugarRecord {
    private String createdAt;
    private String deviceInfo;
    private String dress;
    /**
     * The int and boolean fields start at 0 and false, so an unset count cannot be told apart from
     * a real 0, while the String and object fields start as null.
     */
    private int knightFollowerCount;
    /**
     * Stays null until setFriends is called; the holder carries only a __type and a className,
     * with no id of its own.
     */
    private FriendsEntity friends;
    private String username;
    private String avatar;
    private Object authData;
    private int age;
    /**
     * The field is all lower case while its accessors are setObjectId and getObjectId; toString
     * labels it objectid here, whereas HuaHuaFri labels it objectId.
     */
    private String objectid;
    private String nickName;
    private int likeCount;
    private int sign;
    private int skin;
    private String mobilePhoneNumber;
    private int money1;
    private boolean emailVerified;
    private int princeFollowerCount;
    private int princessFollowerCount;
    private int money2;
    private String sex;
    private String voiceUrl;
    private String updatedAt;
    private boolean mobilePhoneVerified;
    /**
     * Stays null until setLocation is called, so callers must check for null before reading
     * coordinates through getLocation.
     */
    private LocationEntity location;
    private int queueFollowerCount;
    private String voiceTime;
    private int isRobot;
    private int pushType;
    private int occ;
    private String nickNamePinyin;
    private int money3;
    /**
     * Kept alongside mobilePhoneNumber, and no code here ties the two together; each field has its
     * own getter and setter.
     */
    private String telnem;
    /**
     * Final but not static, so every instance carries its own copy of the same tag; setVoiceTime
     * is its only reader.
     */
    private final String TAG = "HuahuaUser";

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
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

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVoiceTime(String voiceTime) {
        // The log call runs before the assignment, so even a null value is logged, with
        // concatenation turning it into voiceTime :null.
        TLog.i(TAG,"voiceTime :" + voiceTime);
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
        this.objectid = objectId;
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

    public String getDeviceInfo() {
        return deviceInfo;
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

    public String getAvatar() {
        return avatar;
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
        return objectid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Prints every field except TAG. friends and location print through Object.toString because
     * neither nested class overrides it, so they show the class name and a hash code rather than
     * their contents, or null when unset.
     */
    @Override
    public String toString() {
        return "HuahuaUser{" +
                "likeCount=" + likeCount +
                ", sign=" + sign +
                ", princeFollowerCount=" + princeFollowerCount +
                ", age=" + age +
                ", money3=" + money3 +
                ", sex='" + sex + '\'' +
                ", pushType=" + pushType +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", money2=" + money2 +
                ", knightFollowerCount=" + knightFollowerCount +
                ", username='" + username + '\'' +
                ", nickNamePinyin='" + nickNamePinyin + '\'' +
                ", emailVerified=" + emailVerified +
                ", nickName='" + nickName + '\'' +
                ", friends=" + friends +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                ", dress='" + dress + '\'' +
                ", avatar='" + avatar + '\'' +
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
                ", objectid='" + objectid + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                '}';
    }

    /**
     * Latitude and longitude are primitive doubles, so a LocationEntity whose setters were never
     * called reads 0.0 and 0.0 rather than null.
     */
    public static class LocationEntity {
        private String __type;
        private double latitude;
        private double longitude;

        /**
         * The accessor names keep the double underscore, so the property name they expose matches
         * the field name __type.
         */
        public void set__type(String __type) {
            this.__type = __type;
        }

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

    /**
     * A holder with two Strings and no behaviour; both stay null until their setters are called.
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
}
