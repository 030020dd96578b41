package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * A saved comment rule for HomeworkCommentRuleUpdatePresenter (HomeworkCommentRuleActivity).
 */
public interface HomeworkCommentRuleUpdateView extends Model {
    void onSubmitSuccess(ObjectEntity result);

    void onSubmitFailed(String msg);
}
