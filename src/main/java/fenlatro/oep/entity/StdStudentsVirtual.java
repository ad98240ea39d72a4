/*
 * Read-only classmate row parsed from JSON: name, spelled name, phone and avatar path.
 */
package fenlatro.oep.entity;

/**
 * 同学录中的学生
 */
public class StdStudentsVirtual {
    private String StudentName;
    /**
     * The classmate list groups its header letters by this value. The test expects C for chen and
     * # for a spelling that starts with a digit.
     */
    private String StudentNameSpell;
    private String Mobile;
    private String ImageFile;

    public String getStudentName() {
        return StudentName;
    }

    public String getStudentNameSpell() {
        return StudentNameSpell;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getImageFile() {
        return ImageFile;
    }
}
