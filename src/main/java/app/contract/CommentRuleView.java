/*
 * Receives the loaded HomeworkCommentRuleEntity or, when loading fails, an error message string.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;

/**
 * Comment rules for CommentRulePresenter (HomeworkAutomaticCommentActivity).
 */
public interface CommentRuleView extends Model {
    void onCommentRulesLoaded(HomeworkCommentRuleEntity result);

    void onLoadError(String errorMsg);
}
