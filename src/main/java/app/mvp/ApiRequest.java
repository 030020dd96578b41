/*
 * Wraps an RxJava Observable so that one call subscribes it on the io scheduler, delivers results
 * on the Android main thread and routes them to optional listeners. Each subscription is added to
 * the shared CompositeDisposable, so whoever owns that container can cancel it. execute treats
 * each emission as an ObjectEntity and branches on its status, calling back into the Model for
 * loading, expired-token and prompt handling. executeRaw hands ResponseBody emissions straight to
 * the success listener. Listener fields are read when callbacks fire, so the chained setters
 * should run before execute or executeRaw.
 */
package app.mvp;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.TefanApplication;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.common.NetworkErrorChecker;
import app.common.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ApiRequest<T> {
    private Observable observable;
    private ErrorListener errorListener;
    private SuccessListener successListener;
    private CompleteListener completeListener;
    private Model model;
    /**
     * Boxed flag that defaults to false; when true, execute shows loading on subscribe and hides
     * it on completion.
     */
    private Boolean showProgress = false;
    private Boolean notifyOnError;
    private final CompositeDisposable disposables;
    private String tag = "ModelUtil";

    public ApiRequest(Observable<? extends T> observable, CompositeDisposable disposables, Model model) {
        // The three-argument constructor turns error callbacks off, so network and HTTP errors in
        // execute only produce toasts and hideLoading.
        this.notifyOnError = false;
        this.observable = observable;
        this.disposables = disposables;
        this.model = model;
    }


    public ApiRequest(Observable<? extends T> observable, CompositeDisposable disposables, Model model, Boolean notifyOnError) {
        this.observable = observable;
        this.disposables = disposables;
        this.model = model;
        this.notifyOnError = notifyOnError;
    }

    /**
     * 请求失败回调
     */
    public interface ErrorListener {
        void onError(String message);
    }

    /**
     * 请求成功回调
     */
    public interface SuccessListener {
        void onSuccess(Object result);
    }

    /**
     * 请求结束
     */
    public interface CompleteListener {
        void onComplete();
    }


    /**
     * 使用RxJava 订阅数据
     *
     * @return Observable
     */
    public Observable execute() {
        // Work runs on the io scheduler and every callback below runs on the main thread, so the
        // toasts and Model calls happen there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (NetworkErrorChecker.isNetworkError(e)) {
                            ToastUtils.showShortToast(TefanApplication.getAppContext().getResources().getString(R.string.network_error_message));
                        }
                        // An HTTP failure such as code 404 shows the error string followed by 404.
                        if(e instanceof HttpException) {
                            ToastUtils.showShortToast(TefanApplication.getAppContext().getResources().getString(R.string.error)+((HttpException) e).code());
                        }
                        // A response body that Gson cannot parse shows the error string followed
                        // by the fixed suffix 001.
                        if(e instanceof JsonSyntaxException) {
                            ToastUtils.showShortToast(TefanApplication.getAppContext().getResources().getString(R.string.error)+"001");
                        }
                        // The listener gets the exception message only when notifyOnError is true.
                        if (errorListener != null && notifyOnError) {
                            errorListener.onError(e.getMessage());
                        }
                        // Loading is hidden on any error, whether or not showProgress was set,
                        // because onComplete does not run after onError.
                        if (model != null) model.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                        if (showProgress) {
                            model.hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable lets the owner cancel the request, for
                        // example when BaseModelHolder.release disposes the container.
                        disposables.add(d);
                        if (showProgress) {
                            model.showLoading();
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        super.onNext(t);
                        // Every emission must be an ObjectEntity or this cast throws; its status
                        // picks the branch.
                        ObjectEntity data = (ObjectEntity) t;
                        // Status 200 reaches the success listener with the whole entity, and only
                        // while a model is still attached.
                        if (data.getStatus() == 200) {
                            if (successListener != null && model != null) {
                                successListener.onSuccess(t);
                            }
                        } else if(data.getStatus() == -1){
                            model.onTokenExpired();
                        } else if(data.getStatus() == -550){
                            model.showPrompt(data.getInfo());
                        } else {
                            if (errorListener != null && model != null) {
                                errorListener.onError(data.getInfo());
                            }
                        }
                    }
                });
        // Returns the source observable without the scheduler operators, not the subscription made
        // above.
        return observable;
    }

    /**
     * 使用RxJava 订阅数据
     *
     * @return Observable
     */
    public Observable executeRaw() {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only unknown-host and timeout failures get the network toast and are
                        // gated by notifyOnError; every other failure goes to the error listener
                        // regardless of that flag, with no toast.
                        if (e instanceof UnknownHostException ||
                                e instanceof SocketTimeoutException) {
                            ToastUtils.showShortToast(TefanApplication.getAppContext().getResources().getString(R.string.network_error_message));
                            if (notifyOnError && errorListener!=null){
                                errorListener.onError(e.getMessage());
                            }

                        }else {
                            if (errorListener != null) errorListener.onError(e.getMessage());
                        }

                    }
                    // Unlike execute, this observer never touches the loading indicator.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody t) {
                        super.onNext(t);
                        successListener.onSuccess(t);
                    }
                });
        return observable;
    }



    /**
     * Setters return this so calls can be chained before execute.
     */
    public ApiRequest setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ApiRequest setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }

    public ApiRequest setShowProgress(Boolean flag) {
        this.showProgress = flag;
        return this;
    }
}
