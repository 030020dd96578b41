package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only id and full name bind; Gson ignores other keys.
 */
public class TeacherEntity$DataBean$RecordsBean implements Serializable {
    @SerializedName("TeacherId")
    public String teacherId;
    @SerializedName("Fullname")
    public String fullname;
}
