/*
 * Matches JSON that nests the teacher row under a StdTeachers key.
 */
package fenlatro.oep.entity;

/**
 * 登录教师的详细信息
 */
public class TeacherDetailsVirtual {
    private StdTeachersVirtual StdTeachers;

    public StdTeachersVirtual getStdTeachers() {
        return StdTeachers;
    }
}
