/*
 * Response wrapper whose payload is the Records list of property definitions, typed as
 * ApplyGradeEntity.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropListEntity extends ObjectEntity<PropListEntity.PropListData> {
    public static class PropListData {
        @SerializedName("Records")
        public List<ApplyGradeEntity> records;

    }
}
