package com.syvarix.huahua.model;

import com.orm.SugarRecord;

/**
 * Registration progress, kept in the single local row with id 1. schedule is the step reached
 * (1 register, 2 base data, 3 record, 4 role); status 1 means registration is finished.
 */
public class HuahuaRegister extends SugarRecord {
    private int schedule;
    private int status;

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "HuahuaRegister{" +
                "id=" + getId() +
                ", schedule=" + schedule +
                ", status=" + status +
                '}';
    }
}
