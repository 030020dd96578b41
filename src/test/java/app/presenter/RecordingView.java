/*
 * Implements the four view contracts of the tested presenters and appends each callback's name and
 * argument to two parallel lists. The exceptions are showLoading and hideLoading, which only bump
 * counters. await blocks a test until the next callback, running the Robolectric main looper so
 * results posted from network threads are delivered. calls and args stay index-aligned because on
 * adds to both together.
 */
package app.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import java.util.ArrayList;
import java.util.List;

import app.contract.ChapterView;
import app.contract.HomeworkDetailView;
import app.contract.HomeworkSettingsUpdateView;
import app.contract.TeacherClassView;
import okhttp3.ResponseBody;

/** Plays the views of the tested presenters: records each callback with its argument. */
public class RecordingView implements ChapterView, HomeworkDetailView, HomeworkSettingsUpdateView, TeacherClassView {
    public final List<String> calls = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();
    public int loadingShown;
    public int loadingHidden;

    /** Runs the main looper until a callback named name arrives, and returns its argument. */
    public Object await(String name) throws InterruptedException {
        // Only callbacks after this point count, so ones already checked by earlier awaits are
        // skipped.
        int seen = calls.size();
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.size() > seen) {
                // The first new callback must be the awaited one; any other fails at once, naming
                // it with its argument.
                if (!name.equals(calls.get(seen))) throw new AssertionError(calls.get(seen) + " " + args.get(seen));
                return args.get(seen);
            }
            // 3000 rounds of 10 ms give about 30 seconds before failing.
            Thread.sleep(10);
        }
        throw new AssertionError("no " + name);
    }

    private void on(String name, Object arg) {
        calls.add(name);
        args.add(arg);
    }

    /**
     * Counters rather than list entries, so loading calls never disturb await's order check.
     */
    @Override public void showLoading() { loadingShown++; }
    @Override public void hideLoading() { loadingHidden++; }
    @Override public void showPrompt(String message) { on("showPrompt", message); }
    @Override public void onTokenExpired() { on("onTokenExpired", null); }

    @Override public void onChaptersLoaded(ChapterEntity chapters) { on("onChaptersLoaded", chapters); }
    @Override public void onError(String msg) { on("onError", msg); }
    @Override public void onEmpty(String msg) { on("onEmpty", msg); }
    @Override public void showHomeworkDetail(ResponseBody body) { on("showHomeworkDetail", body); }
    @Override public void showError(String message) { on("showError", message); }
    @Override public void onSaveSuccess(ObjectEntity entity) { on("onSaveSuccess", entity); }
    @Override public void onSaveFailed(String msg) { on("onSaveFailed", msg); }
    @Override public void onClassesLoaded(TeacherClassEntity entity) { on("onClassesLoaded", entity); }
    @Override public void onRequestFailed(String msg) { on("onRequestFailed", msg); }
}
