/*
 * Receives the outcome of one word action: the added, updated or deleted result, or an error
 * message. Errors come through separate callbacks for load, save and delete, so the view can tell
 * which action failed.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * Adding, editing and deleting a commonly used word for CommonlyWordPresenter
 * (HomeworkCommentCommonlyWordsActivity).
 */
public interface CommonlyWordView extends Model {
    void onCommonlyWordAdded(AddCommonlyWordEntity result);

    void onCommonlyWordUpdated(ObjectEntity result);

    void onCommonlyWordDeleted(ObjectEntity result);

    void onLoadError(String errorMsg);

    void onSaveError(String errorMsg);

    void onDeleteError(String errorMsg);
}
