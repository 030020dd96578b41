/*
 * Loads the classes for a teacher through TeacherClassApi and passes them, cast to
 * TeacherClassEntity, to the TeacherClassView in model. Progress is explicitly turned off, and
 * failures reach onRequestFailed as a message. Requests share the disposables set that release
 * clears.
 */
package app.presenter;

import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import app.homework.api.TeacherClassApi;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.contract.TeacherClassView;

public class TeacherClassPresenter extends BaseModelHolder<TeacherClassView> {
    public TeacherClassApi api;

    public TeacherClassPresenter() {
        this.api = new TeacherClassApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    public void loadTeacherClasses(String teacherId) {
        // setShowProgress(false) is explicit, so this load stays silent whatever default
        // ApiRequest has.
        new ApiRequest<Object>(api.getTeacherClasses(teacherId), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .setShowProgress(false)
                .execute();
    }

    private void onSuccess(Object data) {
        model.onClassesLoaded((TeacherClassEntity) data);
    }

    private void onError(String message) {
        // Only the message reaches the view; the teacherId that was requested is not passed on.
        model.onRequestFailed(message);
    }
}
