package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.HomeworkSettingsUpdateService;

/**
 * 修改作业设置
 */
public class HomeworkSettingsUpdateApi implements HomeworkSettingsUpdateService {
    /**
     * 通过Id 修改作业设置
     *
     * @param hwmkSettingsId 作业设置Id
     * @param autoComment    是否自动批改
     * @param autoRemind     是否开启提醒
     * @param remind         作业提醒内容
     */
    @Override
    public Observable<ObjectEntity> updateHomeworkSettings(String hwmkSettingsId, int autoComment, int autoRemind, String remind) {
        Map<String, Object> map = new HashMap<>();
        // This key is spelled HwmkSettingsId, which differs from HmwkSettingsId in the other
        // settings calls.
        map.put("HwmkSettingsId", hwmkSettingsId);
        // Both flags are ints, not booleans, so they are sent as numbers.
        map.put("AutoComment", autoComment);
        map.put("AutoRemind", autoRemind);
        map.put("Remind", remind);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().updateHomeworkSettings(requestBody);
    }
}
