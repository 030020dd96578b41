package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;
import io.reactivex.Observable;

/**
 * Loads the comment rules of one homework settings record.
 */
public interface CommentRuleService {
    Observable<HomeworkCommentRuleEntity> getHomeworkCommentRule(String hmwkSettingsId);
}
