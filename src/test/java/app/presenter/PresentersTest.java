package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PrefsUtils;
import app.homework.api.HomeworkDetailApi;
import backend.BackendStandIn;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Each presenter against the backend stand-in, through ApiClient and the real interceptors. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private MockWebServer server;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        System.setProperty("api.baseUrl", server.url("/").toString());
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.token", "tk-1").putString("flutter.language", "zh-cn").commit();
        PrefsUtils.putStringSet(context, "cookie", new HashSet<>(Arrays.asList("a=1", "b=2")));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JsonObject sent(String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        assertEquals(BackendStandIn.PREFIX + path, request.getPath());
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void requestsCarryTheHeadersAndTheResultReachesTheView() throws Exception {
        TeacherClassPresenter presenter = new TeacherClassPresenter();
        presenter.setModel(view);
        presenter.loadTeacherClasses("tea-1");
        TeacherClassEntity classes = (TeacherClassEntity) view.await("onClassesLoaded");
        TeacherClassEntity.TeacherClassData.GradeClassGroup grade = classes.getData().records.get(0);
        assertEquals("Grade 3", grade.gradeName);
        assertEquals(2, grade.classList.size());
        assertEquals(1, grade.classList.get(0).maleNum);

        RecordedRequest request = server.takeRequest();
        assertEquals("{\"TeacherId\":\"tea-1\"}", request.getBody().readUtf8());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("zh-cn", request.getHeader("Accept-Language"));
        assertEquals("tk-1", request.getHeader("Vclass-Token"));
        assertEquals("41", request.getHeader("version"));
        long seconds = Long.parseLong(request.getHeader("Vclass-Time"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 5);
        String cookie = request.getHeader("cookie");
        assertTrue(cookie, cookie.matches("[ab]=\\d; [ab]=\\d"));
        assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2")), new HashSet<>(Arrays.asList(cookie.split("; "))));

        // Without a stored language the device's is sent.
        PrefsUtils.remove(RuntimeEnvironment.getApplication(), "language");
        presenter.loadTeacherClasses("tea-2");
        view.await("onClassesLoaded");
        assertEquals("en-us", server.takeRequest().getHeader("Accept-Language"));
    }

    @Test
    public void homeworkSettingsAndCommentRules() throws Exception {
        HomeworkInfoPresenter info = new HomeworkInfoPresenter();
        info.setModel(view);
        info.loadHomeworkInfo("org-1", "tea-1");
        HomeworkSettingsInfoEntity.DataBean settings = ((HomeworkSettingsInfoEntity) view.await("onSettingsLoaded")).getData();
        assertEquals("set-1", settings.hmwkSettingsId);
        assertEquals(Arrays.asList("完美", "优秀"), settings.cmntRuleList.get(0).levelLabel);
        assertEquals("Class 3-1", settings.cmntRuleList.get(0).classList.get(0).className);
        assertEquals("org-1", sent("homework/settingsInfo").get("OrgId").getAsString());
        assertEquals(1, view.loadingShown);
        assertEquals(1, view.loadingHidden);

        PropPresenter prop = new PropPresenter();
        prop.setModel(view);
        prop.loadProp("set-1", 0, 1, "19:30");
        view.await("onSaveSuccess");
        assertEquals("set-1", sent("homework/settings").get("HwmkSettingsId").getAsString());
        info.loadHomeworkInfo("org-1", "tea-1");
        settings = ((HomeworkSettingsInfoEntity) view.await("onSettingsLoaded")).getData();
        assertEquals(0, settings.autoComment);
        assertEquals(1, settings.autoRemind);
        assertEquals("19:30", settings.remind);
        sent("homework/settingsInfo");

        HomeworkSettingsPresenter edit = new HomeworkSettingsPresenter();
        edit.setModel(view);
        edit.loadHomeworkSettings(null, "set-1", Arrays.asList("c-32"), Arrays.asList(3), 4, new ArrayList<>(), false);
        view.await("onSubmitSuccess");
        JsonObject body = sent("homework/cmntRuleEdit");
        assertEquals("[3]", body.get("Level").toString());
        assertEquals(4, body.get("Comment").getAsInt());
        ObjectPresenter delete = new ObjectPresenter();
        delete.setModel(view);
        delete.loadObject("r-1");
        view.await("onRuleDeleted");
        assertEquals("r-1", sent("homework/cmntRuleDel").get("HmwkCmntRuleId").getAsString());

        CommentRulePresenter rules = new CommentRulePresenter();
        rules.setModel(view);
        rules.loadCommentRules("set-1");
        List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean> records = ((HomeworkCommentRuleEntity) view.await("onCommentRulesLoaded")).getData().records;
        assertEquals(1, records.size());
        assertEquals(Arrays.asList("良好"), records.get(0).levelLabel);
        assertEquals("c-32", records.get(0).classList.get(0).classId);
        assertEquals("set-1", sent("homework/cmntRuleList").get("HmwkSettingsId").getAsString());
    }

    @Test
    public void commonlyWords() throws Exception {
        CommonlyWordPresenter words = new CommonlyWordPresenter();
        words.setModel(view);
        words.addCommonlyWord("Great");
        AddCommonlyWordEntity added = (AddCommonlyWordEntity) view.await("onCommonlyWordAdded");
        assertEquals("Great", added.getData().value);
        assertEquals("Great", sent("homework/commentTplAdd").get("Value").getAsString());
        words.updateCommonlyWord("tpl-1", "Nice form");
        view.await("onCommonlyWordUpdated");
        assertEquals("tpl-1", sent("homework/commentTplEdit").get("HmwkCmntTplId").getAsString());
        words.deleteCommonlyWord("tpl-2");
        view.await("onCommonlyWordDeleted");
        sent("homework/commentTplDel");
        words.deleteCommonlyWord("tpl-2");
        assertEquals("Not found", view.await("onDeleteError"));
        sent("homework/commentTplDel");

        CommonlyWordListPresenter list = new CommonlyWordListPresenter();
        list.setModel(view);
        list.loadCommonlyWordList();
        List<CommonlyWordEntity.DataBean.RecordsBean> records = ((CommonlyWordEntity) view.await("onCommonlyWordsLoaded")).getData().records;
        assertEquals("Nice form", records.get(0).value);
        assertEquals(added.getData().hmwkCmntTplId, records.get(1).hmwkCmntTplId);
        assertEquals(2, records.size());
        assertEquals("{}", sent("homework/commentTplList").toString());
    }

    @Test
    public void coursesChaptersAndLessons() throws Exception {
        PropListPresenter props = new PropListPresenter();
        props.setModel(view);
        props.loadPropList("30");
        assertEquals("Difficulty", ((PropListEntity) view.await("onPropListLoaded")).getData().records.get(0).propertyName);
        assertEquals("30", sent("property/modulePropertyList").get("ScopeType").getAsString());

        ChapterPresenter chapters = new ChapterPresenter();
        chapters.setModel(view);
        chapters.loadChapters("org-1", "rope", new ArrayList<>(), "1", 2, 1, false);
        ChapterEntity.ChapterData page = ((ChapterEntity) view.await("onChaptersLoaded")).getData();
        assertEquals(2, page.total);
        assertEquals("Rope tricks", page.records.get(0).chapterName);
        assertEquals(2, sent("chapter/chapterList").get("PageNumber").getAsInt());
        chapters.loadChapters("org-1", "", Arrays.asList("pv-hard"), "1", 1, 10, false);
        page = ((ChapterEntity) view.await("onChaptersLoaded")).getData();
        assertEquals(2, page.total);
        assertEquals("Running drills", page.records.get(0).chapterName);
        assertEquals(1, page.records.get(0).lessonNumber);
        assertEquals("[\"pv-hard\"]", sent("chapter/chapterList").get("PropFilter").toString());

        LessonPresenter lessons = new LessonPresenter();
        lessons.setModel(view);
        lessons.loadLessons("ch-1", 2, 2, true);
        List<LessonEntity.DataBean.RecordsBean> records = ((LessonEntity) view.await("onLessonsLoaded")).getData().records;
        assertEquals(1, records.size());
        assertEquals("Cross jumps", records.get(0).lessonName);
        assertEquals("ch-1", sent("chapter/lessonList").get("ChapterId").getAsString());
    }

    @Test
    public void studentCommentsAndTheRawExports() throws Exception {
        StudentDetailPresenter comment = new StudentDetailPresenter();
        comment.setModel(view);
        comment.loadStudentDetails("hw-1", Arrays.asList("s-1", "s-3"), 4, new ArrayList<>());
        view.await("onSubmitSuccess");
        assertEquals("[\"s-1\",\"s-3\"]", sent("homework/comment").get("StudentId").toString());
        String report = new HomeworkDetailApi().getHomeworkDetail("hw-1", null).blockingFirst().string();
        assertTrue(report, report.contains("s-1,Li Lei,c-31,4\ns-2,Han Meimei,c-31,\ns-3,Wang Fang,c-32,4\n"));
        sent("homework/reportExport");

        // executeRaw hands the file body on as it came.
        HomeworkDetailPresenter detail = new HomeworkDetailPresenter();
        detail.setModel(view);
        Set<Integer> codes = new HashSet<>();
        detail.loadHomeworkDetail("sec-1", Arrays.asList("c-31", "c-32"), "1", "", "Name", response -> codes.add(response.code()));
        ResponseBody csv = (ResponseBody) view.await("showHomeworkDetail");
        assertEquals("StudentId,Name,ClassId,Sex,WristbandStatus,Number\n"
                + "s-1,Li Lei,c-31,1,1,03\ns-3,Wang Fang,c-32,2,1,02\n", csv.string());
        assertEquals(new HashSet<>(Arrays.asList(200)), codes);
        assertEquals("Name", sent("device/studentExport").get("Sort").getAsString());
    }
}
