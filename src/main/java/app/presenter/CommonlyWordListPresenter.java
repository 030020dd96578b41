/*
 * Fetches the list of commonly used words with no parameters and passes it, cast to
 * CommonlyWordEntity, to the CommonlyWordListView in model. Failures go to onCommonlyWordsFailed.
 * Requests share the disposables set that release clears.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;

import app.homework.api.CommonlyWordListApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.CommonlyWordListView;

public class CommonlyWordListPresenter extends BaseModelHolder<CommonlyWordListView> {
    public CommonlyWordListApi api;

    public CommonlyWordListPresenter() {
        this.api = new CommonlyWordListApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    public void loadCommonlyWordList() {
        // No progress option is set, so whatever default ApiRequest uses applies.
        new ApiRequest<Object>(api.getCommonlyWords(), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onCommonlyWordsLoaded((CommonlyWordEntity) data);
    }

    private void onError(String message) {
        model.onCommonlyWordsFailed(message);
    }
}
