/*
 * Generic response envelope holding Status, Info and a payload of type T that subclasses fix; for
 * example, ChapterEntity binds T to ChapterData.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;

public class ObjectEntity<T> implements Serializable {

    /**
     * Private capitalized fields without SerializedName, so Gson matches the keys Status, Info and
     * Data exactly.
     */
    private int Status;
    private String Info;
    private T Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
