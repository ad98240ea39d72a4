/*
 * Current school year and month. They sit one level down under Current to match the JSON shape,
 * and boxed fields leave missing values null.
 */
package fenlatro.oep.entity;

/**
 * 当前学年学期（秋季学期为 9 月，春季学期为 3 月）
 */
public class SchoolYearMonthInfo {
    private SchoolYearMonth Current;

    public SchoolYearMonth getCurrent() {
        return Current;
    }

    public static class SchoolYearMonth {
        private Integer SchoolYear;
        private Integer SchoolMonth;

        public Integer getSchoolYear() {
            return SchoolYear;
        }

        public Integer getSchoolMonth() {
            return SchoolMonth;
        }
    }
}
