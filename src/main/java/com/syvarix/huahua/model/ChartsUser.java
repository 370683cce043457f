/*
 * Stores one ranked entry of account values as a SugarRecord, so Sugar ORM can persist and load
 * it, and adds rank and usertype on top of the profile fields. Accessors assign and return fields
 * directly with no checks, and toString builds a one-line debug text from most fields. Some
 * accessor names differ from the fields they use: objectId maps to objectid, UserType to usertype,
 * and two voice-time fields differ only by letter case.
 */
package com.syvarix.huahua.model;

import com.orm.SugarRecord;

/**
 * Subclassing SugarRecord lets Sugar ORM save and query rows of this class, with the instance
 * fields declared here as the stored columns.
 */
public class ChartsUser extends SugarRecord{

    /**
     * Counters and flags are independent values; none is derived from another, and each changes
     * only through its own setter.
     */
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
    private String dress;
    private String avatar;
    private int occ;
    private int skin;
    private int queueFollowerCount;
    /**
     * Typed as Object, so any value can be set; toString prints it through that value's own
     * toString, or as null.
     */
    private Object authData;
    private int princessFollowerCount;
    private int money1;
    private int isRobot;
    private boolean mobilePhoneVerified;
    /**
     * Lower-case field behind getObjectId and setObjectId; Sugar ORM names the stored column after
     * the field, not after these accessors.
     */
    private String objectid;
    private String createdAt;
    private String updatedAt;
    private String mobilePhoneNumber;
    /**
     * Read and written through getUserType and setUserType, whose capital T is not in the field
     * name.
     */
    private String usertype;
    private String voiceUrl;

    /**
     * Returns the String field voiceTime, not the int field voicetime declared beside it.
     */
    public String getVoiceTime() {
        return voiceTime;
    }

    /**
     * Writes only the String field; the int voicetime keeps its own value.
     */
    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    /**
     * voicetime (int) and voiceTime (String) are two separate fields because Java names are
     * case-sensitive; setVoicetime and setVoiceTime each change only their own field.
     */
    private int voicetime;
    private String voiceTime;

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceUrl() {

        return voiceUrl;
    }

    public int getVoicetime() {
        return voicetime;
    }

    /**
     * Writes only the int field voicetime, leaving the String voiceTime as it was.
     */
    public void setVoicetime(int voicetime) {
        this.voicetime = voicetime;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }
    public String getUserType(){
        return usertype;
    }

    public void setUserType(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Starts at 0 until setRank is called; any int is accepted and nothing here orders entries by
     * it.
     */
    private int rank;

    public int getRank() {
        return rank;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }



    /**
     * Every setter from here on assigns its argument directly, with no range, null or format
     * check.
     */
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

    /**
     * The argument is named objectId but is written to the field objectid.
     */
    public void setObjectId(String objectId) {
        this.objectid = objectId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Getters return the stored value, or the Java default of 0, false or null when nothing was
     * set or loaded.
     */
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
     * Builds the text by string concatenation, so null fields appear as the word null; string
     * fields are wrapped in single quotes except dress. voiceUrl, voicetime, voiceTime and
     * mobilePhoneNumber are not included, so they do not appear in this text.
     */
    @Override
    public String toString() {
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
                ", rank=" + rank +
                '}';
    }
}
