/*
 * Loads one page of chapters through ChapterSearchApi and reports the result to the ChapterView
 * held in model. The successful result is cast to ChapterEntity, and errors forward only their
 * message. Each request is given the same disposables set that release clears, and the Observable
 * is returned to the caller.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;

import io.reactivex.Observable;

import java.util.List;

import app.homework.api.ChapterSearchApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.ChapterView;

public class ChapterPresenter extends BaseModelHolder<ChapterView> {
    public ChapterSearchApi api;

    public ChapterPresenter() {
        this.api = new ChapterSearchApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        // The base release runs first. Clearing then disposes everything still held in
        // disposables, so pending callbacks do not reach the view afterwards.
        super.release();
        disposables.clear();
    }

    /**
     * Returns the Observable from execute so the caller can keep it; unlike most presenters here it
     * passes true as a fourth ApiRequest argument.
     */
    public Observable loadChapters(String orgId, String search, List<String> propFilter, String type, int pageNumber, int pageSize, boolean showProgress) {
        // orgId, search, propFilter, type, pageNumber and pageSize go straight to searchChapters.
        // showProgress is chosen per call rather than fixed.
        return new ApiRequest<Object>(api.searchChapters(orgId, search, propFilter, type,pageNumber, pageSize), disposables, model, true)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(showProgress)
                .execute();
    }

    private void onSuccess(Object data) {
        // A result of any type other than ChapterEntity throws ClassCastException here.
        model.onChaptersLoaded((ChapterEntity) data);
    }

    private void onError(String message) {
        model.onError(message);
    }
}
