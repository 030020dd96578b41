/*
 * Submits a homework comment for a list of students through HomeworkCommentApi, wrapping the call
 * in an ApiRequest that is tied to the shared disposable bag and to the view. The outcome returns
 * through the private onSuccess or onError, which forward it to the CommentView held in model, so
 * setModel has to run before a submit.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.List;

import app.homework.api.HomeworkCommentApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.CommentView;

public class HomeworkCommentPresenter extends BaseModelHolder<CommentView> {
    public HomeworkCommentApi api;

    public HomeworkCommentPresenter() {
        this.api = new HomeworkCommentApi();
        // One bag collects every request this presenter starts; release clears it rather than
        // disposing it, which in RxJava keeps the bag usable for later submits.
        this.disposables = new CompositeDisposable();
    }

    /**
     * Base release first, then the shared request bag is cleared.
     */
    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * Sends submitHomeworkComment with the given students, score and comments; no progress
     * option is set, and success is cast to ObjectEntity.
     */
    public void submitHomeworkComment(String homeworkId,
                                  List<String> studentIds,
                                  int comment,
                                  List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> commentList) {
        new ApiRequest<Object>(api.submitHomeworkComment(homeworkId, studentIds, comment,commentList), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onSubmitSuccess((ObjectEntity) data);
    }

    private void onError(String message) {
        model.onError(message);
    }
}
