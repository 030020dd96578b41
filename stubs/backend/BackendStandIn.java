/*
 * Answers each request in a fixed order: a missing or empty token gets Status -1 before anything
 * else, then anything that is not a POST under PREFIX gets a 404, then the JSON body (an empty
 * body counts as an empty object) goes to the handler chosen by the path after PREFIX, and any
 * other path gets a 404. Handlers read and change the parsed seed in place, because filter and
 * list return the stored JsonObjects themselves, not copies. Sent comments live only in the
 * comments map, outside the seed, and last as long as the instance. A single nextId counter
 * numbers both new templates and new rules. dispatch is synchronized, and it is the only way into
 * the handlers, so those changes are applied one request at a time.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on loopback
 * (okhttp's MockWebServer) that answers the 16 POST /osc/api/v1/... calls of ClassroomApi with
 * the JSON envelopes the entity classes read ({"Status":200,"Info":...,"Data":...}). Its state
 * lives in memory, seeded from backend/seed.json on the class path; every answer is computed from
 * the request and that state. A request with an empty or missing Vclass-Token gets Status -1.
 * Point the app at it with the system property "api.baseUrl" (see ApiClient.getBaseUrl()).
 */
public class BackendStandIn extends Dispatcher {
    public static final String PREFIX = "/osc/api/v1/";

    private final Gson gson = new Gson();
    private final JsonObject state;
    /** HomeworkId -> StudentId -> the comment sent for that student. */
    private final Map<String, Map<String, JsonObject>> comments = new HashMap<>();
    private int nextId = 1;

    public BackendStandIn() {
        try (Reader reader = new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json missing", e);
        }
    }

