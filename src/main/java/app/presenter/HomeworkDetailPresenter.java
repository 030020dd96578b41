/*
 * Queries the students for a homework section and hands the raw ResponseBody to the
 * HomeworkDetailView in model. Filters pass straight through to StudentQueryService. Failures
 * reach showError as a message. Requests share the disposables set that release clears.
 */
package app.presenter;

import java.util.List;

import app.homework.api.StudentQueryApi;
import app.http.ResponseCallback;
import app.mvp.ApiRequest;
import app.mvp.BaseModelHolder;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import app.contract.HomeworkDetailView;
import app.contract.StudentQueryService;

public class HomeworkDetailPresenter extends BaseModelHolder<HomeworkDetailView> {
    public StudentQueryService api;

    public HomeworkDetailPresenter() {
        this.api = new StudentQueryApi();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        super.release();
        disposables.clear();
    }

    /**
     * responseCallback goes to queryStudents itself, and the request runs through executeRaw with
     * no progress option, so onSuccess casts the result to ResponseBody.
     */
    public void loadHomeworkDetail(String sectionId,
                                   List<String> classIdArray,
                                   String wristbandStatus,
                                   String sex,
                                   String sort,
                                   ResponseCallback responseCallback) {
        // Arguments go to queryStudents in the order sectionId, classIdArray, wristbandStatus,
        // sex, sort, then responseCallback.
        new ApiRequest<Object>(api.queryStudents(sectionId, classIdArray, wristbandStatus,sex,sort, responseCallback), disposables, model)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .executeRaw();
    }

    private void onSuccess(Object data) {
        // The view receives the undecoded ResponseBody, so any parsing of it happens outside this
        // presenter.
        model.showHomeworkDetail((ResponseBody) data);
    }

    private void onError(String message) {
        model.showError(message);
    }
}
