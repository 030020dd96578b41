package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import app.http.ResponseCallback;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.contract.HomeworkDetailQuery;

/**
 * 作业详情API
 */
public class HomeworkDetailApi implements HomeworkDetailQuery {

    /**
     * 获取作业详情
     *
     * @param hmwkId 作业Id
     */
    @Override
    public Observable<ResponseBody> getHomeworkDetail(String hmwkId, ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("HomeworkId", hmwkId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        // The service is created for each call with the callback, and the result comes back as
        // ResponseBody instead of a typed entity.
        return ApiClient.createService(callback).exportReport(requestBody);
    }
}
