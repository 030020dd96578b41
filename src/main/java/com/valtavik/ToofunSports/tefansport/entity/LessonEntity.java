/*
 * Response wrapper whose payload lists lesson records. Each record extends RecordBaseEntity with a
 * name, activity, target, sequence position and resource documents. The same record type is
 * embedded in CourseListBean as a course's lesson.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonEntity
        extends ObjectEntity<LessonEntity.DataBean> {

    public static class DataBean {
        @SerializedName("Records")
        public List<RecordsBean> records;

        /**
         * Inherits org, state, cover and the graded properties from RecordBaseEntity; only the
         * fields below are lesson-specific.
         */
        public static class RecordsBean extends RecordBaseEntity {
            @SerializedName("LessonId")
            public String lessonId;
            @SerializedName("LessonName")
            public String lessonName;
            @SerializedName("Activity")
            public int activity;
            @SerializedName("Hot")
            public int hot;
            @SerializedName("Target")
            public CourseTargetBean target;
            @SerializedName("Seq")
            public int seq;
            @SerializedName("ChapterLessonId")
            public String chapterLessonId;
            @SerializedName("ResourceList")
            public List<ResourceListBean> resourceList;

            /**
             * A lighter resource shape than LessonInfoEntity's class of the same name: it has no
             * size or duration.
             */
            public static class ResourceListBean implements Serializable {
                @SerializedName("DocId")
                public String docId;
                @SerializedName("DocTitle")
                public String docTitle;
                @SerializedName("Path")
                public String path;
                @SerializedName("Thumbnail")
                public String thumbnail;
            }
            /**
             * isSelectStatus, index and the homework count below are client fields with no
             * SerializedName. Gson fills them only from keys spelled exactly like the field names;
             * otherwise they keep false, null and 0.
             */
            public boolean isSelectStatus;
            public String index;
            // 作业数量
            public int homeworkNumber = 0;

        }
    }

}
