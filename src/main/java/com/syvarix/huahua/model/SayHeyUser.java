/*
 * Persists one string object id per row through the Sugar ORM SugarRecord base.
 */
package com.syvarix.huahua.model;

import com.orm.SugarRecord;

public class SayHeyUser extends SugarRecord {

    String objectid;

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }
}
