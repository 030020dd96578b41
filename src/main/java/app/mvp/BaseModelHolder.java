/*
 * Holds the current model and request disposables; release detaches the model and disposes every
 * subscription in the container, if one was set.
 */
package app.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class BaseModelHolder<V extends Model> implements BasePresenter<V> {
    public V model;
    public CompositeDisposable disposables;

    @Override
    public void release() {
        model = null;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void setModel(V model) {
        this.model = model;
    }
}
