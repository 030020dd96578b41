/*
 * Holds the fields shared by chapter and lesson records, including three graded properties typed
 * as ApplyGradeEntity, each with its own option list.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordBaseEntity implements Serializable {

    @SerializedName("OrgId")
    public String orgId;
    /**
     * state is the int code, with stateLabel as its separate display string; state is 0 when the
     * key is absent.
     */
    @SerializedName("State")
    public int state;
    @SerializedName("Remark")
    public String remark;
    @SerializedName("ChapterId")
    public String chapterId;
    @SerializedName("Description")
    public String description;
    @SerializedName("Cover")
    public String cover;
    @SerializedName("Logo")
    public String logo;
    @SerializedName("PhysicalExamination")
    public ApplyGradeEntity physicalExamination;
    @SerializedName("Difficulty")
    public ApplyGradeEntity difficulty;
    @SerializedName("ApplyGrade")
    public ApplyGradeEntity applyGrade;
    @SerializedName("StateLabel")
    public String stateLabel;
    /**
     * Stays null, not an empty list, when the Tag key is missing.
     */
    @SerializedName("Tag")
    public List<String> tag;

}
