/*
 * Payload for one student's homework: the comment value given and the list of posted comments,
 * each with an optional attachment. CommentItem adds two client fields, displayText and showType,
 * which have no SerializedName.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkStudentDetailEntity extends ObjectEntity<HomeworkStudentDetailEntity.StudentDetailData> {
    public static class StudentDetailData {
        @SerializedName("HomeworkId")
        public String homeworkId;
        @SerializedName("StudentId")
        public String studentId;
        /**
         * Starts at -1, and Gson keeps that value when the Comment key is missing, so a response
         * without the key can be told apart from a sent 0.
         */
        @SerializedName("Comment")
        public int comment = -1;
        @SerializedName("CommentList")
        public List<CommentItem> commentList;

        public static class CommentItem {
            @SerializedName("HmwkCommentId")
            public String hmwkCommentId;
            @SerializedName("Type")
            public int type;
            @SerializedName("Value")
            public String value;
            @SerializedName("Attach")
            public CommentAttachBean attach;
            @SerializedName("CreateTime")
            public long createTime;
            public String displayText;
            /**
             * Each item starts as CanDelete unless the caller sets another CommentShowType.
             */
            public CommentShowType showType = CommentShowType.CanDelete;
        }
    }
}
