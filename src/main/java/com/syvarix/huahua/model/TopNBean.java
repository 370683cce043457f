/*
 * Holds a result made of an integer code, a message, two untyped payloads and a MapEntity that
 * groups four lists of user records, with one list per nested record class. KnightEntity,
 * QueueEntity, PrinceEntity and PrincessEntity declare the same fields, getters and setters. Each
 * of them nests its own FriendsEntity with two string fields. Every method only stores or returns
 * a value: no setter checks, converts or copies its argument, and no method needs another to run
 * first. A field that was never set therefore reads as null, 0 or false.
 */
package com.syvarix.huahua.model;

import java.util.List;

/**
 * There is no explicit constructor, so a new instance starts with code 0 and every reference field
 * null until the setters are called.
 */
public class TopNBean {

    /**
     * code defaults to 0 on a new instance, so a reader cannot tell a code set to 0 from one that
     * was never set.
     */
    private int code;
    private String msg;
    /**
     * obj is typed as Object, so whoever reads it must know the actual type and cast to it;
     * nothing here records or checks what was stored.
     */
    private Object obj;
    /**
     * map is the only payload with a declared structure. It stays null until setMap is called, so
     * calling getMap().getKnight() on a fresh instance throws NullPointerException.
     */
    private MapEntity map;
    /**
     * Despite its name, list is an Object rather than a List, so any value may be stored. Reading
     * it as a list needs a cast, which throws ClassCastException if something else was set.
     */
    private Object list;
    /**
     * Accepts any int; nothing here lists allowed codes, so their meaning is left to whoever reads
     * getCode.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stored exactly as given, null included.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Replaces the whole MapEntity. Passing null clears it, and the lists held by the previous
     * instance are left as they were.
     */
    public void setMap(MapEntity map) {
        this.map = map;
    }

