/*
 * Read-only teacher row parsed from JSON.
 */
package fenlatro.oep.entity;

/**
 * 教师（同事录中的一行，也是登录教师的信息）
 */
public class StdTeachersVirtual {
    /**
     * Boxed, so a missing ID stays null.
     */
    private Integer SysID;
    private String TeacherName;
    private String TeacherNameSpell;
    private String Mobile;
    private String ImageFile;
    /**
     * The staff list shows this as the row's initial checkbox state.
     */
    private boolean Check;

    public Integer getSysID() {
        return SysID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherNameSpell() {
        return TeacherNameSpell;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public boolean isCheck() {
        return Check;
    }
}
