/*
 * Response wrapper whose payload lists comment templates, each tied to an org and a teacher and
 * possibly to a parent through pid. AddCommonlyWordEntity returns one RecordsBean of this same
 * type.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonlyWordEntity  extends ObjectEntity<CommonlyWordEntity.DataBean> {

    /**
     * Only RecordsBean implements Serializable here; DataBean does not.
     */
    public static class DataBean {


        @SerializedName("Records")
        public List<RecordsBean> records;

        public static class RecordsBean implements Serializable{


            @SerializedName("HmwkCmntTplId")
            public String hmwkCmntTplId;
            @SerializedName("OrgId")
            public String orgId;
            @SerializedName("TeacherId")
            public String teacherId;
            @SerializedName("Pid")
            public String pid;//父ID
            @SerializedName("Value")
            public String value;
            /**
             * num is 0 when the Num key is absent.
             */
            @SerializedName("Num")
            public int num;
        }
    }

}
