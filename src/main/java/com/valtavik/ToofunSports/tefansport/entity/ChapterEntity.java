/*
 * Response wrapper whose payload is a page of chapters: a Total count and the Records list of
 * ChapterRecordEntity.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterEntity extends
        ObjectEntity<ChapterEntity.ChapterData> {

    public static class ChapterData {
        @SerializedName("Total")
        public int total;
        @SerializedName("Records")
        public List<ChapterRecordEntity> records;

    }

}
