/*
 * Returns the homework settings for one teacher within one organisation as an RxJava Observable.
 */
package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import io.reactivex.Observable;

/**
 * Loads a teacher's homework settings.
 */
public interface HomeworkSettingsService {
    Observable<HomeworkSettingsInfoEntity> getHomeworkSettings(String orgId, String teacherId);
}
