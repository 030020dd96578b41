/*
 * Model of a course record with nested live sessions, activity summaries and classrooms. It reuses
 * record types from the device, lesson, teacher and class entities. Unlike most entities here, its
 * fields carry no SerializedName, so Gson matches JSON keys to the capitalized field names exactly
 * as written. The wrapper keeps its payload untyped as Object, so callers use DataBean.RecordsBean
 * directly.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListBean extends ObjectEntity<Object> {

    /**
     * DataBean declares no fields; it only namespaces RecordsBean and its nested types.
     */
    public static class DataBean implements Serializable {
        public static class RecordsBean implements Serializable {
            public String CourseId;
            public String OrgId;
            public String CourseName;
            public String Fullname;//课程创建者姓名
            public int Theme;
            public String ChoiceId;
            public int Device;
            public int TeachMode;
            public int RoleKey;
            public int IsVideo;
            public int ClassType;
            public String OrgName;//授课机构名称
            public int IsRecord;
            public int Resolution;
            public int Layout;
            /**
             * StartTime and EndTime are long, so they hold values beyond the int range used for
             * times in the device list.
             */
            public long StartTime;//授课开始时间
            public long EndTime;//授课结束时间
            public int Status;//记录状态
            public String StatusLabel;//状态标签
            public String State;
            public String StateLabel;
            public String Description;
            /**
             * Shares CourseTargetBean with lesson records, so all four target values arrive as
             * strings.
             */
            public CourseTargetBean Target;
            public String Remark;
            public int LiveNumber;
            public String InviteCode;
            public String SectionId;//课节id
            public String SectionName;//课节名称
            public String LiveId;
            public int Activity;//课程类型
            public String Cover;
            public String Logo;
            public String AttendLiveUrl;
            public String GrabUrl;
            public String GrabReportUrl;
            public String PlayBackUrl;
            /**
             * Each element is a whole device group with its own DeviceList, not a single device.
             */
            public List<AvailableDeviceEntity.DataBean.RecordsBean> DeviceList;
            public List<ClassRoom> ClassRoomList;
            /**
             * A single lesson record, carrying every RecordBaseEntity field as well as its lesson
             * fields.
             */
            public LessonEntity.DataBean.RecordsBean Lesson;
            /**
             * The field has the same name as its element type; Java keeps field and type names
             * apart, so ActInfo in a type position still means the nested class.
             */
            public List<ActInfo> ActInfo;
            public List<ClassListBean> ClassList;
            public List<TeacherEntity.DataBean.RecordsBean> TeacherList;

            /**
             * Raw Map with no type arguments, so keys and values come back as Object and callers
             * must cast. Each record starts with its own empty HashMap. Gson replaces that map
             * only when the JSON has an ActionMap key.
             */
            public Map ActionMap = new HashMap();//动作状态缓存

            /**
             * One live session inside an activity, with its own start and end beside a separate
             * scoring window held in ActStartTime and ActEndTime.
             */
            public static class Live implements Serializable {
                public int Sequence;
                public String LiveName;
                public String SectionActId;
                public String SectionId;
                public String LiveId;
                public String RelatedId;
                public long StartTime;
                public long EndTime;
                public String AttendLiveUrl;

                public int Times;
                public String ActName;
                public long ActStartTime;//活动/比赛记分开始时间
                public long ActEndTime;//活动/比赛计分结束时间
                public int Status;//直播状态
            }

            /**
             * Activity summary; for example, Total 4 and Completed 1 means 3 sessions remain. The
             * sessions themselves are listed in LiveList.
             */
            public static class ActInfo implements Serializable {
                public int ActType;
                public String Title;
                public long StartTime;
                public long EndTime;
                public int Total;//总场次
                public int Completed;//完成场次
                public List<Live> LiveList;

            }

            /**
             * Classroom entry held in ClassRoomList.
             */
            public static class ClassRoom implements Serializable {
                public String ClassRoomId;
                public String Name;
                public String Addr;
            }

        }
    }
}
