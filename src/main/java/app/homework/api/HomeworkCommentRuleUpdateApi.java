/*
 * Implements HomeworkCommentRuleUpdateService by sending a full grading rule to the shared
 * service's editCommentRule call. The rule id and its settings id pick the rule, while the class
 * ids, level list, score and comment list carry the new content. All six values go into one map,
 * which AppUtils.buildJsonBody turns into the request body.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.HomeworkCommentRuleUpdateService;

/**
 * 修改批改规则
 */
public class HomeworkCommentRuleUpdateApi implements HomeworkCommentRuleUpdateService {

    /**
     * 通过Id 修改批改规则
     * @param hmwkCmntRuleId  批改规则Id
     * @param hmwkSettingsId  作业设置Id
     * @param classIdArray    班级Id
     * @param levelArray      等级列表
     * @param comment         评分
     * @param commentListBeans 评语列表
     */
    @Override
    public Observable<ObjectEntity> updateHomeworkCommentRule(String hmwkCmntRuleId, String hmwkSettingsId,
                                                           List<String> classIdArray, List<Integer> levelArray, int comment,
                                                           List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean> commentListBeans) {
        Map<String, Object> map = new HashMap<>();
        map.put("HmwkCmntRuleId", hmwkCmntRuleId);
        map.put("HmwkSettingsId", hmwkSettingsId);
        // ClassId and Level each take a whole list under a singular key, and the two lists are
        // sent as given, with no length check against each other.
        map.put("ClassId", classIdArray);
        map.put("Level", levelArray);
        map.put("Comment", comment);
        map.put("CommentList", commentListBeans);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().editCommentRule(requestBody);
    }
}
