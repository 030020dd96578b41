/*
 * Sends a rule's id, its settings record id, class ids, levels, comment value and comment list
 * items, and returns an Observable of the ObjectEntity reply.
 */
package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import io.reactivex.Observable;
import java.util.List;

/**
 * Saves one comment rule.
 */
public interface HomeworkCommentRuleUpdateService {
    Observable<ObjectEntity> updateHomeworkCommentRule(String hmwkCmntRuleId, String hmwkSettingsId,
            List<String> classIdArray, List<Integer> levelArray, int comment,
            List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean> commentListBeans);
}
