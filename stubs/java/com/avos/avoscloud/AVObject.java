/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * An object of a backend class: its fields live in {@code instanceData}. The backend's own rows are
 * AVObjects too, kept in {@link #STORE} for the life of the process; what a caller holds is a copy.
 * Gson writes an object as {@code objectId}, {@code createdAt} (text), {@code className} and
 * {@code instanceData}, the shape {@code model.ServerLeanUser} reads; everything else is transient.
 */
public class AVObject {
    /** className -> objectId -> row, in insertion order; also the backend's lock. */
    static final Map<String, Map<String, AVObject>> STORE = new HashMap<>();
    private static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<>();

    static {
        SUBCLASSES.put("_User", AVUser.class);
    }

    String className;
    String objectId;
    String createdAt;
    Map<String, Object> instanceData = new HashMap<>();
    transient Date createdDate;
    transient Date updatedDate;
    /** Keys put since the last save: a save writes only these. */
    transient Set<String> changed = new HashSet<>();

    public AVObject() {
        AVClassName name = getClass().getAnnotation(AVClassName.class);
        className = name != null ? name.value() : getClass().getSimpleName();
    }

    AVObject(String className) {
        this.className = className;
    }

    public static void registerSubclass(Class<? extends AVObject> subclass) {
        synchronized (SUBCLASSES) {
            SUBCLASSES.put(subclass.getAnnotation(AVClassName.class).value(), subclass);
        }
    }

    static Class<? extends AVObject> classFor(String className) {
        synchronized (SUBCLASSES) {
            Class<? extends AVObject> type = SUBCLASSES.get(className);
            return type != null ? type : AVObject.class;
        }
    }

    /** An object standing for an existing row: a save writes only the fields put on it. */
    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = newInstance(classFor(className));
        object.className = className;
        object.objectId = objectId;
        return object;
    }

    static <T extends AVObject> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, Object value) {
        instanceData.put(key, value);
        changed.add(key);
    }

    public Object get(String key) {
        return instanceData.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(String key) {
        Object value = get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public double getDouble(String key) {
        Object value = get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        return (AVGeoPoint) get(key);
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return createdDate;
    }

    public Date getUpdatedAt() {
        return updatedDate;
    }

    /**
     * Writes the fields put since the last save: a new row for a new object, else into its row. A
     * user's saved nickName gets its nickNamePinyin, as the backend fills it.
     */
    public void save() throws AVException {
        synchronized (STORE) {
            AVObject row = objectId == null ? insert(className, new HashMap<String, Object>()) : row(className, objectId);
            for (String key : changed) {
                row.instanceData.put(key, instanceData.get(key));
            }
            if ("_User".equals(className) && changed.contains("nickName")) {
                row.instanceData.put("nickNamePinyin", pinyin(getString("nickName")));
            }
            row.updatedDate = new Date();
            objectId = row.objectId;
            setDates(row.createdDate, row.updatedDate);
            changed.clear();
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        AVOSCloud.inBackground(new Callable<Void>() {
            @Override
            public Void call() throws AVException {
                save();
                return null;
            }
        }, callback);
    }

    void setDates(Date created, Date updated) {
        createdDate = created;
        updatedDate = updated;
        createdAt = text(created);
    }

    /** A copy of this row as the given class, as a query answers it. */
    <T extends AVObject> T copyAs(Class<T> type) {
        T copy = newInstance(type);
        copy.className = className;
        copy.objectId = objectId;
        copy.setDates(createdDate, updatedDate);
        copy.instanceData = new HashMap<>(instanceData);
        return copy;
    }

    /** The row's fields with objectId, createdAt and updatedAt, as the cloud functions answer them. */
    HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>(instanceData);
        map.put("objectId", objectId);
        map.put("createdAt", createdAt);
        map.put("updatedAt", text(updatedDate));
        return map;
    }

    /** The value a query condition looks at. */
    Object value(String key) {
        switch (key) {
            case "objectId":
                return objectId;
            case "createdAt":
                return createdDate;
            case "updatedAt":
                return updatedDate;
            default:
                return instanceData.get(key);
        }
    }

    // ---- the backend's rows (callers hold STORE's lock) ----

    static Map<String, AVObject> table(String className) {
        Map<String, AVObject> table = STORE.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            STORE.put(className, table);
        }
        return table;
    }

    static AVObject row(String className, String objectId) throws AVException {
        AVObject row = table(className).get(objectId);
        if (row == null) {
            throw new AVException(101, "Object not found.");
        }
        return row;
    }

    static AVObject insert(String className, Map<String, Object> data) {
        AVObject row = new AVObject(className);
        row.objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        Date now = new Date();
        row.setDates(now, now);
        row.instanceData.putAll(data);
        table(className).put(row.objectId, row);
        return row;
    }

    /** Sets a field of a backend row. */
    void change(String key, Object value) {
        instanceData.put(key, value);
        updatedDate = new Date();
    }

    /** The pinyin of each Chinese character without tones, other characters as they are. */
    static String pinyin(String text) {
        if (text == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            return PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    @Override
    public String toString() {
        return className + "{objectId=" + objectId + ", " + instanceData + "}";
    }
}
