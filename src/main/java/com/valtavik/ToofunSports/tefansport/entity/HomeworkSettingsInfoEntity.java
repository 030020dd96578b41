/*
 * Holds a teacher's homework settings: reminder and automatic-comment switches plus a list of
 * comment rules. Each rule ties grading levels and their labels to the classes it covers and to
 * the comments to post. Each comment may carry an attachment. HomeworkCommentRuleEntity returns
 * these same rule objects as a standalone list.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeworkSettingsInfoEntity extends ObjectEntity<HomeworkSettingsInfoEntity.DataBean> {
    public static class DataBean implements Serializable{

        @SerializedName("CmntRuleList")
        public List<CmntRuleListBean> cmntRuleList;
        @SerializedName("HmwkSettingsId")
        public String hmwkSettingsId;
        @SerializedName("OrgId")
        public String orgId;
        @SerializedName("TeacherId")
        public String teacherId;
        @SerializedName("Remind")//提醒时间
        public String remind;
        /**
         * Both int switches are 0 when their keys are absent.
         */
        @SerializedName("AutoRemind")//是否开启未完成作业提醒
        public int autoRemind;
        @SerializedName("AutoComment")//是否开启自动评论
        public int autoComment;


        public static class CmntRuleListBean implements Serializable{
            @SerializedName("Level")//评分等级(档次)
            public List<Integer> level;
            @SerializedName("LevelLabel")//档次标签
            public List<String> levelLabel;
            @SerializedName("Comment")
            public int comment;
            @SerializedName("ClassList")
            public List<ClassListBean> classList;
            @SerializedName("HmwkCmntRuleId")
            public String hmwkCmntRuleId;
            @SerializedName("CommentList")
            public List<CommentListBean> commentList;

            /**
             * Uses the same four keys as HomeworkStudentDetailEntity.CommentItem, but has no
             * creation time or client display fields.
             */
            public static class CommentListBean implements Serializable {
                @SerializedName("HmwkCommentId")
                public String hmwkCommentId;
                @SerializedName("Type")
                public int type;
                @SerializedName("Value")
                public String value;
                @SerializedName("Attach")
                public CommentAttachBean attach;
            }
        }
    }
}
