/*
 * Returns an Observable with the server's ObjectEntity reply for the given rule id.
 */
package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import io.reactivex.Observable;

/**
 * Deletes one comment rule.
 */
public interface HomeworkCommentRuleDeleteService {
    Observable<ObjectEntity> deleteHomeworkCommentRule(String hmwkCmntRuleId);
}
