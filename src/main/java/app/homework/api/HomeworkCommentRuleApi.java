/*
 * Implements CommentRuleService by requesting the grading rules tied to one homework settings id
 * through the shared service's getCommentRules call and returning its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.CommentRuleService;

/**
 * 获取批改规则
 * {@link HomeworkCommentRuleEntity}
 */
public class HomeworkCommentRuleApi implements CommentRuleService {

    /**
     * 通过Id 获取批改规则
     * @param hmwkSettingsId 作业设置Id
     */
    @Override
    public Observable<HomeworkCommentRuleEntity> getHomeworkCommentRule(String hmwkSettingsId) {
        Map<String, Object> map = new HashMap<>();
        // Only the settings id is sent, and the rules come back as a HomeworkCommentRuleEntity.
        map.put("HmwkSettingsId", hmwkSettingsId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getCommentRules(requestBody);
    }
}
