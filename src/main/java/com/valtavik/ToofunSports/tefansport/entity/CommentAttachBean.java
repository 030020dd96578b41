/*
 * Attachment on a homework comment, used both by the comment rules in settings and by a student's
 * comment list; durationFormat is a display string sent alongside the numeric duration.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentAttachBean implements Serializable{
    @SerializedName("AttachId")
    public String attachId;
    @SerializedName("Type")
    public int type;
    @SerializedName("Title")
    public String title;
    /**
     * Both size and duration are int, so each value must fit in 32 bits for Gson to parse it.
     */
    @SerializedName("Size")
    public int size;
    @SerializedName("Suffix")
    public String suffix;
    @SerializedName("Duration")
    public int duration;
    @SerializedName("Path")
    public String path;
    @SerializedName("DurationFormat")
    public String durationFormat;
}
