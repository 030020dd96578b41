/*
 * Checks HomeworkVideoDialog against lessons built in memory and a selection map owned by the
 * test, keyed by lesson id. The first test clicks a row's add and remove controls and its body,
 * then reads back the map, each lesson's homeworkNumber and the row's views. The second plays a
 * lesson's video and checks that dismissing the dialog releases the player.
 */
package app.dialog;

import static app.dialog.CommentDialogHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkSectionRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HomeworkVideoDialogTest {

    /**
     * Builds a bare lesson whose id is also its name, with an empty, non-null resource list.
     */
    static LessonEntity.DataBean.RecordsBean lesson(String id) {
        LessonEntity.DataBean.RecordsBean lesson = new LessonEntity.DataBean.RecordsBean();
        lesson.lessonId = id;
        lesson.lessonName = id;
        lesson.resourceList = new ArrayList<>();
        return lesson;
    }

    @Test
    public void addAndRemoveCountPerLessonInTheSharedSelection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LessonEntity lessons = new LessonEntity();
        LessonEntity.DataBean data = new LessonEntity.DataBean();
        data.records = new ArrayList<>(List.of(lesson("a"), lesson("b")));
        lessons.setData(data);
        Map<String, HomeworkSelectedProjectBean> selected = new HashMap<>();
        HomeworkVideoDialog dialog = new HomeworkVideoDialog(lessons, selected);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the dialog already selects the first lesson with one project.
        assertEquals(1, selected.get("a").projectList.size());

        dialog.binding.recyclerView.scrollToPosition(1); // the list holds about one row on the test's small screen
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are fetched by adapter position after scrolling, since a row off screen has no view
        // holder.
        HomeworkSectionRow b = (HomeworkSectionRow) dialog.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        click(b.binding.sectionView); // listener 0: add
        click(b.binding.sectionView);
        assertEquals(2, selected.get("b").projectList.size());
        // The count is written back into the lesson record and shown on the row: two adds give 2.
        assertEquals(2, data.records.get(1).homeworkNumber);
        assertEquals("2", b.binding.homeworkNumberTextView.getText().toString());
        click(b.binding.selectView); // listener 1: remove
        assertEquals(1, selected.get("b").projectList.size());
        click(b.binding.selectView);
        // Removing the last project drops the lesson's key from the map, resets its count to 0 and
        // hides the count.
        assertFalse(selected.containsKey("b"));
        assertEquals(0, data.records.get(1).homeworkNumber);
        assertEquals(View.GONE, b.binding.homeworkNumberContainer.getVisibility());
        assertEquals(1, selected.get("a").projectList.size());

        // Picking another lesson resets the selection to it; b's count stays and can still go down.
        click(b.binding.sectionView);
        click(b);
        // Clicking the row body picks lesson b and leaves only b in the map.
        assertEquals(Set.of("b"), selected.keySet());
        dialog.binding.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Set.of("a"), selected.keySet());
        dialog.binding.recyclerView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // b is looked up again after the scrolls, since its row view may have been recycled.
        b = (HomeworkSectionRow) dialog.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        click(b.binding.selectView);
        // b's count still drops from 1 to 0 although b is no longer selected, and the map keeps
        // only a.
        assertEquals(0, data.records.get(1).homeworkNumber);
        assertEquals(Set.of("a"), selected.keySet());
    }

    @Test
    public void theLessonsPlayerIsReleasedWithTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LessonEntity.DataBean.RecordsBean withVideo = lesson("a");
        LessonEntity.DataBean.RecordsBean.ResourceListBean video = new LessonEntity.DataBean.RecordsBean.ResourceListBean();
        video.path = "/media/a.mp4";
        withVideo.resourceList.add(video);
        LessonEntity lessons = new LessonEntity();
        lessons.setData(new LessonEntity.DataBean());
        lessons.getData().records = new ArrayList<>(List.of(withVideo));
        HomeworkVideoDialog dialog = new HomeworkVideoDialog(lessons, new HashMap<>());
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.binding.videoPlay);
        assertTrue(dialog.videoPlayer.player.getPlayWhenReady());

        // Dismissing the dialog sets videoPlayer.player to null.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.videoPlayer.player);
    }
}
