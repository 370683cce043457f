/*
 * Keeps a user's profile for the AVOS Cloud SDK. Callers fill it through the setters and read it
 * back through the getters, with no logic between them except in the four members shared with the
 * SDK base. setUsername, setMobilePhoneNumber and setObjectId store the value twice, once in a
 * local field and once in the AVUser base, and the matching getters return the base copy.
 * isMobilePhoneVerified merges the local flag with the base one. Every other getter and setter
 * pair touches only its own field, so ints read 0, booleans false and references null until set.
 */
package com.syvarix.huahua.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

/**
 * Registered with the AVOS Cloud SDK under the class name DataUser, so cloud objects of that class
 * map to this AVUser subclass. Profile values live in the plain fields below. A value shows
 * through these getters only after the matching setter here has run, except the id, username,
 * phone number and phone verification, which the AVUser versions keep as well.
 */
@AVClassName(value = "DataUser")
public class DataUser extends AVUser {


    private int likeCount;
    private int sign;
    private int princeFollowerCount;
    private int age;
    private int money3;
    private String sex;
    private int pushType;
    private int money2;
    private int knightFollowerCount;
    /**
     * Written by setUsername alongside the AVUser copy; getUsername and toString both read the
     * AVUser copy, not this field.
     */
    private String username;
    private String nickNamePinyin;
    private boolean emailVerified;
    private String nickName;
    private String dress;
    private String avatar;
    private int occ;
    private int skin;
    private int queueFollowerCount;
    /**
     * Typed Object, so it keeps whatever the caller passes, and toString prints it through that
     * object's own toString, or as null when unset.
     */
    private Object authData;
    private int princessFollowerCount;
    private int money1;
    private int isRobot;
    /**
     * Merged by OR in isMobilePhoneVerified. False here leaves the AVUser flag in charge; true
     * here makes the getter return true whatever the AVUser flag says.
     */
    private boolean mobilePhoneVerified;
    /**
     * Spelled objectid in lower case. It is written by setObjectId, which also sets the AVUser
     * copy that getObjectId reads.
     */
    private String objectid;
    /**
     * Kept as a String and read through getCreatedat, whose name ends in a lower-case "at";
     * updatedAt follows the same pattern with getUpdatedat.
     */
    private String createdAt;
    private String updatedAt;
    /**
     * Stored under a lower-case name but reached through getUserType and setUserType, which use a
     * capital T.
     */
    private String usertype;
    private int rank;
    /**
     * Written by setMobilePhoneNumber together with the AVUser copy. getMobilePhoneNumber returns
     * the AVUser copy, and toString prints neither of them.
     */
    private String mobilePhoneNumber;



    //声音属性
    private String voiceUrl;
    /**
     * An int kept separate from the String voiceTime below. The two names differ only in letter
     * case, and each has its own getter and setter, so setting one leaves the other unchanged.
     */
    private int voicetime;

    //语音消息时间
    private String voiceTime;


    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoicetime() {
        return voicetime;
    }

    public void setVoicetime(int voicetime) {
        this.voicetime = voicetime;
    }

    /**
     * This override and the others in this class read the AVUser versions and write both them and
     * the local fields, so values the SDK holds under the same keys are returned through them.
     */
    @Override
    public String getMobilePhoneNumber() {
        return super.getMobilePhoneNumber();
    }

    @Override
    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        // The local field is set first and then the AVUser copy. Both end up with the same value,
        // null included, and the getter reads back only the AVUser copy.
        this.mobilePhoneNumber = mobilePhoneNumber;
        super.setMobilePhoneNumber(mobilePhoneNumber);
    }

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

    @Override
    public void setUsername(String username) {
        // Uses the same double write as the phone number. getUsername reads the AVUser copy, so
        // the value callers see is the one stored in the base class, not this field.
        this.username = username;
        super.setUsername(username);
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

    @Override
    public void setObjectId(String objectId) {
        // The id is kept in both places; getObjectId and toString read the AVUser copy.
        this.objectid = objectId;
        super.setObjectId(objectId);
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

    @Override
    public String getUsername() {
        return super.getUsername();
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

    @Override
    public boolean isMobilePhoneVerified() {
        // Example: a local false with an AVUser true returns true, and a local true with an AVUser
        // false also returns true; only both false gives false. Because of the OR,
        // setMobilePhoneVerified(false) cannot make this return false once the AVUser flag is
        // true.
        return mobilePhoneVerified || super.isMobilePhoneVerified();
    }

    @Override
    public String getObjectId() {
        return super.getObjectId();
    }

    public String getCreatedat() {
        // Returns the String last given to setCreatedAt, or null if none was given.
        return createdAt;
    }

    public String getUpdatedat() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // Labels the output ChartsUser rather than DataUser. username and objectId come from the
        // overridden getters, so they show the AVUser copies. mobilePhoneVerified prints the local
        // field only, so it can read false while isMobilePhoneVerified() returns true. The phone
        // number and the three voice fields are left out.
        return "ChartsUser{" +
                "likeCount=" + likeCount +
                ", sign=" + sign +
                ", princeFollowerCount=" + princeFollowerCount +
                ", age=" + age +
                ", money3=" + money3 +
                ", sex='" + sex + '\'' +
                ", pushType=" + pushType +
                ", money2=" + money2 +
                ", knightFollowerCount=" + knightFollowerCount +
                ", username='" + getUsername() + '\'' +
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
                ", objectId='" + getObjectId() + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", usertype='" + usertype + '\'' +
                ", rank=" + rank +
                '}';
    }



}
