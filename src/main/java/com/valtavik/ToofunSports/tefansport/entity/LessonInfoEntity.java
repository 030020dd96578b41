/*
 * Full detail of a single lesson: its metrics and texts, a plan download address, resource
 * documents and a list of parts. Each part holds a list of actions. Each action carries two client
 * fields, progressDuration and playStatus, that track playback next to the server data. PlayStatus
 * is declared inside PartListBean and is the type of ActionListBean's playStatus.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonInfoEntity extends ObjectEntity<LessonInfoEntity.DataBean> {
    /**
     * A single object rather than a list, unlike LessonEntity. Its metrics, including difficulty,
     * are plain strings, whereas RecordBaseEntity types difficulty as ApplyGradeEntity.
     */
    public static class DataBean implements Serializable {
        @SerializedName("LessonId")
        public String lessonId;
        @SerializedName("ChapterId")
        public String chapterId;
        @SerializedName("OrgId")
        public String orgId;
        @SerializedName("LessonName")
        public String lessonName;
        @SerializedName("Density")
        public String density;
        @SerializedName("TargetCal")
        public String targetCal;
        @SerializedName("AvgHrt")
        public String avgHrt;
        /**
         * duration is the raw number and durationFormat the display string sent with it; neither
         * is computed from the other here.
         */
        @SerializedName("Duration")
        public int duration;
        @SerializedName("DurationFormat")
        public String durationFormat;
        @SerializedName("Difficulty")
        public String difficulty;
        @SerializedName("Apparatus")
        public String apparatus;
        @SerializedName("Cover")
        public String cover;
        @SerializedName("Purpose")
        public String purpose;
        @SerializedName("Description")
        public String description;
        @SerializedName("Suggestion")
        public String suggestion;
        @SerializedName("LessonPlanDownload")
        public String lessonPlanDownload;//教案下载地址
        @SerializedName("PartList")
        public List<PartListBean> partList;
        @SerializedName("ResourceList")
        public List<ResourceListBean> resourceList;
        /**
         * state is 0 when its key is absent.
         */
        @SerializedName("State")
        public int state;
        @SerializedName("ChapterLessonId")
        public String chapterLessonId;
        /**
         * Has the same simple name as LessonEntity's nested ResourceListBean but is a different
         * class with size and duration fields, so qualify or import the one you mean.
         */
        public static class ResourceListBean implements Serializable {
            @SerializedName("DocId")
            public String docId;
            @SerializedName("DocTitle")
            public String docTitle;
            @SerializedName("DocSize")
            public String docSize;
            @SerializedName("Thumbnail")
            public String thumbnail;
            @SerializedName("Path")
            public String path;
            /**
             * The numeric duration sits beside the FormatDuration and FormatSize display strings;
             * these keys put Format first, unlike the DurationFormat key used by actions and
             * attachments.
             */
            @SerializedName("Duration")
            public int duration;
            @SerializedName("FormatDuration")
            public String formatDuration;
            @SerializedName("FormatSize")
            public String formatSize;
        }


        public static class PartListBean implements Serializable {
            @SerializedName("Title")
            public String title;
            /**
             * part is an int that is 0 when its key is absent.
             */
            @SerializedName("Part")
            public int part;
            @SerializedName("ActionList")
            public List<ActionListBean> actionList;

            /**
             * Lowercase constants; an action whose playStatus is still null has no state set.
             */
            public enum PlayStatus {
                pause,
                running,
                end
            }

            public static class ActionListBean implements Serializable {
                @SerializedName("ActionId")
                public String actionId;
                @SerializedName("ActionName")
                public String actionName;
                @SerializedName("Duration")
                public int duration;
                /**
                 * repeatNum is the number, and repeatNumLabel carries its display text.
                 */
                @SerializedName("RepeatNum")
                public int repeatNum;
                @SerializedName("RepeatNumLabel")
                public String repeatNumLabel;//重复次数标签
                @SerializedName("Path")
                public String path;
                @SerializedName("Thumbnail")
                public String thumbnail;
                @SerializedName("DurationFormat")
                public String durationFormat;
                /**
                 * DemoBean declares no fields, so Gson reads any Demo object into an empty
                 * instance and drops its contents.
                 */
                @SerializedName("Demo")
                public DemoBean demo;

                /**
                 * Starts at -1, so a recorded progress of 0 stays distinguishable from no value;
                 * it is a long, unlike the int duration from the server.
                 */
                public long progressDuration = -1;
                /**
                 * Starts as null rather than pause, so code that switches on it must check for
                 * null first, or the switch throws.
                 */
                public PlayStatus playStatus = null;

                public static class DemoBean implements Serializable {
                }


            }
        }

    }
}
