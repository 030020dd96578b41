/*
 * Serializable class summary with student totals split by sex, used by homework comment rules and
 * by grade class groups.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassListBean implements Serializable{
    @SerializedName("ClassId")
    public String classId;
    @SerializedName("ClassName")
    public String className;
    /**
     * The three counts are kept exactly as sent, with no check between them.
     */
    @SerializedName("StudentCount")
    public int studentCount;
    @SerializedName("MaleNum")
    public int maleNum;
    @SerializedName("FemaleNum")
    public int femaleNum;
}
