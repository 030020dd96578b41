package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

/**
 * A submitted homework comment for HomeworkCommentPresenter (HomeworkCommentDialog).
 */
public interface CommentView extends Model {
    void onSubmitSuccess(ObjectEntity objectEntity);

    void onError(String message);
}
