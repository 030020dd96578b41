/*
 * Loads homework settings for an organisation and teacher through HomeworkSettingsService and
 * passes them, cast to HomeworkSettingsInfoEntity, to the view in model. Progress is shown, and
 * errors forward the message to onError. Requests share the disposables set that release clears.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;

import app.homework.api.HomeworkSettingsApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.HomeworkSettingsService;
import app.contract.HomeworkIntelligentCorrectingView;

public class HomeworkInfoPresenter extends BaseModelHolder<HomeworkIntelligentCorrectingView> {
    public HomeworkSettingsService api;

    public HomeworkInfoPresenter() {
        this.api = new HomeworkSettingsApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    public void loadHomeworkInfo(String orgId,
                                 String teacherId) {
        // orgId and teacherId are passed in that order, and both are needed to identify the
        // settings.
        new ApiRequest<Object>(api.getHomeworkSettings(orgId, teacherId), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(true)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onSettingsLoaded((HomeworkSettingsInfoEntity) data);
    }

    private void onError(String message) {
        model.onError(message);
    }
}
