/*
 * Response wrapper whose payload groups classes by grade. Each GradeClassGroup names a grade and
 * lists its classes as ClassListBean entries.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherClassEntity extends ObjectEntity<TeacherClassEntity.TeacherClassData> {

    public static class TeacherClassData {
        @SerializedName("Records")
        public List<GradeClassGroup> records;

        public static class GradeClassGroup {
            @SerializedName("GradeId")
            public String gradeId;
            @SerializedName("GradeName")
            public String gradeName;
            /**
             * Stays null when the ClassList key is absent.
             */
            @SerializedName("ClassList")
            public List<ClassListBean> classList;
        }
    }
}
