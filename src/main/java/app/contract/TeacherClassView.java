/*
 * Interface through which a presenter gives the view the teacher's classes on success or a failure
 * message.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

/**
 * The teacher's classes for TeacherClassPresenter (HomeworkCommentRuleActivity).
 */
public interface TeacherClassView extends Model {
    void onClassesLoaded(TeacherClassEntity entity);

    void onRequestFailed(String msg);
}
