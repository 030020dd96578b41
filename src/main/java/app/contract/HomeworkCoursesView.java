/*
 * Receives the loaded PropListEntity or an error message from a property list load.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;

/**
 * Module properties for PropListPresenter (HomeworkCoursesListActivity).
 */
public interface HomeworkCoursesView extends Model {
    void onPropListLoaded(PropListEntity entity);

    void onError(String msg);
}
