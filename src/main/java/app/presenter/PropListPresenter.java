/*
 * Loads the prop list for a scope type and reports it, cast to PropListEntity, to the
 * HomeworkCoursesView in model. Errors forward their message. The Observable from execute is
 * returned to the caller, and requests share the disposables set that release clears.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import app.homework.api.PropListApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import app.contract.HomeworkCoursesView;

public class PropListPresenter extends BaseModelHolder<HomeworkCoursesView> {
    public PropListApi api;

    public PropListPresenter() {
        // Both fields are set before any method can use them, so their order here has no effect.
        this.disposables = new CompositeDisposable();
        this.api = new PropListApi();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * Returns the Observable so the caller can keep it; no progress option is set, and the result is
     * cast to PropListEntity.
     */
    public Observable loadPropList(String scopeType) {
        return new ApiRequest<Object>(api.getPropList(scopeType), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onPropListLoaded((PropListEntity) data);
    }

    private void onError(String message) {
        model.onError(message);
    }
}
