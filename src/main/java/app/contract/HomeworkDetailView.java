package app.contract;

import app.mvp.Model;
import okhttp3.ResponseBody;

/**
 * The exported student list for HomeworkDetailPresenter, as the raw file body.
 */
public interface HomeworkDetailView extends Model {
    void showHomeworkDetail(ResponseBody body);

    void showError(String message);
}
