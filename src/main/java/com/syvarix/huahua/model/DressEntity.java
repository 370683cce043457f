/*
 * Pairs a dress id String with a boolean dressHad flag; each setter overwrites its field, the flag
 * reads false until set, and toString quotes the id.
 */
package com.syvarix.huahua.model;

/**
 * 穿戴信息
 */
public class DressEntity {

  private String dressId;
  private boolean dressHad;

  public String getDressId() {
    return dressId;
  }

  public void setDressId(String dressId) {
    this.dressId = dressId;
  }

  public boolean isDressHad() {
    return dressHad;
  }

  public void setDressHad(boolean dressHad) {
    this.dressHad = dressHad;
  }

  @Override
  public String toString() {
    return "DressEntity{" +
        "dressId=" + "'" + dressId + '\'' +
        ", dressHad=" + dressHad +
        '}';
  }
}
