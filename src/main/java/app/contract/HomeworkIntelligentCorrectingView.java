/*
 * Interface through which a presenter hands the view either loaded homework settings or an error
 * message.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;

/**
 * Homework settings for HomeworkInfoPresenter (HomeworkIntelligentCorrectingSettingsActivity).
 */
public interface HomeworkIntelligentCorrectingView extends Model {
    void onSettingsLoaded(HomeworkSettingsInfoEntity entity);

    void onError(String msg);
}
