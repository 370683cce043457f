/*
 * Holds one user record as nested plain data: top-level identity and timestamp strings, several
 * flags, and nested objects for instance data, server data, a lock and two empty holders.
 * InstanceDataEntity and ServerDataEntity carry the same profile fields, with InstanceDataEntity
 * adding voiceUrl and avatar, and each declares its own LocationEntity, so a location object from
 * one can't be assigned to the other. LockEntity nests reader, writer and sync parts, each ending
 * in a single int state. Every setter only stores and every getter only returns, so unset fields
 * read back as Java defaults.
 */
package com.syvarix.huahua.model;

public class ServerLeanUser {

    /**
     * Top-level username and mobilePhoneNumber are separate from the same-named fields inside
     * instanceData and serverData; nothing here keeps the three copies in step, so each must be
     * set on its own.
     */
    private String username;
    private String mobilePhoneNumber;
    /**
     * Defaults to false until setAnonymous runs.
     */
    private boolean anonymous;
    /**
     * A plain string; nothing here relates it to this Java class or checks its value.
     */
    private String className;
    /**
     * createdAt and updatedAt stay unparsed strings, so comparing records by time needs parsing
     * outside this class.
     */
    private String createdAt;
    /**
     * Null until setInstanceData runs, so a chained call such as getInstanceData().getUsername()
     * on an unset record throws NullPointerException.
     */
    private InstanceDataEntity instanceData;
    private String updatedAt;
    /**
     * Holds only nested int states; it is a plain data object, not a java.util.concurrent lock, so
     * reading or writing it synchronizes nothing.
     */
    private LockEntity lock;
    private String objectId;
    /**
     * OperationQueueEntity declares no members, so this field can only be null or an instance
     * carrying no data.
     */
    private OperationQueueEntity operationQueue;
    private TempDataForServerSavingEntity tempDataForServerSaving;
    /**
     * Second profile block beside instanceData; nothing copies values between the two, so each
     * reflects only what was set on it.
     */
    private ServerDataEntity serverData;
    private boolean requestStatistic;
    /**
     * Because the field name already starts with is, its accessors come out as setIsDataReady and
     * isIsDataReady.
     */
    private boolean isDataReady;
    /**
     * Stored flag only; nothing in this class fetches or saves, whatever its value.
     */
    private boolean fetchWhenSave;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setInstanceData(InstanceDataEntity instanceData) {
        this.instanceData = instanceData;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLock(LockEntity lock) {
        this.lock = lock;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOperationQueue(OperationQueueEntity operationQueue) {
        this.operationQueue = operationQueue;
    }

    public void setTempDataForServerSaving(TempDataForServerSavingEntity tempDataForServerSaving) {
        this.tempDataForServerSaving = tempDataForServerSaving;
    }

    public void setServerData(ServerDataEntity serverData) {
        this.serverData = serverData;
    }

    public void setRequestStatistic(boolean requestStatistic) {
        this.requestStatistic = requestStatistic;
    }

    public void setIsDataReady(boolean isDataReady) {
        this.isDataReady = isDataReady;
    }

    public void setFetchWhenSave(boolean fetchWhenSave) {
        this.fetchWhenSave = fetchWhenSave;
    }

    public String getUsername() {
        return username;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getClassName() {
        return className;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public InstanceDataEntity getInstanceData() {
        return instanceData;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public LockEntity getLock() {
        return lock;
    }

    public String getObjectId() {
        return objectId;
    }

    public OperationQueueEntity getOperationQueue() {
        return operationQueue;
    }

    public TempDataForServerSavingEntity getTempDataForServerSaving() {
        return tempDataForServerSaving;
    }

    public ServerDataEntity getServerData() {
        return serverData;
    }

    public boolean isRequestStatistic() {
        return requestStatistic;
    }

    public boolean isIsDataReady() {
        return isDataReady;
    }

    public boolean isFetchWhenSave() {
        return fetchWhenSave;
    }

    /**
     * Profile block of counters, strings, flags and a location, plus voiceUrl and avatar, which
     * ServerDataEntity lacks; values set here are not mirrored anywhere else.
     */
    public static class InstanceDataEntity {

        /**
         * A plain string whose format is not checked here.
         */
        private String deviceInfo;
        private String dress;
        private boolean emailVerified;
        /**
         * An int, so any value, not only 0 or 1, can be stored and read back through getIsRobot.
         */
        private int isRobot;
        private int knightFollowerCount;
        private int likeCount;
        /**
         * Refers to InstanceDataEntity.LocationEntity, not ServerDataEntity's or NearBean's; the
         * types share field shapes but are unrelated, so values must be copied field by field
         * between them.
         */
        private LocationEntity location;
        private String mobilePhoneNumber;
        /**
         * money1, money2 and money3 are independent ints; nothing sums them or guards against
         * negative values or overflow.
         */
        private int money1;
        private int money2;
        private boolean mobilePhoneVerified;
        private int money3;
        /**
         * queueFollowerCount and the other follower counts are separate ints with no total derived
         * from them here.
         */
        private int queueFollowerCount;
        private int pushType;
        private int sign;
        private String nickName;
        private int skin;
        private int princessFollowerCount;
        private String username;
        private String voiceTime;
        private int age;
        private int princeFollowerCount;
        private String sex;
        private int occ;
        private String voiceUrl;

        /**
         * The voiceUrl and avatar accessors sit ahead of the other setters, and avatar's field is
         * declared after its accessors; Java resolves fields regardless of declaration order, so
         * this placement has no effect at run time.
         */
        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Null until setAvatar runs; ServerDataEntity has no avatar field, so an avatar is held
         * only in instanceData.
         */
        private String avatar;


        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public void setKnightFollowerCount(int knightFollowerCount) {
            this.knightFollowerCount = knightFollowerCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLocation(LocationEntity location) {
            this.location = location;
        }

        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public void setMoney1(int money1) {
            this.money1 = money1;
        }

        public void setMoney2(int money2) {
            this.money2 = money2;
        }

        public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
            this.mobilePhoneVerified = mobilePhoneVerified;
        }

        public void setMoney3(int money3) {
            this.money3 = money3;
        }

        public void setQueueFollowerCount(int queueFollowerCount) {
            this.queueFollowerCount = queueFollowerCount;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSkin(int skin) {
            this.skin = skin;
        }

        public void setPrincessFollowerCount(int princessFollowerCount) {
            this.princessFollowerCount = princessFollowerCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setPrinceFollowerCount(int princeFollowerCount) {
            this.princeFollowerCount = princeFollowerCount;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getDress() {
            return dress;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public int getKnightFollowerCount() {
            return knightFollowerCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public int getMoney1() {
            return money1;
        }

        public int getMoney2() {
            return money2;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
        }

        public int getMoney3() {
            return money3;
        }

        public int getQueueFollowerCount() {
            return queueFollowerCount;
        }

        public int getPushType() {
            return pushType;
        }

        public int getSign() {
            return sign;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSkin() {
            return skin;
        }

        public int getPrincessFollowerCount() {
            return princessFollowerCount;
        }

        public String getUsername() {
            return username;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public int getAge() {
            return age;
        }

        public int getPrinceFollowerCount() {
            return princeFollowerCount;
        }

        public String getSex() {
            return sex;
        }

        public int getOcc() {
            return occ;
        }

        /**
         * Latitude and longitude default to 0.0, so an unset location can't be told apart from the
         * point 0.0, 0.0 by value alone; unlike NearBean's location, this one has no __type field.
         */
        public static class LocationEntity {

            private double latitude;
            private double longitude;

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }

    /**
     * Groups readerLock, writerLock and sync, each either null or holding one int state; the
     * object records lock state as data and acquires nothing.
     */
    public static class LockEntity {

        /**
         * Each part is its own nested type, so the three SyncEntity classes below are distinct
         * types even though each has only an int state.
         */
        private ReaderLockEntity readerLock;
        private WriterLockEntity writerLock;
        private SyncEntity sync;

        public void setReaderLock(ReaderLockEntity readerLock) {
            this.readerLock = readerLock;
        }

        public void setWriterLock(WriterLockEntity writerLock) {
            this.writerLock = writerLock;
        }

        public void setSync(SyncEntity sync) {
            this.sync = sync;
        }

        public ReaderLockEntity getReaderLock() {
            return readerLock;
        }

        public WriterLockEntity getWriterLock() {
            return writerLock;
        }

        public SyncEntity getSync() {
            return sync;
        }

        /**
         * Wraps a ReaderLockEntity.SyncEntity; a LockEntity.SyncEntity or
         * WriterLockEntity.SyncEntity can't be assigned here because they are different classes.
         */
        public static class ReaderLockEntity {

            private SyncEntity sync;

            public void setSync(SyncEntity sync) {
                this.sync = sync;
            }

            public SyncEntity getSync() {
                return sync;
            }

            public static class SyncEntity {

                /**
                 * Defaults to 0; no range or meaning is checked here, and the same holds for the
                 * other two state fields.
                 */
                private int state;

                public void setState(int state) {
                    this.state = state;
                }

                public int getState() {
                    return state;
                }
            }
        }

        /**
         * Same shape as ReaderLockEntity, with its own SyncEntity type that is not interchangeable
         * with the reader's.
         */
        public static class WriterLockEntity {

            private SyncEntity sync;

            public void setSync(SyncEntity sync) {
                this.sync = sync;
            }

            public SyncEntity getSync() {
                return sync;
            }

            public static class SyncEntity {

                private int state;

                public void setState(int state) {
                    this.state = state;
                }

                public int getState() {
                    return state;
                }
            }
        }

        /**
         * Top-level sync of the lock, separate from the reader's and writer's own sync objects;
         * setting one leaves the others untouched.
         */
        public static class SyncEntity {

            private int state;

            public void setState(int state) {
                this.state = state;
            }

            public int getState() {
                return state;
            }
        }
    }

    /**
     * Declares no members, so an instance carries no data and only its presence, null or not, can
     * be told apart.
     */
    public static class OperationQueueEntity {
    }

    /**
     * Also empty; operationQueue and tempDataForServerSaving differ only in their declared type.
     */
    public static class TempDataForServerSavingEntity {
    }

    /**
     * Second copy of the profile fields, matching InstanceDataEntity except for voiceUrl and
     * avatar; a value set on one is not seen in the other.
     */
    public static class ServerDataEntity {

        private String deviceInfo;
        private String dress;
        private boolean emailVerified;
        private int isRobot;
        private int knightFollowerCount;
        private int likeCount;
        /**
         * Uses ServerDataEntity.LocationEntity, a separate class from
         * InstanceDataEntity.LocationEntity that holds the same two doubles.
         */
        private LocationEntity location;
        private String mobilePhoneNumber;
        private int money1;
        private int money2;
        private boolean mobilePhoneVerified;
        private int money3;
        private int queueFollowerCount;
        private int pushType;
        private int sign;
        private String nickName;
        private int skin;
        private int princessFollowerCount;
        private String username;
        private String voiceTime;
        private int age;
        private int princeFollowerCount;
        private String sex;
        private int occ;

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public void setKnightFollowerCount(int knightFollowerCount) {
            this.knightFollowerCount = knightFollowerCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Stores the given reference, so later changes made through the caller's LocationEntity
         * show through getLocation.
         */
        public void setLocation(LocationEntity location) {
            this.location = location;
        }

        public void setMobilePhoneNumber(String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
        }

        public void setMoney1(int money1) {
            this.money1 = money1;
        }

        public void setMoney2(int money2) {
            this.money2 = money2;
        }

        public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
            this.mobilePhoneVerified = mobilePhoneVerified;
        }

        public void setMoney3(int money3) {
            this.money3 = money3;
        }

        public void setQueueFollowerCount(int queueFollowerCount) {
            this.queueFollowerCount = queueFollowerCount;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSkin(int skin) {
            this.skin = skin;
        }

        public void setPrincessFollowerCount(int princessFollowerCount) {
            this.princessFollowerCount = princessFollowerCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setPrinceFollowerCount(int princeFollowerCount) {
            this.princeFollowerCount = princeFollowerCount;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getDress() {
            return dress;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public int getKnightFollowerCount() {
            return knightFollowerCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public int getMoney1() {
            return money1;
        }

        public int getMoney2() {
            return money2;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
        }

        public int getMoney3() {
            return money3;
        }

        public int getQueueFollowerCount() {
            return queueFollowerCount;
        }

        public int getPushType() {
            return pushType;
        }

        public int getSign() {
            return sign;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSkin() {
            return skin;
        }

        public int getPrincessFollowerCount() {
            return princessFollowerCount;
        }

        public String getUsername() {
            return username;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public int getAge() {
            return age;
        }

        public int getPrinceFollowerCount() {
            return princeFollowerCount;
        }

        public String getSex() {
            return sex;
        }

        public int getOcc() {
            return occ;
        }

        /**
         * Same two doubles as the other LocationEntity classes, each 0.0 when unset and stored
         * without any range check.
         */
        public static class LocationEntity {

            private double latitude;
            private double longitude;

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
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
