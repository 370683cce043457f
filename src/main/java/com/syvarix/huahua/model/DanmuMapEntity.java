/*
 * Holds a status code, a message and a list of entries; each entry pairs a text content with
 * timestamps, priority and type numbers and a nested user object. All types are plain mutable
 * holders: setters assign, getters return the stored value or the Java default, and nothing
 * validates, sorts or copies. The nested user type repeats the flag, identifier and lock structure
 * seen under FriendsEntity in BuyLoudSpeaker but has no instanceData member, and the two are
 * separate types that cannot be assigned to one another.
 */
package com.syvarix.huahua.model;

import java.util.List;

/**
 * Top-level holder; code and msg are set independently of list, so list can be null or empty
 * whatever code holds.
 */
public class DanmuMapEntity {

    private int code;
    private String msg;

    /**
     * Null until setList runs, which differs from an empty list; callers iterating it must check
     * for null first.
     */
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list object, so adding or removing entries through either reference
     * changes what getList returns.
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

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One entry of the list; each field is independent and set only by its own setter.
     */
    public static class ListEntity {
        /**
         * Stored as given; no length or character check is made on the text.
         */
        private String content;
        /**
         * Kept as a raw string, as is updatedAt; nothing here parses it.
         */
        private String createdAt;
        private String objectId;
        /**
         * Plain int with no range check; nothing in this class orders entries by it.
         */
        private int priority;
        /**
         * Any int is stored; no set of values is defined here.
         */
        private int type;
        private String updatedAt;

        /**
         * Null until setUser runs, so callers must check before reading its fields.
         */
        private UserEntity user;

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getObjectId() {
            return objectId;
        }

        public int getPriority() {
            return priority;
        }

        public int getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public UserEntity getUser() {
            return user;
        }

        /**
         * Carries flags, identifiers and four object-valued members; three of those member types
         * declare no fields, leaving LockEntity as the only nested type with data.
         */
        public static class UserEntity {
            private boolean anonymous;
            private String className;
            private boolean fetchWhenSave;
            /**
             * Read back through isIsDataReady, which puts is in front of the field name as it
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
             * Three parts, each ending in one int state; the reader, sync and writer parts are
             * distinct classes.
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
                 * Its sync field is typed by the SyncEntity nested inside it, which shadows
                 * LockEntity.SyncEntity; values move between them only by copying state.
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
                         * Starts at 0; no state values are defined here.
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
                 * Separate from the same-named types inside ReaderLockEntity and WriterLockEntity
                 * despite the identical field.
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
                 * Same pattern as ReaderLockEntity, with its own nested SyncEntity type.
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

            /**
             * Declares no fields, like ServerDataEntity and TempDataForServerSavingEntity below,
             * so instances hold no values.
             */
            public static class OperationQueueEntity {
            }

            public static class ServerDataEntity {
            }

            public static class TempDataForServerSavingEntity {
            }
        }
    }
}
