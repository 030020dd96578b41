package app.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose four events do nothing; ApiRequest overrides each and calls these first.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
