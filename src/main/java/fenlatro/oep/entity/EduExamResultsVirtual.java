/*
 * One exam-result row for multi-type lists. Gson fills the data fields from JSON keys of the same
 * names, and the adapter library reads getItemType to pick the row layout. The item type stays 0
 * unless setItemType is called or the JSON carries an itemType key, so code that builds a list
 * must set it for each row.
 */
package fenlatro.oep.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 学生某课程的考试成绩（列表类型 1），类型 3 为子标题行
 */
public class EduExamResultsVirtual implements MultiItemEntity {
    /**
     * The only field with a setter. The others are fixed once parsed.
     */
    private int itemType;
    private Integer SysID;
    private Integer StudentID;
    private String StudentName;
    private Integer CourseID;
    private Integer CoursePropertyCourseID;
    private String CourseName;
    /**
     * BigDecimal keeps the credit exactly as sent, with no binary floating-point rounding.
     */
    private BigDecimal CourseCredit;
    private Integer DegreeExamID;
    /**
     * Kept as BigDecimal for the same reason. A missing score stays null.
     */
    private BigDecimal ExamResult;
    private Integer UnifiedExamResultID;
    private String UnifiedExamResultName;
    private String OverallGrade;
    private Integer ExamResultCount;
    /**
     * Parsed with the Gson date format of whoever reads the JSON. In BaseBLL that is yyyy-MM-dd
     * HH:mm:ss.
     */
    private Date ExamDate;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Integer getSysID() {
        return SysID;
    }

    public Integer getStudentID() {
        return StudentID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public Integer getCourseID() {
        return CourseID;
    }

    public Integer getCoursePropertyCourseID() {
        return CoursePropertyCourseID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public BigDecimal getCourseCredit() {
        return CourseCredit;
    }

    public Integer getDegreeExamID() {
        return DegreeExamID;
    }

    public BigDecimal getExamResult() {
        return ExamResult;
    }

    public Integer getUnifiedExamResultID() {
        return UnifiedExamResultID;
    }

    public String getUnifiedExamResultName() {
        return UnifiedExamResultName;
    }

    public String getOverallGrade() {
        return OverallGrade;
    }

    public Integer getExamResultCount() {
        return ExamResultCount;
    }

    public Date getExamDate() {
        return ExamDate;
    }
}
