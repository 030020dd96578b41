package app.mvp;

/**
 * A presenter holds its view from setModel until release.
 */
public interface BasePresenter<V extends Model> {
    void setModel(V model);

    void release();
}
