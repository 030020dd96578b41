/*
 * Receives one of three outcomes of a chapter load: the chapter entity, an error message or an
 * empty-result message.
 */
package app.contract;

import app.mvp.Model;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;

/**
 * Chapter pages for ChapterPresenter (VideoFollowFragment).
 */
public interface ChapterView extends Model {
    void onChaptersLoaded(ChapterEntity chapters);

    void onError(String msg);

    void onEmpty(String msg);
}
