/*
 * Holds a status code, a message and one nested record of account-style values, all as plain
 * mutable fields with one setter and one getter each. The nested ObjEntity keeps strings, ints and
 * booleans side by side and points to two further objects, a FriendsEntity tree and a
 * LocationEntity pair of coordinates. None of the accessors validate, convert or copy: a getter
 * returns exactly what its setter last stored, or the Java default (0, 0.0, false or null) when
 * that setter was never called. No method depends on another being called first.
 */
package com.syvarix.huahua.model;

/**
 * Top-level holder that callers read code and msg beside the nested record from; nothing ties the
 * three together, so obj can be null whatever code holds.
 */
public class BuyLoudSpeaker {

    private ObjEntity obj;
    /**
     * Starts at 0 until setCode runs; any int is accepted, and no value is given a meaning here.
     */
    private int code;
    /**
     * Null until setMsg runs, so callers that print or compare it must handle null.
     */
    private String msg;

    /**
     * Stores the reference as given, so later changes made through that ObjEntity show up in this
     * object too; passing null clears it.
     */
    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored instance itself, so edits made through the result change this holder's
     * data.
     */
    public ObjEntity getObj() {
        return obj;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Flat set of per-account values; each field is independent, so changing one, such as
     * nickName, never updates a related one such as nickNamePinyin.
     */
    public static class ObjEntity {

        private int age;
        private String avatar;
        /**
         * Kept as a raw string, like updatedAt and lastSignDate; nothing here parses or checks its
         * format, so ordering or comparing these dates is left to the caller.
         */
        private String createdAt;
        private String deviceInfo;
        private String dress;
        private boolean emailVerified;
        /**
         * Null until setFriends runs; the referenced object is shared with the caller that set it.
         */
        private FriendsEntity friends;
        /**
         * Held as an int rather than a boolean, so any integer is kept as is; no mapping to true
         * or false is made here.
         */
        private int isRobot;
        private int knightFollowerCount;
        private String lastSignDate;
        private int likeCount;
        /**
         * Null until setLocation runs, which is distinct from a location whose coordinates are
         * both 0.0.
         */
        private LocationEntity location;
        private String mobilePhoneNumber;
        private boolean mobilePhoneVerified;
        /**
         * money1, money2 and money3 are separate plain ints with no bounds check; negative values
         * are stored unchanged.
         */
        private int money1;
        private int money2;
        private int money3;
        private String objectId;
        private int occ;
        /**
         * The knight, prince, princess and queue follower counters are independent ints; none is
         * computed from another and none is clamped at zero.
         */
        private int princeFollowerCount;
        private int princessFollowerCount;
        /**
         * pushToken is stored as an opaque string, and pushType beside it is an int with no
         * defined set of values here.
         */
        private String pushToken;
        private int pushType;
        private int queueFollowerCount;
        private String sex;
        private int sign;
        private int skin;
        private String telnem;
        private String updatedAt;
        private String username;
        private String voiceUrl;
        private String voiceTime;
        private String nickName;

        /**
         * Stored separately from nickName and not derived from it, so the two can disagree unless
         * both setters are called together.
         */
        private String nickNamePinyin;

        public void setNickNamePinyin(String nickNamePinyin) {
            this.nickNamePinyin = nickNamePinyin;
        }

        public String getNickNamePinyin() {

            return nickNamePinyin;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {

            return nickName;
        }


        /**
         * Every setter below assigns its argument directly with no validation, trimming or null
         * check.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public void setEmailVerified(boolean emailVerified) {
            this.emailVerified = emailVerified;
        }

        public void setFriends(FriendsEntity friends) {
            this.friends = friends;
        }

        public void setIsRobot(int isRobot) {
            this.isRobot = isRobot;
        }

        public void setKnightFollowerCount(int knightFollowerCount) {
            this.knightFollowerCount = knightFollowerCount;
        }

        public void setLastSignDate(String lastSignDate) {
            this.lastSignDate = lastSignDate;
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

        public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
            this.mobilePhoneVerified = mobilePhoneVerified;
        }

        public void setMoney1(int money1) {
            this.money1 = money1;
        }

        public void setMoney2(int money2) {
            this.money2 = money2;
        }

        public void setMoney3(int money3) {
            this.money3 = money3;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public void setPrinceFollowerCount(int princeFollowerCount) {
            this.princeFollowerCount = princeFollowerCount;
        }

        public void setPrincessFollowerCount(int princessFollowerCount) {
            this.princessFollowerCount = princessFollowerCount;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setQueueFollowerCount(int queueFollowerCount) {
            this.queueFollowerCount = queueFollowerCount;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setSkin(int skin) {
            this.skin = skin;
        }

        public void setTelnem(String telnem) {
            this.telnem = telnem;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        /**
         * Getters have no side effects, so calling them repeatedly or in any order returns the
         * same values until a setter runs.
         */
        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getDress() {
            return dress;
        }

        /**
         * Boolean accessors use the is prefix; both verified flags read false until set.
         */
        public boolean isEmailVerified() {
            return emailVerified;
        }

        public FriendsEntity getFriends() {
            return friends;
        }

        public int getIsRobot() {
            return isRobot;
        }

        public int getKnightFollowerCount() {
            return knightFollowerCount;
        }

        public String getLastSignDate() {
            return lastSignDate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * May return null, so callers reading latitude or longitude must check first.
         */
        public LocationEntity getLocation() {
            return location;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public boolean isMobilePhoneVerified() {
            return mobilePhoneVerified;
        }

        public int getMoney1() {
            return money1;
        }

        public int getMoney2() {
            return money2;
        }

        public int getMoney3() {
            return money3;
        }

        public String getObjectId() {
            return objectId;
        }

        public int getOcc() {
            return occ;
        }

        public int getPrinceFollowerCount() {
            return princeFollowerCount;
        }

        public int getPrincessFollowerCount() {
            return princessFollowerCount;
        }

        public String getPushToken() {
            return pushToken;
        }

        public int getPushType() {
            return pushType;
        }

        public int getQueueFollowerCount() {
            return queueFollowerCount;
        }

        public String getSex() {
            return sex;
        }

        public int getSign() {
            return sign;
        }

        public int getSkin() {
            return skin;
        }

        public String getTelnem() {
            return telnem;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUsername() {
            return username;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        /**
         * Nested record reached through getFriends; it carries flags, two identifier strings and
         * five object-valued members, four of whose types declare no fields and so carry no
         * values.
         */
        public static class FriendsEntity {

            private boolean anonymous;
            private String className;
            private boolean fetchWhenSave;
            private InstanceDataEntity instanceData;
            /**
             * Read back through isIsDataReady, which adds the is prefix to the field name as it
             * stands.
             */
            private boolean isDataReady;
            private LockEntity lock;
            private String objectId;
            private OperationQueueEntity operationQueue;
            private boolean requestStatistic;
            private ServerDataEntity serverData;
            private TempDataForServerSavingEntity tempDataForServerSaving;

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setFetchWhenSave(boolean fetchWhenSave) {
                this.fetchWhenSave = fetchWhenSave;
            }

            public void setInstanceData(InstanceDataEntity instanceData) {
                this.instanceData = instanceData;
            }

            public void setIsDataReady(boolean isDataReady) {
                this.isDataReady = isDataReady;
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

            public void setRequestStatistic(boolean requestStatistic) {
                this.requestStatistic = requestStatistic;
            }

            public void setServerData(ServerDataEntity serverData) {
                this.serverData = serverData;
            }

            public void setTempDataForServerSaving(TempDataForServerSavingEntity tempDataForServerSaving) {
                this.tempDataForServerSaving = tempDataForServerSaving;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public String getClassName() {
                return className;
            }

            public boolean isFetchWhenSave() {
                return fetchWhenSave;
            }

            public InstanceDataEntity getInstanceData() {
                return instanceData;
            }

            public boolean isIsDataReady() {
                return isDataReady;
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

            public boolean isRequestStatistic() {
                return requestStatistic;
            }

            public ServerDataEntity getServerData() {
                return serverData;
            }

            public TempDataForServerSavingEntity getTempDataForServerSaving() {
                return tempDataForServerSaving;
            }

            /**
             * Declares no fields, so an instance holds nothing beyond its identity; the same holds
             * for OperationQueueEntity, ServerDataEntity and TempDataForServerSavingEntity below.
             */
            public static class InstanceDataEntity {
            }

            /**
             * Groups three parts, a reader part, a sync part and a writer part, each of which ends
             * in a single int state.
             */
            public static class LockEntity {

                private ReaderLockEntity readerLock;
                private SyncEntity sync;
                private WriterLockEntity writerLock;

                public void setReaderLock(ReaderLockEntity readerLock) {
                    this.readerLock = readerLock;
                }

                public void setSync(SyncEntity sync) {
                    this.sync = sync;
                }

                public void setWriterLock(WriterLockEntity writerLock) {
                    this.writerLock = writerLock;
                }

                public ReaderLockEntity getReaderLock() {
                    return readerLock;
                }

                public SyncEntity getSync() {
                    return sync;
                }

                public WriterLockEntity getWriterLock() {
                    return writerLock;
                }

                /**
                 * Its sync field resolves to the SyncEntity nested inside this class, not to
                 * LockEntity.SyncEntity, because the inner declaration shadows the outer one; the
                 * two types are not assignable to each other.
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
                         * Starts at 0; any int is stored and no state values are defined here.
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
                 * A separate type from the two same-named classes nested in ReaderLockEntity and
                 * WriterLockEntity, even though all three have the same single int field.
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

                /**
                 * Mirrors ReaderLockEntity: its sync field is typed by its own nested SyncEntity,
                 * so code moving state between the reader, writer and lock levels must copy the
                 * int, not the object.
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
            }

            public static class OperationQueueEntity {
            }

            public static class ServerDataEntity {
            }

            public static class TempDataForServerSavingEntity {
            }
        }

        /**
         * Holds a coordinate pair as doubles.
         */
        public static class LocationEntity {

            /**
             * Defaults to 0.0, so an object with no coordinates set cannot be told apart from one
             * placed at 0.0, 0.0.
             */
            private double latitude;
            private double longitude;

            /**
             * Accepts any double, including NaN or values outside the usual latitude range; no
             * check is made.
             */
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
