/*
 * Saves homework settings through HomeworkSettingsUpdateService and reports to the
 * HomeworkSettingsUpdateView in model. Success is delivered as ObjectEntity to onSaveSuccess, and
 * failure as a message to onSaveFailed. Requests share the disposables set that release clears
 * after the base release.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import app.homework.api.HomeworkSettingsUpdateApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.HomeworkSettingsUpdateView;
import app.contract.HomeworkSettingsUpdateService;

public class HomeworkSettingsUpdatePresenter extends BaseModelHolder<HomeworkSettingsUpdateView> {
    public HomeworkSettingsUpdateService api;

    public HomeworkSettingsUpdatePresenter() {
        this.api = new HomeworkSettingsUpdateApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * Sends updateHomeworkSettings with both flags as ints and remind as given, passing true as
     * a fourth ApiRequest argument. Success is cast to ObjectEntity.
     */
    public void saveHomeworkSettings(String hmwkSettingsId, int autoComment, int autoRemind,String remind) {

        // The argument order matters: hmwkSettingsId, autoComment, autoRemind, remind. autoComment
        // and autoRemind are plain ints and are not checked here.
        new ApiRequest<Object>(api.updateHomeworkSettings(hmwkSettingsId, autoComment,autoRemind,remind), disposables, model, true)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(true)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onSaveSuccess((ObjectEntity) data);
    }

    private void onError(String message) {
        // The message is passed on unchanged, and the view gets no settings id with it.
        model.onSaveFailed(message);
    }
}
