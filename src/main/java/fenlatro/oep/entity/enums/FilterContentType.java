/*
 * Sent to the service by constant name, so renaming a constant changes the request.
 */
package fenlatro.oep.entity.enums;

/**
 * 筛选条件所属的内容
 */
public enum FilterContentType {
    TeacherStudentExamResultsList
}
