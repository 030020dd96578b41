package app.http;

import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import gf.k_2;

import okhttp.RequestBody;
import okhttp.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for classes, chapters, lessons, properties and homework comments. Every call
 * is a POST whose JSON or other body the caller builds as a RequestBody, and each result comes
 * back wrapped in k_2.
 */
public interface ClassroomApi {


    @POST("/osc/api/v1/chapter/lessonList")
    k_2<LessonEntity> getLessonList(@Body RequestBody entity);


    @POST("/osc/api/v1/class/teacherClass")
    k_2<TeacherClassEntity> getTeacherClasses(@Body RequestBody entity);

    @POST("/osc/api/v1/chapter/chapterList")
    k_2<ChapterEntity> getChapterList(@Body RequestBody chapterRequestEntity);

    @POST("/osc/api/v1/property/modulePropertyList")
    k_2<PropListEntity> getModuleProperties(@Body RequestBody requestEntity);

    /**
     * The export calls return the raw ResponseBody instead of a parsed entity, so the caller reads
     * and closes the content itself.
     */
    @POST("/osc/api/v1/device/studentExport")
    k_2<ResponseBody> exportStudents(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/reportExport")
    k_2<ResponseBody> exportReport(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/settings")
    k_2<ObjectEntity> getHomeworkSettings(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/settingsInfo")
    k_2<HomeworkSettingsInfoEntity> getHomeworkSettingsInfo(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleList")
    k_2<HomeworkCommentRuleEntity> getCommentRules(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplList")
    k_2<CommonlyWordEntity> getCommentTemplates(@Body RequestBody requestEntity);

    /**
     * Edit and delete calls return only ObjectEntity. Adding a template returns
     * AddCommonlyWordEntity instead, so the caller can read what the server created.
     */
    @POST("/osc/api/v1/homework/commentTplEdit")
    k_2<ObjectEntity> editCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleEdit")
    k_2<ObjectEntity> editCommentRule(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/comment")
    k_2<ObjectEntity> submitComment(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplAdd")
    k_2<AddCommonlyWordEntity> addCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplDel")
    k_2<ObjectEntity> deleteCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleDel")
    k_2<ObjectEntity> deleteCommentRule(@Body RequestBody requestEntity);
}
