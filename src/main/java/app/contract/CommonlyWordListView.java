package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;

/**
 * The commonly used words for CommonlyWordListPresenter (HomeworkCommentDialog).
 */
public interface CommonlyWordListView extends Model {
    void onCommonlyWordsLoaded(CommonlyWordEntity entity);

    void onCommonlyWordsFailed(String error);
}
