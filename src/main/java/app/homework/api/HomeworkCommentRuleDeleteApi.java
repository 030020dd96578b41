/*
 * Implements HomeworkCommentRuleDeleteService by sending one grading rule id to the shared
 * service's deleteCommentRule call and returning the Observable of its ObjectEntity result.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.HomeworkCommentRuleDeleteService;

/**
 * 删除批改规则
 */
public class HomeworkCommentRuleDeleteApi implements HomeworkCommentRuleDeleteService {

    /**
     * 通过Id 删除批改规则
     * @param hmwkCmntRuleId 批改规则Id
     */
    @Override
    public Observable<ObjectEntity> deleteHomeworkCommentRule(String hmwkCmntRuleId) {
        Map<String, Object> map = new HashMap<>();
        // The rule id is the only key, and it is the same HmwkCmntRuleId key that the rule update
        // call sends.
        map.put("HmwkCmntRuleId", hmwkCmntRuleId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().deleteCommentRule(requestBody);
    }
}
