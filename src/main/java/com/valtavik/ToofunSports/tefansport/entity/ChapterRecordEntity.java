/*
 * One chapter record, adding its own fields to the shared RecordBaseEntity fields such as org,
 * state, cover and graded properties.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

public class ChapterRecordEntity extends RecordBaseEntity {

    @SerializedName("ChapterName")
    public String chapterName;
    @SerializedName("Icon")
    public String icon;
    @SerializedName("LessonNumber")
    public int lessonNumber;
    @SerializedName("Purpose")
    public String purpose;

    @SerializedName("RecommendReason")
    public String recommendReason;

    @SerializedName("RecommendLocation")
    public int recommendLocation;

    /**
     * Like lessonNumber and recommendLocation, weight is 0 when its key is missing.
     */
    @SerializedName("Weight")
    public int weight;

}
