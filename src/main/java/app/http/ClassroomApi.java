/*
 * Declares the remote calls for teacher classes, chapters, lessons, module properties, and
 * homework settings, exports and comments, for Retrofit to build an implementation from. Every
 * path starts with a slash, so Retrofit resolves it from the host of its base URL and drops any
 * path the base URL carries. Comment templates have list, add, edit and delete calls, and comment
 * rules have list, edit and delete calls.
 */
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

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for classes, chapters, lessons, properties and homework comments. Every call
 * is a POST whose JSON or other body the caller builds as a RequestBody, and each result comes
 * back wrapped in an Observable.
 */
public interface ClassroomApi {


    /**
     * Only the annotated body is sent, so the caller chooses the media type when it builds each
     * RequestBody.
     */
    @POST("/osc/api/v1/chapter/lessonList")
    Observable<LessonEntity> getLessonList(@Body RequestBody entity);


    @POST("/osc/api/v1/class/teacherClass")
    Observable<TeacherClassEntity> getTeacherClasses(@Body RequestBody entity);

    @POST("/osc/api/v1/chapter/chapterList")
    Observable<ChapterEntity> getChapterList(@Body RequestBody chapterRequestEntity);

    @POST("/osc/api/v1/property/modulePropertyList")
    Observable<PropListEntity> getModuleProperties(@Body RequestBody requestEntity);

    /**
     * Both export calls return the raw ResponseBody rather than a parsed entity, so the caller
     * reads the bytes itself and must close the body when done, as OkHttp requires.
     */
    @POST("/osc/api/v1/device/studentExport")
    Observable<ResponseBody> exportStudents(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/reportExport")
    Observable<ResponseBody> exportReport(@Body RequestBody requestEntity);

    /**
     * Settings updates, template and rule edits and deletes, and comment submission all parse into
     * the shared ObjectEntity result type.
     */
    @POST("/osc/api/v1/homework/settings")
    Observable<ObjectEntity> updateHomeworkSettings(@Body RequestBody requestEntity);

    /**
     * Read side of the settings update above, parsed into its own entity type.
     */
    @POST("/osc/api/v1/homework/settingsInfo")
    Observable<HomeworkSettingsInfoEntity> getHomeworkSettingsInfo(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleList")
    Observable<HomeworkCommentRuleEntity> getCommentRules(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplList")
    Observable<CommonlyWordEntity> getCommentTemplates(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplEdit")
    Observable<ObjectEntity> editCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleEdit")
    Observable<ObjectEntity> editCommentRule(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/comment")
    Observable<ObjectEntity> submitComment(@Body RequestBody requestEntity);

    /**
     * Adding a template is the only write here that parses into a dedicated entity instead of
     * ObjectEntity.
     */
    @POST("/osc/api/v1/homework/commentTplAdd")
    Observable<AddCommonlyWordEntity> addCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/commentTplDel")
    Observable<ObjectEntity> deleteCommentTemplate(@Body RequestBody requestEntity);

    @POST("/osc/api/v1/homework/cmntRuleDel")
    Observable<ObjectEntity> deleteCommentRule(@Body RequestBody requestEntity);
}
