package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * A saved comment rule for HomeworkSettingsPresenter (HomeworkCommentRuleActivity).
 */
public interface HomeworkSettingsView extends Model {
    void onSubmitSuccess(ObjectEntity result);

    void onSubmitFailed(String msg);
}
