/*
 * A read-only class row that Gson fills from the service reply. Field names must match the JSON
 * keys exactly, so renaming a field leaves it null. There are no setters, so values come only from
 * parsing.
 */
package fenlatro.oep.entity;

/**
 * 班级（含教师可见的参考课程数和学生数）
 */
public class EduClassesVirtual {
    /**
     * Every field is boxed, so a key missing from the JSON stays null instead of becoming 0.
     */
    private Integer SysID;
    private String ClassName;
    private Integer Headteacher;
    private String HeadteacherName;
    private Integer MajoringRuleEnrolYear;
    private Integer MajoringRuleEnrolMonth;
    private Integer EnrolledExamCourseCount;
    private Integer EnrolledExamStudentCount;

    public Integer getSysID() {
        return SysID;
    }

    public String getClassName() {
        return ClassName;
    }

    public Integer getHeadteacher() {
        return Headteacher;
    }

    public String getHeadteacherName() {
        return HeadteacherName;
    }

    public Integer getMajoringRuleEnrolYear() {
        return MajoringRuleEnrolYear;
    }

    public Integer getMajoringRuleEnrolMonth() {
        return MajoringRuleEnrolMonth;
    }

    public Integer getEnrolledExamCourseCount() {
        return EnrolledExamCourseCount;
    }

    public Integer getEnrolledExamStudentCount() {
        return EnrolledExamStudentCount;
    }
}
