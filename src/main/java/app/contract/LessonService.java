package app.contract;

import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import io.reactivex.Observable;

/**
 * Pages the lessons of one chapter.
 */
public interface LessonService {
    Observable<LessonEntity> getLessonPage(String chapterId, int pageNumber, int pageSize);
}
