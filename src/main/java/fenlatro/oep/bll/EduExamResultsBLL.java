/*
 * Wraps two exam-result service calls. Both parse into a list of result rows, share one list Type,
 * and return null on any failure.
 */
package fenlatro.oep.bll;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import fenlatro.oep.entity.EduExamResultsVirtual;

public class EduExamResultsBLL extends BaseBLL {
    /**
     * Built once, because both calls expect the same generic list type.
     */
    private static final Type LIST_TYPE = new TypeToken<ArrayList<EduExamResultsVirtual>>() {
    }.getType();

    /**
     * 班级学生按课程分组的成绩；teacherID 为空时（班主任）包含所有课程
     */
    public ArrayList<EduExamResultsVirtual> GetTeacherExamResultsGroupByCoursePageListWhere(HashMap<String, Object> where, String teacherID, String classID, Date dateTime) {
        // The date is sent in BaseBLL's shared Gson date format. A null argument is still a map
        // entry, and how it is written is up to Gson's settings.
        return Post("GetTeacherExamResultsGroupByCoursePageListWhere", LIST_TYPE,
                "where", where, "teacherID", teacherID, "classID", classID, "dateTime", dateTime);
    }

    /**
     * 学生某课程的所有成绩，最近的在前
     */
    public ArrayList<EduExamResultsVirtual> GetStudentCourseExamResults(int studentID, int courseID) {
        // The two IDs are boxed into the parameter map and go out as JSON numbers.
        return Post("GetStudentCourseExamResults", LIST_TYPE, "studentID", studentID, "courseID", courseID);
    }
}