    /**
     * Keeps the reference it is given, so later changes made through the caller's object are seen
     * by getList, and changes made through getList are seen by the caller.
     */
    public void setList(Object list) {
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

    public MapEntity getMap() {
        return map;
    }

    public Object getList() {
        return list;
    }

    /**
     * Groups four independent lists, one per record class. The lists may differ in length and any
     * of them may be null, and nothing links an element in one list to an element in another.
     */
    public static class MapEntity {
        /**
         * Each list has its own element type even though all four classes carry the same fields,
         * so a KnightEntity can go into the queue list only by copying its fields into a new
         * QueueEntity.
         */
        private List<KnightEntity> knight;
        private List<QueueEntity> queue;
        private List<PrinceEntity> prince;
        private List<PrincessEntity> princess;

        /**
         * Keeps the caller's list rather than a copy, so adding to or clearing that list
         * afterwards changes what getKnight returns.
         */
        public void setKnight(List<KnightEntity> knight) {
            this.knight = knight;
        }

        public void setQueue(List<QueueEntity> queue) {
            this.queue = queue;
        }

        public void setPrince(List<PrinceEntity> prince) {
            this.prince = prince;
        }

        public void setPrincess(List<PrincessEntity> princess) {
            this.princess = princess;
        }

        /**
         * Returns the stored list directly: a caller that modifies it changes this MapEntity's
         * contents, and a list that was never set comes back as null.
         */
        public List<KnightEntity> getKnight() {
            return knight;
        }

        public List<QueueEntity> getQueue() {
            return queue;
        }

        public List<PrinceEntity> getPrince() {
            return prince;
        }

        public List<PrincessEntity> getPrincess() {
            return princess;
        }

        /**
         * Record for one entry in the knight list, with strings and counts stored as given and a
         * FriendsEntity type of its own. The same field set appears in QueueEntity, PrinceEntity
         * and PrincessEntity, but a field added here reaches the other three only if it is added
         * to each of them too.
         */
        public static class KnightEntity {
            private String username;
            private String nickName;
            private String nickNamePinyin;
            private int sign;
            private String dress;
            private int skin;
            private String avatar;
            /**
             * createdAt and updatedAt are kept as raw strings with no parsing or format check, so
             * any date comparison or arithmetic has to parse them first.
             */
            private String createdAt;
            /**
             * money1, money2 and money3 are separate ints; no relation between them is enforced
             * and none is checked for sign or range.
             */
            private int money1;
            private int money2;
            private int money3;
            private int likeCount;
            /**
             * The boolean fields have is-prefixed getters (isEmailVerified, isMobilePhoneVerified)
             * and default to false, so an unset flag reads the same as an explicit false.
             */
            private boolean emailVerified;
            /**
             * friends is typed as KnightEntity.FriendsEntity, which is a different type from the
             * FriendsEntity classes nested in the other three records.
             */
            private FriendsEntity friends;
            private int occ;
            /**
             * The four follower counts (princess, knight, queue, prince) are independent ints. The
             * class keeps no total of them and does not keep them in step with the sizes of any
             * list in MapEntity.
             */
            private int princessFollowerCount;
            private int pushType;
            private String mobilePhoneNumber;
            /**
             * authData is an untyped Object whose shape is whatever the setter received, so
             * readers must check its type before casting.
             */
            private Object authData;
            private int knightFollowerCount;
            private int queueFollowerCount;
            private int princeFollowerCount;
            /**
             * age has no range check, and 0 is both the default and a value that can be stored.
             */
            private int age;
            private boolean mobilePhoneVerified;
            private String objectId;
            /**
             * isRobot is an int rather than a boolean, so any integer can be stored; its getter is
             * getIsRobot, not an is-prefixed name.
             */
            private int isRobot;
            private String updatedAt;
            private String sex;
            /**
             * voicetime and voiceUrl are stored independently: nothing requires a URL when
             * voicetime is nonzero, and nothing requires the reverse.
             */
            private int voicetime;

            private String voiceUrl;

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

            public String getMobilePhoneNumber() {
                return mobilePhoneNumber;
            }

            /**
             * Stored with no format check. mobilePhoneVerified is a separate flag, and this setter
             * leaves it unchanged when the number changes.
             */
            public void setMobilePhoneNumber(String mobilePhoneNumber) {
                this.mobilePhoneNumber = mobilePhoneNumber;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * nickNamePinyin is stored apart from nickName and is not derived from it, so changing
             * the nick name leaves this value as it was unless it is set as well.
             */
            public void setNickNamePinyin(String nickNamePinyin) {
                this.nickNamePinyin = nickNamePinyin;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setDress(String dress) {
                this.dress = dress;
            }

            public void setSkin(int skin) {
                this.skin = skin;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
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

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setEmailVerified(boolean emailVerified) {
                this.emailVerified = emailVerified;
            }

            public void setFriends(FriendsEntity friends) {
                this.friends = friends;
            }

            public void setOcc(int occ) {
                this.occ = occ;
            }

            public void setPrincessFollowerCount(int princessFollowerCount) {
                this.princessFollowerCount = princessFollowerCount;
            }

            public void setPushType(int pushType) {
                this.pushType = pushType;
            }

            public void setAuthData(Object authData) {
                this.authData = authData;
            }

            public void setKnightFollowerCount(int knightFollowerCount) {
                this.knightFollowerCount = knightFollowerCount;
            }

            public void setQueueFollowerCount(int queueFollowerCount) {
                this.queueFollowerCount = queueFollowerCount;
            }

            public void setPrinceFollowerCount(int princeFollowerCount) {
                this.princeFollowerCount = princeFollowerCount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
                this.mobilePhoneVerified = mobilePhoneVerified;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            /**
             * updatedAt changes only through this setter; setting any other field leaves it at its
             * last value.
             */
            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            /**
             * sex is a String in all four record classes, so any text or null is accepted.
             */
            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getUsername() {
                return username;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNickNamePinyin() {
                return nickNamePinyin;
            }

            public int getSign() {
                return sign;
            }

            public String getDress() {
                return dress;
            }

            public int getSkin() {
                return skin;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatedAt() {
                return createdAt;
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

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isEmailVerified() {
                return emailVerified;
            }

            /**
             * Returns null until setFriends is called, so a chained call such as
             * getFriends().getClassName() needs a null check first.
             */
            public FriendsEntity getFriends() {
                return friends;
            }

            public int getOcc() {
                return occ;
            }

            public int getPrincessFollowerCount() {
                return princessFollowerCount;
            }

            public int getPushType() {
                return pushType;
            }

            public Object getAuthData() {
                return authData;
            }

            public int getKnightFollowerCount() {
                return knightFollowerCount;
            }

            public int getQueueFollowerCount() {
                return queueFollowerCount;
            }

            public int getPrinceFollowerCount() {
                return princeFollowerCount;
            }

            public int getAge() {
                return age;
            }

            public boolean isMobilePhoneVerified() {
                return mobilePhoneVerified;
            }

            public String getObjectId() {
                return objectId;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public String getSex() {
                return sex;
            }

            /**
             * Holds the two strings __type and className. Its accessors keep the double underscore
             * in their names (get__type, set__type), and because it is nested here its full name
             * is TopNBean.MapEntity.KnightEntity.FriendsEntity.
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

        /**
         * Has the same fields and accessors as KnightEntity, with sex declared right after
         * pushType; the order of declaration makes no difference to behaviour.
         */
        public static class QueueEntity {
            private String username;
            private String nickName;
            private String nickNamePinyin;
            private int sign;
            private String dress;
            private int skin;
            private String avatar;
            private String createdAt;
            private int money1;
            private int money2;
            private int money3;
            private int likeCount;
            private boolean emailVerified;
            /**
             * Typed as QueueEntity.FriendsEntity, so a friends value cannot be moved between a
             * knight record and a queue record without copying its two strings into a new
             * instance.
             */
            private FriendsEntity friends;
            private int occ;
            private int princessFollowerCount;
            private int pushType;
            private String sex;
            private String mobilePhoneNumber;
            private Object authData;
            private int knightFollowerCount;
            private int queueFollowerCount;
            private int princeFollowerCount;
            private int age;
            private boolean mobilePhoneVerified;
            /**
             * objectId is a plain String with no uniqueness check, so two records in the same list
             * may carry the same value.
             */
            private String objectId;
            private int isRobot;
            private String updatedAt;
            private int voicetime;

            private String voiceUrl;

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

            public String getMobilePhoneNumber() {
                return mobilePhoneNumber;
            }

            /**
             * The number is kept without validation, and this setter leaves mobilePhoneVerified
             * unchanged, so the flag may describe an earlier number.
             */
            public void setMobilePhoneNumber(String mobilePhoneNumber) {
                this.mobilePhoneNumber = mobilePhoneNumber;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNickNamePinyin(String nickNamePinyin) {
                this.nickNamePinyin = nickNamePinyin;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setDress(String dress) {
                this.dress = dress;
            }

            public void setSkin(int skin) {
                this.skin = skin;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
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

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setEmailVerified(boolean emailVerified) {
                this.emailVerified = emailVerified;
            }

            /**
             * Accepts null, in which case getFriends later returns null.
             */
            public void setFriends(FriendsEntity friends) {
                this.friends = friends;
            }

            public void setOcc(int occ) {
                this.occ = occ;
            }

            public void setPrincessFollowerCount(int princessFollowerCount) {
                this.princessFollowerCount = princessFollowerCount;
            }

            public void setPushType(int pushType) {
                this.pushType = pushType;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAuthData(Object authData) {
                this.authData = authData;
            }

            public void setKnightFollowerCount(int knightFollowerCount) {
                this.knightFollowerCount = knightFollowerCount;
            }

            public void setQueueFollowerCount(int queueFollowerCount) {
                this.queueFollowerCount = queueFollowerCount;
            }

            public void setPrinceFollowerCount(int princeFollowerCount) {
                this.princeFollowerCount = princeFollowerCount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
                this.mobilePhoneVerified = mobilePhoneVerified;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getUsername() {
                return username;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNickNamePinyin() {
                return nickNamePinyin;
            }

            public int getSign() {
                return sign;
            }

            public String getDress() {
                return dress;
            }

            public int getSkin() {
                return skin;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatedAt() {
                return createdAt;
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

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isEmailVerified() {
                return emailVerified;
            }

            public FriendsEntity getFriends() {
                return friends;
            }

            public int getOcc() {
                return occ;
            }

            public int getPrincessFollowerCount() {
                return princessFollowerCount;
            }

            public int getPushType() {
                return pushType;
            }

            public String getSex() {
                return sex;
            }

            public Object getAuthData() {
                return authData;
            }

            public int getKnightFollowerCount() {
                return knightFollowerCount;
            }

            public int getQueueFollowerCount() {
                return queueFollowerCount;
            }

            public int getPrinceFollowerCount() {
                return princeFollowerCount;
            }

            public int getAge() {
                return age;
            }

            public boolean isMobilePhoneVerified() {
                return mobilePhoneVerified;
            }

            public String getObjectId() {
                return objectId;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            /**
             * Has the same shape as KnightEntity.FriendsEntity but no type relation to it, so code
             * that handles both needs a separate overload or a copy for each.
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

        /**
         * Third record class, with the same fields and accessors as the others. Here voiceUrl and
         * voicetime are declared after updatedAt, and their accessors come first in the class.
         */
        public static class PrinceEntity {
            private String username;
            private String nickName;
            private String nickNamePinyin;
            private int sign;
            private String dress;
            private int skin;
            private String avatar;
            private String createdAt;
            private int money1;
            private int money2;
            private int money3;
            private int likeCount;
            private boolean emailVerified;
            /**
             * PrinceEntity.FriendsEntity is again a distinct nested type, not interchangeable with
             * the knight or queue versions.
             */
            private FriendsEntity friends;
            private int occ;
            private int princessFollowerCount;
            private int pushType;
            private String sex;
            private String mobilePhoneNumber;
            private Object authData;
            private int knightFollowerCount;
            private int queueFollowerCount;
            private int princeFollowerCount;
            private int age;
            private boolean mobilePhoneVerified;
            private String objectId;
            private int isRobot;
            private String updatedAt;

            /**
             * Both voice fields start unset, with voiceUrl null and voicetime 0.
             */
            private String voiceUrl;
            private int voicetime;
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
            public String getMobilePhoneNumber() {
                return mobilePhoneNumber;
            }

            public void setMobilePhoneNumber(String mobilePhoneNumber) {
                this.mobilePhoneNumber = mobilePhoneNumber;
            }

            /**
             * Applies no trimming and no null check. username and nickName are independent, so
             * nothing here fills one from the other.
             */
            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNickNamePinyin(String nickNamePinyin) {
                this.nickNamePinyin = nickNamePinyin;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setDress(String dress) {
                this.dress = dress;
            }

            public void setSkin(int skin) {
                this.skin = skin;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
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

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setEmailVerified(boolean emailVerified) {
                this.emailVerified = emailVerified;
            }

            public void setFriends(FriendsEntity friends) {
                this.friends = friends;
            }

            public void setOcc(int occ) {
                this.occ = occ;
            }

            public void setPrincessFollowerCount(int princessFollowerCount) {
                this.princessFollowerCount = princessFollowerCount;
            }

            public void setPushType(int pushType) {
                this.pushType = pushType;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * Takes any Object, including another record, and getAuthData returns it uncast.
             */
            public void setAuthData(Object authData) {
                this.authData = authData;
            }

            public void setKnightFollowerCount(int knightFollowerCount) {
                this.knightFollowerCount = knightFollowerCount;
            }

            public void setQueueFollowerCount(int queueFollowerCount) {
                this.queueFollowerCount = queueFollowerCount;
            }

            public void setPrinceFollowerCount(int princeFollowerCount) {
                this.princeFollowerCount = princeFollowerCount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
                this.mobilePhoneVerified = mobilePhoneVerified;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getUsername() {
                return username;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNickNamePinyin() {
                return nickNamePinyin;
            }

            public int getSign() {
                return sign;
            }

            public String getDress() {
                return dress;
            }

            public int getSkin() {
                return skin;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatedAt() {
                return createdAt;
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

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isEmailVerified() {
                return emailVerified;
            }

            public FriendsEntity getFriends() {
                return friends;
            }

            public int getOcc() {
                return occ;
            }

            public int getPrincessFollowerCount() {
                return princessFollowerCount;
            }

            public int getPushType() {
                return pushType;
            }

            public String getSex() {
                return sex;
            }

            public Object getAuthData() {
                return authData;
            }

            public int getKnightFollowerCount() {
                return knightFollowerCount;
            }

            public int getQueueFollowerCount() {
                return queueFollowerCount;
            }

            public int getPrinceFollowerCount() {
                return princeFollowerCount;
            }

            public int getAge() {
                return age;
            }

            public boolean isMobilePhoneVerified() {
                return mobilePhoneVerified;
            }

            public String getObjectId() {
                return objectId;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            /**
             * Same two-string layout as the other FriendsEntity classes, reachable only as
             * PrinceEntity.FriendsEntity.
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

        /**
         * Fourth record class, laid out like PrinceEntity, with the voice fields declared after
         * updatedAt.
         */
        public static class PrincessEntity {
            private String username;
            private String nickName;
            private String nickNamePinyin;
            private int sign;
            private String dress;
            private int skin;
            private String avatar;
            private String createdAt;
            private int money1;
            private int money2;
            private int money3;
            private int likeCount;
            private boolean emailVerified;
            /**
             * PrincessEntity.FriendsEntity is its own type, the last of four friends classes that
             * share one shape.
             */
            private FriendsEntity friends;
            private int occ;
            private int princessFollowerCount;
            private int pushType;
            private String sex;
            private String mobilePhoneNumber;
            private Object authData;
            private int knightFollowerCount;
            private int queueFollowerCount;
            private int princeFollowerCount;
            private int age;
            private boolean mobilePhoneVerified;
            private String objectId;
            private int isRobot;
            private String updatedAt;

            private String voiceUrl;
            private int voicetime;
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
            public String getMobilePhoneNumber() {
                return mobilePhoneNumber;
            }

            public void setMobilePhoneNumber(String mobilePhoneNumber) {
                this.mobilePhoneNumber = mobilePhoneNumber;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNickNamePinyin(String nickNamePinyin) {
                this.nickNamePinyin = nickNamePinyin;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public void setDress(String dress) {
                this.dress = dress;
            }

            public void setSkin(int skin) {
                this.skin = skin;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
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

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setEmailVerified(boolean emailVerified) {
                this.emailVerified = emailVerified;
            }

            /**
             * Accepts only PrincessEntity.FriendsEntity, not the friends class of any other
             * record.
             */
            public void setFriends(FriendsEntity friends) {
                this.friends = friends;
            }

            public void setOcc(int occ) {
                this.occ = occ;
            }

            /**
             * Stored as given; negative values are accepted, since none of the int setters checks
             * a range.
             */
            public void setPrincessFollowerCount(int princessFollowerCount) {
                this.princessFollowerCount = princessFollowerCount;
            }

            public void setPushType(int pushType) {
                this.pushType = pushType;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAuthData(Object authData) {
                this.authData = authData;
            }

            public void setKnightFollowerCount(int knightFollowerCount) {
                this.knightFollowerCount = knightFollowerCount;
            }

            public void setQueueFollowerCount(int queueFollowerCount) {
                this.queueFollowerCount = queueFollowerCount;
            }

            public void setPrinceFollowerCount(int princeFollowerCount) {
                this.princeFollowerCount = princeFollowerCount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
                this.mobilePhoneVerified = mobilePhoneVerified;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            /**
             * Any int is kept and getIsRobot returns it unchanged, so callers decide which values
             * count as set.
             */
            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getUsername() {
                return username;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNickNamePinyin() {
                return nickNamePinyin;
            }

            public int getSign() {
                return sign;
            }

            public String getDress() {
                return dress;
            }

            public int getSkin() {
                return skin;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatedAt() {
                return createdAt;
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

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isEmailVerified() {
                return emailVerified;
            }

            public FriendsEntity getFriends() {
                return friends;
            }

            public int getOcc() {
                return occ;
            }

            public int getPrincessFollowerCount() {
                return princessFollowerCount;
            }

            public int getPushType() {
                return pushType;
            }

            public String getSex() {
                return sex;
            }

            public Object getAuthData() {
                return authData;
            }

            public int getKnightFollowerCount() {
                return knightFollowerCount;
            }

            public int getQueueFollowerCount() {
                return queueFollowerCount;
            }

            public int getPrinceFollowerCount() {
                return princeFollowerCount;
            }

            public int getAge() {
                return age;
            }

            public boolean isMobilePhoneVerified() {
                return mobilePhoneVerified;
            }

            public String getObjectId() {
                return objectId;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            /**
             * Holds __type and className as given, with the same double-underscore accessor names
             * as the other three friends classes.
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
    }
}
