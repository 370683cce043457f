/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/** A query over one backend class, answered from the stored rows (in the order they were made). */
public class AVQuery<T extends AVObject> {

    /** Accepted for the callers' sake: the stand-in always answers from the backend. */
    public enum CachePolicy {
        NETWORK_ELSE_CACHE
    }

    private final String className;
    private final Class<? extends AVObject> type;
    /** Conditions as {op, key, value}. */
    private final List<Object[]> conditions = new ArrayList<>();
    private String nearKey;
    private AVGeoPoint nearPoint;
    /**
     * A negative limit, the default here, returns every matching row, unlike LeanCloud, whose
     * server returns at most 100 results when no limit is set.
     */
    private int limit = -1;
    String followeesOf;

    public AVQuery(String className) {
        this(className, AVObject.classFor(className));
    }

    AVQuery(String className, Class<? extends AVObject> type) {
        this.className = className;
        this.type = type;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[]{"=", key, value});
        return this;
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        conditions.add(new Object[]{"!=", key, value});
        return this;
    }

    public AVQuery<T> whereGreaterThan(String key, Object value) {
        conditions.add(new Object[]{">", key, value});
        return this;
    }

    /** Only rows with a point under key, nearest first. */
    public AVQuery<T> whereNear(String key, AVGeoPoint point) {
        nearKey = key;
        nearPoint = point;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void setCachePolicy(CachePolicy policy) {
    }

    /**
     * The age is ignored in this stub, unlike LeanCloud, where it bounds how long cached results
     * are used.
     */
    public void setMaxCacheAge(long maxAgeInMillis) {
    }

    public void findInBackground(FindCallback<T> callback) {
        AVOSCloud.inBackground(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find();
            }
        }, callback);
    }

    @SuppressWarnings("unchecked")
    private List<T> find() {
        List<T> found = new ArrayList<>();
        synchronized (AVObject.STORE) {
            List<AVObject> rows = new ArrayList<>(AVObject.table(className).values());
            for (Iterator<AVObject> it = rows.iterator(); it.hasNext(); ) {
                if (!matches(it.next())) {
                    it.remove();
                }
            }
            if (nearPoint != null) {
                Collections.sort(rows, new Comparator<AVObject>() {
                    @Override
                    public int compare(AVObject a, AVObject b) {
                        return Double.compare(nearPoint.distanceInKilometersTo((AVGeoPoint) a.get(nearKey)),
                                nearPoint.distanceInKilometersTo((AVGeoPoint) b.get(nearKey)));
                    }
                });
            }
            for (AVObject row : rows) {
                if (limit >= 0 && found.size() == limit) {
                    break;
                }
                found.add((T) row.copyAs(type));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private boolean matches(AVObject row) {
        for (Object[] condition : conditions) {
            Object value = row.value((String) condition[1]);
            boolean equal = Objects.equals(value, condition[2]);
            if ("=".equals(condition[0]) && !equal || "!=".equals(condition[0]) && equal
                    || ">".equals(condition[0]) && (value == null || ((Comparable<Object>) value).compareTo(condition[2]) <= 0)) {
                return false;
            }
        }
        return (nearKey == null || nearPoint == null || row.get(nearKey) instanceof AVGeoPoint)
                && (followeesOf == null || AVUser.followees(followeesOf).contains(row.objectId));
    }
}
