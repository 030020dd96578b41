/*
 * Loads one page of lessons for a chapter through LessonService and passes the result, cast to
 * LessonEntity, to the LessonView in model. Errors forward their message. Each call decides
 * whether progress is shown. Requests are given the disposables set created in the constructor.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;

import app.homework.api.LessonPageApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.LessonService;
import app.contract.LessonView;

public class LessonPresenter extends BaseModelHolder<LessonView> {
    public LessonService api;

    public LessonPresenter() {
        this.api = new LessonPageApi();
        this.disposables = new CompositeDisposable();
    }

    public void loadLessons(String chapterId, int page, int pageSize, boolean showProgress) {
        // chapterId, page and pageSize pass straight to getLessonPage with no range check.
        new ApiRequest<Object>(api.getLessonPage(chapterId, page, pageSize), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(showProgress)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onLessonsLoaded((LessonEntity) data);
    }

    private void onError(String message) {
        model.onError(message);
    }
}
