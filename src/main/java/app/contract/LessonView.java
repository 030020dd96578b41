package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;

/**
 * A chapter's lessons for LessonPresenter (VideoFollowFragment).
 */
public interface LessonView extends Model {
    void onLessonsLoaded(LessonEntity lessonEntity);

    void onError(String msg);
}
