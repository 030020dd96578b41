package app.mvp;

import base.BasePresenter;
import base.Model;

public class BaseModelHolder<V extends Model> implements BasePresenter<V> {
    public V model;
    public jf.a_2 disposables;

    /**
     * Works when disposables was never set; model is cleared either way.
     */
    @Override
    public void release() {
        model = null;
        if (disposables != null) {
            disposables.d();
        }
    }

    @Override
    public void setModel(V model) {
        this.model = model;
    }
}
