/*
 * Implements HomeworkSettingsService by asking the shared service's getHomeworkSettingsInfo call
 * for the homework settings of one campus and teacher, then returning its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.HomeworkSettingsService;

/**
 * 获取作业设置
 */
public class HomeworkSettingsApi implements HomeworkSettingsService {

    /**
     * 通过Id 获取作业设置
     *
     * @param orgId     校区Id
     * @param teacherId 教职工表Id
     */
    @Override
    public Observable<HomeworkSettingsInfoEntity> getHomeworkSettings(String orgId, String teacherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("OrgId", orgId);
        // Both ids go in together, and the HomeworkSettingsInfoEntity returned also defines the
        // comment list beans that the rule update call sends.
        map.put("TeacherId", teacherId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getHomeworkSettingsInfo(requestBody);
    }
}
