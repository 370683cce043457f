/*
 * Holds one account-style record as a flat set of mutable fields, each reached through a plain
 * getter and setter with no checks or conversions, so any value is stored as given, including null
 * or a negative count. The class extends SugarRecord, so instances are saved to and loaded from
 * the app's local database through the inherited Sugar ORM methods, not through anything declared
 * here. Timestamps arrive as Strings and authData as an untyped Object, so callers parse or cast
 * them. No accessor depends on another, so calls may come in any order; toString is the only
 * method that reads several fields at once.
 */
package com.syvarix.huahua.model;

import com.orm.SugarRecord;

/**
 * SugarRecord supplies the persistence calls and a numeric id of its own, which is separate from
 * the objectid String kept below.
 */
public class HuaHuaFri extends SugarRecord {
    private String createdAt;
    private String dress;
    /**
     * The int and boolean fields start at 0 and false, so an unset count cannot be told apart from
     * a real 0; the String and Object fields start as null instead.
     */
    private int knightFollowerCount;
    private String mobilePhoneNumber;
    private String username;
    private String avatar;
    /**
     * Typed as Object, so the setter keeps whatever it is given; toString prints it through its
     * own toString, or as null when unset.
     */
    private Object authData;
    private int age;
    /**
     * Spelled in lower case, unlike its accessors setObjectId and getObjectId and the objectId
     * label in toString, so keep both spellings in mind when searching or renaming.
     */
    private String objectid;
    private String nickName;
    private int likeCount;
    private int sign;
    private int skin;
    private int rank;
    private int money1;
    private boolean emailVerified;
    private int princeFollowerCount;
    private int princessFollowerCount;
    private int money2;
    private String voiceUrl;
    private String sex;
    private String updatedAt;
    /**
     * Two accessor pairs share this field, getUsertype/setUsertype and getUserType/setUserType, so
     * a write through either spelling is seen by both getters.
     */
    private String usertype;
    private boolean mobilePhoneVerified;
    private int queueFollowerCount;
    private String voiceTime;
    private int isRobot;
    private int pushType;
    private int occ;
    private String nickNamePinyin;
    private int money3;

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Reads the same usertype field as getUsertype above; either spelling returns the same value.
     */
    public String getUserType() {
        return usertype;
    }

    public void setUserType(String usertype) {
        this.usertype = usertype;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    public void setDress(String dress) {
        this.dress = dress;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOcc(int occ) {
        this.occ = occ;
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

    /**
     * Boolean getters use the is prefix, following the JavaBeans naming for boolean properties.
     */
    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDress() {
        return dress;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getOcc() {
        return occ;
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
     * Lists every field except voiceTime, in an order unrelated to declaration order. Each String
     * field is wrapped in single quotes except dress, so an unset username prints as
     * username='null' while an unset dress prints as dress=null.
     */
    @Override
    public String toString() {
        return "HuaHuaFri{" +
                "likeCount=" + likeCount +
                ", sign=" + sign +
                ", princeFollowerCount=" + princeFollowerCount +
                ", age=" + age +
                ", money3=" + money3 +
                ", sex='" + sex + '\'' +
                ", pushType=" + pushType +
                ", money2=" + money2 +
                ", knightFollowerCount=" + knightFollowerCount +
                ", username='" + username + '\'' +
                ", nickNamePinyin='" + nickNamePinyin + '\'' +
                ", emailVerified=" + emailVerified +
                ", nickName='" + nickName + '\'' +
                ", dress=" + dress +
                ", avatar='" + avatar + '\'' +
                ", occ=" + occ +
                ", skin=" + skin +
                ", queueFollowerCount=" + queueFollowerCount +
                ", authData=" + authData +
                ", princessFollowerCount=" + princessFollowerCount +
                ", money1=" + money1 +
                ", isRobot=" + isRobot +
                ", mobilePhoneVerified=" + mobilePhoneVerified +
                ", objectId='" + objectid + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", usertype='" + usertype + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", rank=" + rank +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                '}';
    }

    /**
     * voiceTime is declared with the other fields but is read only here and never by toString, so
     * a logged record does not show it.
     */
    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }



}
