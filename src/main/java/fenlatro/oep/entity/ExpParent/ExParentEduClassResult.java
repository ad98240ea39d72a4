/*
 * Class header row in an expandable multi-type list. The expandable base class keeps the child
 * result rows and the expanded state, and getItemType tells the list library which layout to use.
 * Unlike the parsed entities, every field here has a setter, so callers build these rows from
 * other data.
 */
package fenlatro.oep.entity.ExpParent;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import fenlatro.oep.entity.EduExamResultsVirtual;

/**
 * 成绩列表中的班级行（类型 0），展开后是班级学生的成绩
 */
public class ExParentEduClassResult extends AbstractExpandableItem<EduExamResultsVirtual> implements MultiItemEntity {
    /**
     * Starts at 0 and must be set by whoever builds the row, because the adapter picks the layout
     * from it.
     */
    private int itemType;
    private Integer SysID;
    private String ClassName;
    /**
     * Boxed like the other fields, so each can stay null when not known.
     */
    private Integer HeadTeacherID;
    private String HeadTeacherName;
    private Integer ClassTerm;
    private Integer EnrolledExamCourseCount;
    private Integer EnrolledExamStudentCount;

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

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public Integer getHeadTeacherID() {
        return HeadTeacherID;
    }

    public void setHeadTeacherID(Integer headTeacherID) {
        HeadTeacherID = headTeacherID;
    }

    public String getHeadTeacherName() {
        return HeadTeacherName;
    }

    public void setHeadTeacherName(String headTeacherName) {
        HeadTeacherName = headTeacherName;
    }

    public Integer getClassTerm() {
        return ClassTerm;
    }

    public void setClassTerm(Integer classTerm) {
        ClassTerm = classTerm;
    }

    public Integer getEnrolledExamCourseCount() {
        return EnrolledExamCourseCount;
    }

    public void setEnrolledExamCourseCount(Integer enrolledExamCourseCount) {
        EnrolledExamCourseCount = enrolledExamCourseCount;
    }

    public Integer getEnrolledExamStudentCount() {
        return EnrolledExamStudentCount;
    }

    public void setEnrolledExamStudentCount(Integer enrolledExamStudentCount) {
        EnrolledExamStudentCount = enrolledExamStudentCount;
    }
}
