/*
 * Deletes a single homework comment rule by id through a HomeworkCommentRuleDeleteService and
 * reports the result to the HomeworkCommentRuleDeleteView in model, with progress shown. Failures
 * forward only the message to onDeleteError. Requests share the disposables set that release
 * clears after the base release.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import app.homework.api.HomeworkCommentRuleDeleteApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.HomeworkCommentRuleDeleteService;
import app.contract.HomeworkCommentRuleDeleteView;

/**
 * deleteCommentRule sends deleteHomeworkCommentRule; the response is cast to ObjectEntity, so any other
 * type fails in onSuccess.
 */
public class HomeworkCommentRuleDeletePresenter extends BaseModelHolder<HomeworkCommentRuleDeleteView> {
    public HomeworkCommentRuleDeleteService api;

    public HomeworkCommentRuleDeletePresenter() {
        // HomeworkCommentRuleDeleteApi is the default service. Because api is a public
        // interface-typed field, it can be swapped before deleteCommentRule is called.
        this.api = new HomeworkCommentRuleDeleteApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    public void deleteCommentRule(String ruleId) {
        new ApiRequest<Object>(api.deleteHomeworkCommentRule(ruleId), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(true)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onRuleDeleted((ObjectEntity) data);
    }

    private void onError(String message) {
        // The error text is passed on unchanged. The view gets no ruleId, so it must track which
        // rule was being deleted.
        model.onDeleteError(message);
    }
}
