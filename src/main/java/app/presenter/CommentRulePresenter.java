/*
 * Fetches the comment rules for a homework-settings id through a CommentRuleService and hands the
 * typed result to the CommentRuleView held in model. Failures go to onLoadError with the message
 * only. Every request shares the disposables set that release clears after the base release.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;

import app.homework.api.HomeworkCommentRuleApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.CommentRuleService;
import app.contract.CommentRuleView;

public class CommentRulePresenter extends BaseModelHolder<CommentRuleView> {
    public CommentRuleService api;

    public CommentRulePresenter() {
        // The field is typed as the CommentRuleService interface, with HomeworkCommentRuleApi as
        // the default instance, so another implementation can be assigned to api before
        // loadCommentRules is called.
        this.api = new HomeworkCommentRuleApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * Always shows progress; rules for hmwkSettingsId must come back as HomeworkCommentRuleEntity or the
     * cast in onSuccess fails.
     */
    public void loadCommentRules(String hmwkSettingsId) {
        new ApiRequest<Object>(api.getHomeworkCommentRule(hmwkSettingsId), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(true)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onCommentRulesLoaded((HomeworkCommentRuleEntity) data);
    }

    private void onError(String message) {
        // The view receives only the error message, with no request context.
        model.onLoadError(message);
    }
}
