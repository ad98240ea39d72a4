/*
 * Checks three display rules apart from the screen: the school term from enrolment and current
 * year and month, the score text chosen for one exam result, and the day countdown to an exam.
 * Fixtures are short JSON strings parsed by Gson into the app's entity classes.
 */
package fenlatro.oep;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.junit.Test;

import fenlatro.oep.adapter.Teacher_ClassResultListAdapter;
import fenlatro.oep.entity.EduExamResultsVirtual;
import fenlatro.oep.entity.EduTeacherExamsVirtual;
import fenlatro.oep.utils.CommonHelper;

public class RulesTest {
    /**
     * The date format matches the fixture strings, so date fields and the "now" strings parse as
     * dates.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

    private static String score(String json) {
        return Teacher_ClassResultListAdapter.GetCredit(gson.fromJson(json, EduExamResultsVirtual.class));
    }

    private static long days(String exam, String now) {
        // A null "now" is passed through as null rather than parsed.
        return gson.fromJson(exam, EduTeacherExamsVirtual.class).getDistanceDay(now == null ? null : gson.fromJson(now, Date.class));
    }

    @Test
    public void schoolTermCountsHalfYearsSinceEnrolment() {
        assertEquals(Integer.valueOf(1), CommonHelper.GetSchoolTerm(2025, 9, 2025, 9));
        // Each half year after the enrolment month adds one term: the same month gives 1, six
        // months later 2, a year later 3; a missing month gives null.
        assertEquals(Integer.valueOf(2), CommonHelper.GetSchoolTerm(2025, 9, 2026, 3));
        assertEquals(Integer.valueOf(3), CommonHelper.GetSchoolTerm(2025, 9, 2026, 9));
        assertNull(CommonHelper.GetSchoolTerm(2025, null, 2026, 9));
    }

    @Test
    public void scoreIsTheFormalResultElseTheStageLevelElseTheOverallGrade() {
        assertEquals("85.5", score("{DegreeExamID:1,ExamResult:85.5,UnifiedExamResultID:2,UnifiedExamResultName:'合格',CourseID:3}"));
        // A DegreeExamID with no ExamResult yields an empty text rather than falling through to
        // the later fields.
        assertEquals("", score("{DegreeExamID:1,UnifiedExamResultID:2,UnifiedExamResultName:'合格',CourseID:3,OverallGrade:'良'}"));
        // A DegreeExamID of 0 falls through to UnifiedExamResultName, and a CourseID of 0 falls
        // through to OverallGrade.
        assertEquals("合格", score("{DegreeExamID:0,UnifiedExamResultID:2,UnifiedExamResultName:'合格',CourseID:3,OverallGrade:'良'}"));
        assertEquals("良", score("{UnifiedExamResultID:2,UnifiedExamResultName:'合格',CourseID:0,OverallGrade:'良'}"));
        assertEquals("", score("{}"));
    }

    @Test
    public void countdownCountsCalendarDaysToTheExam() {
        String exam = "{ExamDate:'2026-05-13 00:10'}";
        // Only calendar days count: a later hour of the exam day gives 0, a minute before that
        // midnight gives 1, and two days after gives -2. A null "now" gives -1.
        assertEquals(0, days(exam, "'2026-05-13 23:00'"));
        assertEquals(1, days(exam, "'2026-05-12 23:59'"));
        assertEquals(-2, days(exam, "'2026-05-15 08:00'"));
        assertEquals(-1, days(exam, null));
        // A FormativeExamID makes FormativeExamDate the target, three days ahead, even though
        // ExamDate is today.
        assertEquals(3, days("{FormativeExamID:1,FormativeExamDate:'2026-05-16 00:00',ExamDate:'2026-05-13 00:00'}", "'2026-05-13 08:00'"));
    }
}
