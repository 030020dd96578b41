package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;

import app.http.ResponseCallback;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.contract.StudentQueryService;

/**
 * 搜索学生API - 按小节、班级、手环状态、性别和排序条件查询学生列表
 */
public class StudentQueryApi implements StudentQueryService {

    /**
     * 搜索学生
     * @param sectionId        小节Id
     * @param classIdArray     班级Id列表
     * @param wristbandStatus  手环状态
     * @param sex              性别
     * @param sort             排序条件
     * @param callback         响应回调
     * @return API调用
     */
    @Override
    public Observable<ResponseBody> queryStudents(String sectionId, List<String> classIdArray,
                                                String wristbandStatus, String sex, String sort,
                                                ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("SectionId", sectionId);
        // The parameter is named classIdArray, but the body field is ClassIds. The key, not the
        // parameter name, is what must match.
        map.put("ClassIds", classIdArray);
        map.put("WristbandStatus", wristbandStatus);
        map.put("Sex", sex);
        map.put("Sort", sort);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        // Unlike the calls built with getService(), this service is created for each call with the
        // given callback. The result type is ResponseBody rather than an entity class.
        return ApiClient.createService(callback).exportStudents(requestBody);
    }
}
