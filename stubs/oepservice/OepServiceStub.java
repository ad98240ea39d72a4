// Stand-in for the school's web service (not to be had here): a small HTTP server that answers the app's
// BLL calls (fenlatro.oep.bll) from the records in stubs/service-data.json, computing every answer.
// Run on its own: java -cp target/classes:<gson.jar> oepservice.OepServiceStub [port] [data file]
package oepservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OepServiceStub {
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final JsonObject data;
    private final HttpServer server;

    public OepServiceStub(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static JsonObject readData(String file) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        new OepServiceStub(readData(args.length > 1 ? args[1] : "stubs/service-data.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject params = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        Object answer = answer(exchange.getRequestURI().getPath().substring(1), params);
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String method, JsonObject p) {
        switch (method) {
            case "GetServerTime":
                return new Date();
            case "GetSchoolYearMonth":
                return schoolYearMonth(Calendar.getInstance());
            case "GetContentFilterConditions":
                return data.getAsJsonObject("filters").get(p.get("contentType").getAsString());
            case "GetTeacherExamResultClassPageListWhere":
                return teacherClasses(p);
            case "GetTeacherExamResultsGroupByCoursePageListWhere":
                return classResultsByCourse(p);
            case "GetStudentCourseExamResults":
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : records("results"))
                    if (r.get("StudentID").getAsInt() == p.get("studentID").getAsInt() && r.get("CourseID").getAsInt() == p.get("courseID").getAsInt())
                        rows.add(resultRow(r));
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("ExamDate").getAsString()).reversed());
                return rows;
            default:
                return null;
        }
    }

    /** The autumn term (month 9) runs from September to February, the spring term (month 3) from March to August. */
    static JsonObject schoolYearMonth(Calendar today) {
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
        JsonObject current = new JsonObject();
        current.addProperty("SchoolYear", month <= 2 ? year - 1 : year);
        current.addProperty("SchoolMonth", month >= 3 && month <= 8 ? 3 : 9);
        JsonObject info = new JsonObject();
        info.add("Current", current);
        return info;
    }

    /** Classes the teacher heads, or whose students have results the teacher may see, with counts over those results, paged. */
    private JsonObject teacherClasses(JsonObject p) {
        int teacherID = Integer.parseInt(p.get("teacherID").getAsString());
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : records("classes")) {
            boolean head = c.has("Headteacher") && c.get("Headteacher").getAsInt() == teacherID;
            List<JsonObject> results = visibleResults(p, c.get("SysID").getAsInt(), head ? null : teacherID);
            if (!head && results.isEmpty())
                continue;
            HashSet<Integer> courses = new HashSet<>(), students = new HashSet<>();
            for (JsonObject r : results) {
                courses.add(r.get("CourseID").getAsInt());
                students.add(r.get("StudentID").getAsInt());
            }
            JsonObject row = c.deepCopy();
            row.addProperty("EnrolledExamCourseCount", courses.size());
            row.addProperty("EnrolledExamStudentCount", students.size());
            classes.add(row);
        }
        int pageSize = p.get("pageSize").getAsInt(), from = (p.get("pageIndex").getAsInt() - 1) * pageSize;
        JsonObject paging = new JsonObject();
        paging.addProperty("TotalCount", classes.size());
        paging.add("Content", gson.toJsonTree(classes.subList(Math.min(from, classes.size()), Math.min(from + pageSize, classes.size()))));
        return paging;
    }

    /** One row per student and course: the group's latest result, with ExamResultCount the group's size. */
    private List<JsonObject> classResultsByCourse(JsonObject p) {
        String teacherID = p.get("teacherID").getAsString();
        List<JsonObject> results = visibleResults(p, Integer.parseInt(p.get("classID").getAsString()), teacherID.isEmpty() ? null : Integer.parseInt(teacherID));
        results.sort(Comparator.comparing((JsonObject r) -> r.get("StudentID").getAsInt()).thenComparing(r -> r.get("CourseID").getAsInt())
                .thenComparing(r -> r.get("ExamDate").getAsString()));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject r : results)
            groups.computeIfAbsent(r.get("StudentID") + "/" + r.get("CourseID"), k -> new ArrayList<>()).add(r);
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> group : groups.values()) {
            JsonObject row = resultRow(group.get(group.size() - 1));
            row.addProperty("ExamResultCount", group.size());
            rows.add(row);
        }
        return rows;
    }

    /**
     * Results of the class's students dated up to dateTime that match every where pair; only those in
     * the teacher's courses unless teacherID is null (the head teacher sees all).
     */
    private List<JsonObject> visibleResults(JsonObject p, int classID, Integer teacherID) {
        String dateTime = p.has("dateTime") ? p.get("dateTime").getAsString() : null;
        JsonObject where = p.has("where") ? p.getAsJsonObject("where") : new JsonObject();
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject r : records("results")) {
            boolean visible = find("students", r.get("StudentID")).get("ClassID").getAsInt() == classID
                    && (teacherID == null || find("courses", r.get("CourseID")).get("TeacherID").getAsInt() == teacherID)
                    && (dateTime == null || r.get("ExamDate").getAsString().compareTo(dateTime) <= 0);
            for (Map.Entry<String, JsonElement> pair : where.entrySet())
                visible &= r.has(pair.getKey()) && r.get(pair.getKey()).getAsString().equals(pair.getValue().getAsString());
            if (visible)
                results.add(r);
        }
        return results;
    }

    /** A result with its student's and course's names and the course's credit. */
    private JsonObject resultRow(JsonObject r) {
        JsonObject row = r.deepCopy(), course = find("courses", r.get("CourseID"));
        row.add("StudentName", find("students", r.get("StudentID")).get("StudentName"));
        row.add("CourseName", course.get("CourseName"));
        row.add("CourseCredit", course.get("CourseCredit"));
        row.add("CoursePropertyCourseID", r.get("CourseID"));
        return row;
    }

    private List<JsonObject> records(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name))
            list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String name, JsonElement sysID) {
        for (JsonElement record : data.getAsJsonArray(name))
            if (record.getAsJsonObject().get("SysID").equals(sysID))
                return record.getAsJsonObject();
        throw new IllegalArgumentException(name + " has no " + sysID);
    }
}
