package app.contract;

import app.http.ResponseCallback;
import io.reactivex.Observable;
import java.util.List;
import okhttp3.ResponseBody;

/**
 * Exports the students of a section's classes as a file body.
 */
public interface StudentQueryService {
    Observable<ResponseBody> queryStudents(String sectionId, List<String> classIdArray,
            String wristbandStatus, String sex, String sort, ResponseCallback callback);
}
