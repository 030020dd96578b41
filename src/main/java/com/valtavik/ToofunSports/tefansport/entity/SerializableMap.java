/*
 * Wraps a map from String keys to selected-project beans so that the map can travel as one
 * Serializable object.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * map结构集合传递
 */
public class SerializableMap implements Serializable {
    /**
     * Java serialization of this wrapper succeeds only if the map set here is itself a
     * Serializable implementation.
     */
    private Map<String,HomeworkSelectedProjectBean> map;

    public Map<String,HomeworkSelectedProjectBean> getMap() {
        return map;
    }

    public void setMap(Map<String,HomeworkSelectedProjectBean> map) {
        this.map = map;
    }
}
