/*
 * Requests the classes a teacher teaches through the shared service's getTeacherClasses call and
 * returns its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 获取老师所教授的班级列表API
 */
public class TeacherClassApi {

    /**
     * 获取老师所教授的班级列表
     * @param teaId 教职工表ID
     * @return API调用对象
     */
    public Observable<TeacherClassEntity> getTeacherClasses(String teaId) {
        Map<String, Object> map = new HashMap<>();
        // The argument named teaId goes out under the key TeacherId, the same key the homework
        // settings request uses.
        map.put("TeacherId", teaId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getTeacherClasses(requestBody);
    }
}
