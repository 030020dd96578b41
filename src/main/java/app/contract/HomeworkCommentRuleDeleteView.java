package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * A deleted comment rule for HomeworkCommentRuleDeletePresenter (HomeworkAutomaticCommentActivity).
 */
public interface HomeworkCommentRuleDeleteView extends Model {
    void onRuleDeleted(ObjectEntity result);

    void onDeleteError(String errorMsg);
}
