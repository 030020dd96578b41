/*
 * Response wrapper whose payload is a two-level tag tree: each RecordBean holds its child tags in
 * Child. The fields carry no SerializedName, so Gson matches the capitalized names exactly as
 * written.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;
import java.util.List;

public class TagEntity
extends ObjectEntity<TagEntity.DataBean>
{

    public static class DataBean implements Serializable {
        public List<RecordBean> Records;

        public static class RecordBean implements Serializable {
            public String TagId;
            public String TagName;
            public String TagPid;
            public String TagPath;
            public String Icon;
            public List<ChildBean> Child;
            /**
             * Client state with a lowercase name, like studentNumber and isChecked on children. It
             * keeps its initial false or 0 unless the JSON uses these exact keys.
             */
            public boolean allSelectedMode = false;

            public static class ChildBean implements Serializable {
                public String TagId;
                public String TagPid;
                public String TagName;
                public String TagPath;
                public String Icon;
                public int studentNumber;
                public boolean isChecked = false;

            }
        }

    }

}
