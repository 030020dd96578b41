package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * Saved homework settings for HomeworkSettingsUpdatePresenter (HomeworkIncompleteReminderActivity,
 * HomeworkAutomaticCommentActivity); the error callback restores what was stored.
 */
public interface HomeworkSettingsUpdateView extends Model {
    void onSaveSuccess(ObjectEntity entity);

    void onSaveFailed(String msg);
}
