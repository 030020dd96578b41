package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import io.reactivex.Observable;

/**
 * Saves the homework settings switches and remind time.
 */
public interface HomeworkSettingsUpdateService {
    Observable<ObjectEntity> updateHomeworkSettings(String hwmkSettingsId, int autoComment,
            int autoRemind, String remind);
}
