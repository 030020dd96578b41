/*
 * Submits grading results for one homework by packing the homework id, student ids, score and
 * per-item comment list into one map and sending it through the shared service's submitComment
 * call.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 作业-提交批改结果接口
 */
public class HomeworkCommentApi {

    /**
     * 提交作业批改结果
     * @param hmwkId            作业Id
     * @param ccStudentIds      学生Id列表
     * @param comment           作业评分
     * @param commentListBeans  批改列表
     * @return 批改结果
     */
    public Observable<ObjectEntity> submitHomeworkComment(String hmwkId, List<String> ccStudentIds, int comment,
          List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> commentListBeans) {
        Map<String, Object> map = new HashMap<>();
        map.put("HomeworkId", hmwkId);
        // The key is the singular StudentId, yet its value is the whole list of student ids, all
        // sent in one request.
        map.put("StudentId", ccStudentIds);
        map.put("Comment", comment);
        // CommentItem objects go into the map as they are, so their fields decide what the body
        // carries.
        map.put("CommentList", commentListBeans);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().submitComment(requestBody);
    }
}
