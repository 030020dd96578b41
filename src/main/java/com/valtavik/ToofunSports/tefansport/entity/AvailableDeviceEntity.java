/*
 * Describes device groups and the devices in each, but the wrapper keeps its payload untyped as
 * Object. The nested DataBean.RecordsBean and DeviceListBean types are used directly elsewhere,
 * for example as the element type of CourseListBean's DeviceList. Each RecordsBean is one group
 * with its device list. Both levels add a client flag without a SerializedName, which Gson fills
 * only from a key spelled exactly like the field name.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvailableDeviceEntity extends ObjectEntity<Object>{

    /**
     * DataBean declares no fields; it only namespaces RecordsBean.
     */
    public static class DataBean implements Serializable {
        public static class RecordsBean implements Serializable {
            @SerializedName("DeviceGroupId")
            public String deviceGroupId;
            @SerializedName("GroupName")
            public String groupName;
            @SerializedName("Num")
            public int num;
            @SerializedName("Range")
            public String range;
            @SerializedName("DeviceList")
            public List<DeviceListBean> deviceList;

            /**
             * Groups start collapsed; the initializer holds after Gson parsing because the class
             * has a no-argument constructor.
             */
            public boolean isExpanded = false;

            public static class DeviceListBean implements Serializable{
                @SerializedName("DevicePeId")
                public String devicePeId;
                @SerializedName("Type")
                public int type;
                @SerializedName("Code")
                public String code;
                @SerializedName("Name")
                public String name;
                @SerializedName("Brand")
                public String brand;
                @SerializedName("OrgId")
                public String orgId;
                @SerializedName("ActiveCode")
                public String activeCode;
                @SerializedName("Mac")
                public String mac;
                @SerializedName("DeviceInfo")
                public String deviceInfo;
                @SerializedName("Online")
                public int online;
                @SerializedName("State")
                public int state;
                @SerializedName("Description")
                public String description;
                @SerializedName("ActiveStatus")
                public int activeStatus;
                /**
                 * Both times are int, so the JSON value must fit in 32 bits or Gson throws while
                 * parsing.
                 */
                @SerializedName("CreateTime")
                public int createTime;
                @SerializedName("UpdateTime")
                public int updateTime;
                @SerializedName("DeviceGroupId")
                public String deviceGroupId;
                /**
                 * Client selection state, false on every newly built or parsed device.
                 */
                public boolean isChecked;
            }
        }
    }
}
