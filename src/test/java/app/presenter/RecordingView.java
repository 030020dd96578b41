package app.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import java.util.ArrayList;
import java.util.List;

import app.common.AppUtils;
import app.common.ToastUtils;
import app.contract.ChapterView;
import app.contract.CommentRuleView;
import app.contract.CommentView;
import app.contract.CommentViewCallback;
import app.contract.CommonlyWordView;
import app.contract.HomeworkCoursesView;
import app.contract.HomeworkDetailView;
import app.contract.HomeworkIncompleteReminderView;
import app.contract.HomeworkIntelligentCorrectingView;
import app.contract.HomeworkSettingsView;
import app.contract.LessonView;
import app.contract.ObjectView;
import app.contract.TeacherClassView;
import okhttp3.ResponseBody;

/**
 * Plays every view: records each callback with its argument. On an expired token it does what
 * the app's views do: a toast, then AppUtils.notifyTokenExpireOnUi.
 */
public class RecordingView implements ChapterView, LessonView, CommentRuleView, CommentView,
        CommentViewCallback, CommonlyWordView, HomeworkCoursesView, HomeworkDetailView,
        HomeworkIncompleteReminderView, HomeworkIntelligentCorrectingView, HomeworkSettingsView,
        ObjectView, TeacherClassView {
    public final List<String> calls = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();
    public int loadingShown;
    public int loadingHidden;
    public Activity activity;

    /** Runs the main looper until a callback named name arrives, and returns its argument. */
    public Object await(String name) throws InterruptedException {
        int seen = calls.size();
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.size() > seen) {
                if (!name.equals(calls.get(seen))) throw new AssertionError(calls.get(seen) + " " + args.get(seen));
                return args.get(seen);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + name);
    }

    private void on(String name, Object arg) {
        calls.add(name);
        args.add(arg);
    }

    @Override public void showLoading() { loadingShown++; }
    @Override public void hideLoading() { loadingHidden++; }
    @Override public void showPrompt(String message) { on("showPrompt", message); }
    @Override public void onTokenExpired() {
        on("onTokenExpired", null);
        ToastUtils.showShortToast("token expired");
        AppUtils.notifyTokenExpireOnUi(activity);
    }

    @Override public void onChaptersLoaded(ChapterEntity chapters) { on("onChaptersLoaded", chapters); }
    @Override public void onError(String msg) { on("onError", msg); }
    @Override public void onEmpty(String msg) { on("onEmpty", msg); }
    @Override public void onLessonsLoaded(LessonEntity lessonEntity) { on("onLessonsLoaded", lessonEntity); }
    @Override public void onCommentRulesLoaded(HomeworkCommentRuleEntity result) { on("onCommentRulesLoaded", result); }
    @Override public void onLoadError(String errorMsg) { on("onLoadError", errorMsg); }
    @Override public void onSubmitSuccess(ObjectEntity result) { on("onSubmitSuccess", result); }
    @Override public void onCommonlyWordsLoaded(CommonlyWordEntity entity) { on("onCommonlyWordsLoaded", entity); }
    @Override public void onCommonlyWordsFailed(String error) { on("onCommonlyWordsFailed", error); }
    @Override public void onCommonlyWordAdded(AddCommonlyWordEntity result) { on("onCommonlyWordAdded", result); }
    @Override public void onCommonlyWordUpdated(ObjectEntity result) { on("onCommonlyWordUpdated", result); }
    @Override public void onCommonlyWordDeleted(ObjectEntity result) { on("onCommonlyWordDeleted", result); }
    @Override public void onSaveError(String errorMsg) { on("onSaveError", errorMsg); }
    @Override public void onDeleteError(String errorMsg) { on("onDeleteError", errorMsg); }
    @Override public void onPropListLoaded(PropListEntity entity) { on("onPropListLoaded", entity); }
    @Override public void showHomeworkDetail(ResponseBody body) { on("showHomeworkDetail", body); }
    @Override public void showError(String message) { on("showError", message); }
    @Override public void onSaveSuccess(ObjectEntity entity) { on("onSaveSuccess", entity); }
    @Override public void onSettingsLoaded(String msg) { on("onSettingsLoaded", msg); }
    @Override public void onSettingsLoaded(HomeworkSettingsInfoEntity entity) { on("onSettingsLoaded", entity); }
    @Override public void onSubmitFailed(String msg) { on("onSubmitFailed", msg); }
    @Override public void onRuleDeleted(ObjectEntity result) { on("onRuleDeleted", result); }
    @Override public void onClassesLoaded(TeacherClassEntity entire) { on("onClassesLoaded", entire); }
    @Override public void onRequestFailed(String msg) { on("onRequestFailed", msg); }
}
