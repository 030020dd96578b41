package app.contract;

import app.http.ResponseCallback;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * Exports one homework's report as a file body.
 */
public interface HomeworkDetailQuery {
    Observable<ResponseBody> getHomeworkDetail(String hmwkId, ResponseCallback callback);
}
