/*
 * Wrapper with an untyped payload. Its nested RecordsBean, holding an id and a full name, is the
 * element type of CourseListBean's TeacherList.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherEntity extends ObjectEntity<Object> {

    public static class DataBean implements Serializable {
        public static class RecordsBean implements Serializable {
            @SerializedName("TeacherId")
            public String teacherId;
            @SerializedName("Fullname")
            public String fullname;
        }
    }
}
