/*
 * Adds, deletes and updates commonly used words. Each operation sends its own request with
 * progress shown and has its own success callback. Add success is cast to AddCommonlyWordEntity,
 * while delete and update are cast to ObjectEntity. Add and update report failures through the
 * same onSaveError, and delete uses onDeleteError. All requests share the disposables set that
 * release clears.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import app.homework.api.CommonlyWordApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.CommonlyWordView;

public class CommonlyWordPresenter extends BaseModelHolder<CommonlyWordView> {
    public CommonlyWordApi api;

    public CommonlyWordPresenter() {
        this.api = new CommonlyWordApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * content is sent as given. The view receives the AddCommonlyWordEntity response, not the text
     * that was sent.
     */
    public void addCommonlyWord(String content) {
        new ApiRequest<Object>(api.addCommonlyWord(content), disposables, model)
                .setSuccessListener(this::onAddSuccess)
                .setErrorListener(this::onAddError)
                .setShowProgress(true)
                .execute();
    }

    /**
     * Identifies the word only by wordId, and the server response decides the outcome.
     */
    public void deleteCommonlyWord(String wordId) {
        new ApiRequest<Object>(api.deleteCommonlyWord(wordId), disposables, model)
                .setSuccessListener(this::onDeleteSuccess)
                .setErrorListener(this::onDeleteError)
                .setShowProgress(true)
                .execute();
    }

    /**
     * wordId selects the entry and content replaces its text.
     */
    public void updateCommonlyWord(String wordId, String content) {
        new ApiRequest<Object>(api.updateCommonlyWord(wordId, content), disposables, model)
                .setSuccessListener(this::onUpdateSuccess)
                .setErrorListener(this::onUpdateError)
                .setShowProgress(true)
                .execute();
    }

    /**
     * The cast fails if the add response is not an AddCommonlyWordEntity.
     */
    private void onAddSuccess(Object data) {
        model.onCommonlyWordAdded((AddCommonlyWordEntity) data);
    }

    private void onAddError(String message) {
        model.onSaveError(message);
    }

    private void onDeleteSuccess(Object data) {
        model.onCommonlyWordDeleted((ObjectEntity) data);
    }

    private void onDeleteError(String message) {
        model.onDeleteError(message);
    }

    /**
     * The update result goes through its own view callback, although the failure path is shared
     * with add.
     */
    private void onUpdateSuccess(Object data) {
        model.onCommonlyWordUpdated((ObjectEntity) data);
    }

    private void onUpdateError(String message) {
        // The view cannot tell from this callback whether the failed save was an add or an update.
        model.onSaveError(message);
    }
}