    /** Starts a fresh stand-in on a free loopback port; its url("/") is the base URL. */
    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new BackendStandIn());
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    /** Runs the stand-in until killed and prints the system property that points the app at it. */
    public static void main(String[] args) throws Exception {
        MockWebServer server = start();
        System.out.println("-Dapi.baseUrl=" + server.url("/"));
        Thread.currentThread().join();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String token = request.getHeader("Vclass-Token");
        if (token == null || token.isEmpty()) {
            return reply(-1, "Token expired, please log in again", null);
        }
        String path = request.getPath();
        if (!"POST".equals(request.getMethod()) || !path.startsWith(PREFIX)) {
            return new MockResponse().setResponseCode(404);
        }
        String body = request.getBody().clone().readUtf8();
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (path.substring(PREFIX.length())) {
            case "chapter/lessonList": return lessonList(in);
            case "class/teacherClass": return teacherClass(in);
            case "chapter/chapterList": return chapterList(in);
            case "property/modulePropertyList": return records(filter("Properties", "ScopeType", str(in, "ScopeType")));
            case "device/studentExport": return studentExport(in);
            case "homework/reportExport": return reportExport(in);
            case "homework/settings": return settingsUpdate(in);
            case "homework/settingsInfo": return settingsInfo(in);
            case "homework/cmntRuleList": return records(rulesOf(str(in, "HmwkSettingsId")));
            case "homework/commentTplList": return records(filter("Templates", "TeacherId", teacherId()));
            case "homework/commentTplEdit": return templateEdit(in);
            case "homework/cmntRuleEdit": return ruleEdit(in);
            case "homework/comment": return comment(in);
            case "homework/commentTplAdd": return templateAdd(in);
            case "homework/commentTplDel": return remove("Templates", "HmwkCmntTplId", str(in, "HmwkCmntTplId"));
            case "homework/cmntRuleDel": return remove("Rules", "HmwkCmntRuleId", str(in, "HmwkCmntRuleId"));
            default: return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse lessonList(JsonObject in) {
        List<JsonObject> lessons = filter("Lessons", "ChapterId", str(in, "ChapterId"));
        lessons.sort(Comparator.comparingInt(l -> l.get("Seq").getAsInt()));
        return records(page(lessons, in));
    }

    private MockResponse teacherClass(JsonObject in) {
        JsonArray groups = new JsonArray();
        for (JsonObject grade : list("Grades")) {
            JsonArray classList = new JsonArray();
            for (JsonObject c : filter("Classes", "TeacherId", str(in, "TeacherId"))) {
                if (!str(c, "GradeId").equals(str(grade, "GradeId"))) continue;
                classList.add(classInfo(c));
            }
            if (classList.size() == 0) continue;
            JsonObject group = grade.deepCopy();
            group.add("ClassList", classList);
            groups.add(group);
        }
        return records(groups);
    }

    private JsonObject classInfo(JsonObject c) {
        JsonObject info = new JsonObject();
        info.addProperty("ClassId", str(c, "ClassId"));
        info.addProperty("ClassName", str(c, "ClassName"));
        List<JsonObject> students = filter("Students", "ClassId", str(c, "ClassId"));
        info.addProperty("StudentCount", students.size());
        info.addProperty("MaleNum", students.stream().filter(s -> str(s, "Sex").equals("1")).count());
        info.addProperty("FemaleNum", students.stream().filter(s -> str(s, "Sex").equals("2")).count());
        return info;
    }

    /** Search cuts by name, PropFilter keeps chapters tagged with every listed property value. */
    private MockResponse chapterList(JsonObject in) {
        String search = str(in, "Search");
        List<String> props = strings(in.get("PropFilter"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : filter("Chapters", "OrgId", str(in, "OrgId"))) {
            if (!str(in, "Type").isEmpty() && !str(c, "Type").equals(str(in, "Type"))) continue;
            if (!str(c, "ChapterName").toLowerCase().contains(search.toLowerCase())) continue;
            if (!strings(c.get("Tag")).containsAll(props)) continue;
            JsonObject chapter = c.deepCopy();
            chapter.addProperty("LessonNumber", filter("Lessons", "ChapterId", str(c, "ChapterId")).size());
            found.add(chapter);
        }
        found.sort(Comparator.comparingInt((JsonObject c) -> c.get("Weight").getAsInt()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("Total", found.size());
        data.add("Records", page(found, in));
        return reply(200, "ok", data);
    }

    /** Students of the listed classes, cut by sex and wristband status, sorted by the Sort field. */
    private MockResponse studentExport(JsonObject in) {
        List<String> classIds = strings(in.get("ClassIds"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : list("Students")) {
            if (!classIds.contains(str(s, "ClassId"))) continue;
            if (!str(in, "Sex").isEmpty() && !str(s, "Sex").equals(str(in, "Sex"))) continue;
            if (!str(in, "WristbandStatus").isEmpty() && !str(s, "WristbandStatus").equals(str(in, "WristbandStatus"))) continue;
            rows.add(s);
        }
        String sort = str(in, "Sort").isEmpty() ? "Number" : str(in, "Sort");
        rows.sort(Comparator.comparing(s -> str(s, sort)));
        StringBuilder csv = new StringBuilder("StudentId,Name,ClassId,Sex,WristbandStatus,Number\n");
        for (JsonObject s : rows) {
            csv.append(String.join(",", str(s, "StudentId"), str(s, "Name"), str(s, "ClassId"),
                    str(s, "Sex"), str(s, "WristbandStatus"), str(s, "Number"))).append('\n');
        }
        return file("students.csv", csv.toString());
    }

    /** Every student with the score sent for this homework (empty when none was sent). */
    private MockResponse reportExport(JsonObject in) {
        Map<String, JsonObject> sent = comments.getOrDefault(str(in, "HomeworkId"), new HashMap<>());
        StringBuilder csv = new StringBuilder("StudentId,Name,ClassId,Comment\n");
        for (JsonObject s : list("Students")) {
            JsonObject c = sent.get(str(s, "StudentId"));
            csv.append(String.join(",", str(s, "StudentId"), str(s, "Name"), str(s, "ClassId"),
                    c == null ? "" : str(c, "Comment"))).append('\n');
        }
        return file("report.csv", csv.toString());
    }

    private MockResponse settingsUpdate(JsonObject in) {
        List<JsonObject> found = filter("Settings", "HmwkSettingsId", str(in, "HwmkSettingsId"));
        if (found.isEmpty()) return reply(0, "Settings not found", null);
        for (String key : new String[]{"AutoComment", "AutoRemind", "Remind"}) {
            if (in.has(key)) found.get(0).add(key, in.get(key));
        }
        return reply(200, "Saved", null);
    }

    private MockResponse settingsInfo(JsonObject in) {
        for (JsonObject s : filter("Settings", "TeacherId", str(in, "TeacherId"))) {
            if (!str(s, "OrgId").equals(str(in, "OrgId"))) continue;
            JsonObject data = s.deepCopy();
            data.add("CmntRuleList", rulesOf(str(s, "HmwkSettingsId")));
            return reply(200, "ok", data);
        }
        return reply(0, "Settings not found", null);
    }

    /** The rules of one settings record, with their classes and level labels filled in. */
    private JsonArray rulesOf(String settingsId) {
        JsonArray rules = new JsonArray();
        JsonArray labels = state.getAsJsonArray("LevelLabels");
        for (JsonObject r : filter("Rules", "HmwkSettingsId", settingsId)) {
            JsonObject rule = r.deepCopy();
            JsonArray classList = new JsonArray();
            for (String classId : strings(r.get("ClassId"))) {
                for (JsonObject c : filter("Classes", "ClassId", classId)) classList.add(classInfo(c));
            }
            rule.remove("ClassId");
            rule.add("ClassList", classList);
            JsonArray levelLabel = new JsonArray();
            for (JsonElement level : r.getAsJsonArray("Level")) levelLabel.add(labels.get(level.getAsInt() - 1));
            rule.add("LevelLabel", levelLabel);
            rules.add(rule);
        }
        return rules;
    }

    private MockResponse templateEdit(JsonObject in) {
        List<JsonObject> found = filter("Templates", "HmwkCmntTplId", str(in, "HmwkCmntTplId"));
        if (found.isEmpty()) return reply(0, "Template not found", null);
        found.get(0).addProperty("Value", str(in, "Value"));
        return reply(200, "Saved", null);
    }

    private MockResponse templateAdd(JsonObject in) {
        if (str(in, "Value").isEmpty()) return reply(0, "Empty template", null);
        JsonObject t = new JsonObject();
        t.addProperty("HmwkCmntTplId", "tpl-new-" + nextId++);
        t.addProperty("OrgId", str(state.getAsJsonObject("Teacher"), "OrgId"));
        t.addProperty("TeacherId", teacherId());
        t.addProperty("Pid", "0");
        t.addProperty("Value", str(in, "Value"));
        t.addProperty("Num", 0);
        state.getAsJsonArray("Templates").add(t);
        return reply(200, "Added", t);
    }

    /** Edits the rule with that id, or adds one when the id is empty or unknown. */
    private MockResponse ruleEdit(JsonObject in) {
        if (filter("Settings", "HmwkSettingsId", str(in, "HmwkSettingsId")).isEmpty()) {
            return reply(0, "Settings not found", null);
        }
        List<JsonObject> found = filter("Rules", "HmwkCmntRuleId", str(in, "HmwkCmntRuleId"));
        JsonObject rule = found.isEmpty() ? new JsonObject() : found.get(0);
        if (found.isEmpty()) {
            rule.addProperty("HmwkCmntRuleId", "r-new-" + nextId++);
            state.getAsJsonArray("Rules").add(rule);
        }
        for (String key : new String[]{"HmwkSettingsId", "ClassId", "Level", "Comment", "CommentList"}) {
            rule.add(key, in.has(key) ? in.get(key) : new JsonArray());
        }
        return reply(200, "Saved", null);
    }

    private MockResponse comment(JsonObject in) {
        List<String> studentIds = strings(in.get("StudentId"));
        if (studentIds.isEmpty()) return reply(0, "No student", null);
        Map<String, JsonObject> sent = comments.computeIfAbsent(str(in, "HomeworkId"), k -> new HashMap<>());
        for (String id : studentIds) sent.put(id, in.deepCopy());
        return reply(200, "Commented", null);
    }

    private MockResponse remove(String table, String key, String id) {
        List<JsonObject> found = filter(table, key, id);
        if (found.isEmpty()) return reply(0, "Not found", null);
        state.getAsJsonArray(table).remove(found.get(0));
        return reply(200, "Deleted", null);
    }

    private String teacherId() {
        return str(state.getAsJsonObject("Teacher"), "TeacherId");
    }

    /** PageNumber counts from 1. */
    private JsonArray page(List<JsonObject> all, JsonObject in) {
        int size = in.has("PageSize") ? in.get("PageSize").getAsInt() : all.size();
        int number = in.has("PageNumber") ? Math.max(1, in.get("PageNumber").getAsInt()) : 1;
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) page.add(all.get(i));
        return page;
    }

    private List<JsonObject> list(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(table)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private List<JsonObject> filter(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (str(row, key).equals(value)) rows.add(row);
        }
        return rows;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonElement e) {
        List<String> values = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) values.add(v.getAsString());
        }
        return values;
    }

    private MockResponse records(Object records) {
        JsonObject data = new JsonObject();
        data.add("Records", gson.toJsonTree(records));
        return reply(200, "ok", data);
    }

    private MockResponse reply(int status, String info, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", status);
        out.addProperty("Info", info);
        if (data != null) out.add("Data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(out.toString());
    }

    private MockResponse file(String name, String content) {
        return new MockResponse().setHeader("Content-Type", "text/csv; charset=utf-8")
                .setHeader("Content-Disposition", "attachment; filename=" + name)
                .setBody(content);
    }
}
