/*
 * Gson-mapped property definition: each field is bound to a capitalized JSON key through
 * SerializedName, and the nested OptionListBean list carries the values this property can take.
 * RecordBaseEntity uses this type for three of its fields, and PropListEntity delivers a list of
 * them.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApplyGradeEntity implements Serializable {
    @SerializedName("PropertyValue")
    public String propertyValue;
    @SerializedName("Usage")
    public int usage;
    @SerializedName("PropertyId")
    public String propertyId;
    @SerializedName("Logo")
    public String logo;
    @SerializedName("Icon")
    public String icon;
    @SerializedName("Description")
    public String description;
    @SerializedName("Level")
    public int level;
    @SerializedName("PropertyName")
    public String propertyName;
    /**
     * Stays null, not an empty list, when the JSON has no OptionList key, because Gson leaves
     * absent fields at their initial value.
     */
    @SerializedName("OptionList")
    public List<OptionListBean> optionList;

    /**
     * One option of the property; weight is a plain int that is 0 when the key is absent.
     */
    public static class OptionListBean implements Serializable {
        @SerializedName("PropertyValueId")
        public String propertyValueId;
        @SerializedName("Name")
        public String name;
        @SerializedName("Value")
        public String value;
        @SerializedName("Logo")
        public String logo;
        @SerializedName("Weight")
        public int weight;
        @SerializedName("Icon")
        public String icon;
        @SerializedName("Description")
        public String description;
    }
}
