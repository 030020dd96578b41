/*
 * Saves an edited homework comment rule: updateCommentRule builds the call on
 * HomeworkCommentRuleUpdateService and runs it as an ApiRequest added to the presenter's
 * disposable bag. Results reach the HomeworkCommentRuleUpdateView held in model, success through
 * onSubmitSuccess and failure through onSubmitFailed. setModel must therefore come before the
 * first update, and release cancels any pending ones.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.List;

import app.homework.api.HomeworkCommentRuleUpdateApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.HomeworkCommentRuleUpdateService;
import app.contract.HomeworkCommentRuleUpdateView;

public class HomeworkCommentRuleUpdatePresenter extends BaseModelHolder<HomeworkCommentRuleUpdateView> {
    /**
     * Typed as the service interface and public, so another implementation can be assigned in
     * place of the HomeworkCommentRuleUpdateApi built in the constructor.
     */
    public HomeworkCommentRuleUpdateService api;

    public HomeworkCommentRuleUpdatePresenter() {
        this.api = new HomeworkCommentRuleUpdateApi();
        // Cleared, not disposed, on release, which in RxJava leaves the bag able to take new
        // requests.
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
     * This sends updateHomeworkCommentRule; every argument, commentList included, goes to it as
     * given, and the caller decides whether progress shows.
     */
    public void updateCommentRule(String hmwkCmntRuleId,
                                     String hmwkSettingsId,
                                     List<String> classIdArray,
                                     List<Integer> levelArray,
                                     int comment,
                                     List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean> commentList,
                                     boolean showProgress) {
        new ApiRequest<Object>(api.updateHomeworkCommentRule(hmwkCmntRuleId, hmwkSettingsId, classIdArray, levelArray,comment,commentList), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(showProgress)
                .execute();
    }

    /**
     * Success is cast to ObjectEntity, not HomeworkSettingsInfoEntity, and shown with onSubmitSuccess.
     */
    private void onSuccess(Object data) {
        model.onSubmitSuccess((ObjectEntity) data);
    }

    private void onError(String message) {
        // The view gets only the message text.
        model.onSubmitFailed(message);
    }
}
