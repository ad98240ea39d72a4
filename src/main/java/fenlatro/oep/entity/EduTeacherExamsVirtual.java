/*
 * Exam notice data parsed from service JSON, plus a day countdown. The countdown picks one date
 * per exam, cuts both dates to local midnight and rounds the gap to whole days. Getters are
 * read-only, so every value comes from parsing.
 */
package fenlatro.oep.entity;

import java.util.Calendar;
import java.util.Date;

/**
 * 教师的考试通知
 */
public class EduTeacherExamsVirtual {
    private String ExamName;
    private String CourseName;
    private String ClassName;
    private String ExamLocationAddress;
    private String ExamPlatformName;
    private String ExamPlatformPickListItem1;
    private String ResponsibleTeacherName;
    private Integer FormativeExamID;
    private Date FormativeExamDate;
    private Date ExamDate;
    private Date StartTime;
    private Date EndTime;

    public String getExamName() {
        return ExamName;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getExamLocationAddress() {
        return ExamLocationAddress;
    }

    public String getExamPlatformName() {
        return ExamPlatformName;
    }

    public String getExamPlatformPickListItem1() {
        return ExamPlatformPickListItem1;
    }

    public String getResponsibleTeacherName() {
        return ResponsibleTeacherName;
    }

    public Integer getFormativeExamID() {
        return FormativeExamID;
    }

    public Date getFormativeExamDate() {
        return FormativeExamDate;
    }

    public Date getExamDate() {
        return ExamDate;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    /**
     * 从 now 当天到考试当天（有形成性考试时为其日期）相差的天数：当天 0，前一天 1，考后为负；任一日期为空时 -1
     */
    public long getDistanceDay(Date now) {
        // A null, zero or negative FormativeExamID falls back to ExamDate. A positive ID uses
        // FormativeExamDate even when that date is null, which then gives -1.
        Date examDate = FormativeExamID != null && FormativeExamID > 0 ? FormativeExamDate : ExamDate;
        // This -1 is the same value an exam dated the day before now returns.
        if (now == null || examDate == null)
            return -1;
        // Rounding absorbs 23- or 25-hour daylight-saving days. For example, now 2026-05-10 08:00
        // and an exam at 2026-05-13 09:00 have midnights 259200000 ms apart, which gives 3.
        return Math.round((startOfDay(examDate) - startOfDay(now)) / 86400000.0);
    }

    /**
     * Local midnight of the given instant, in the default time zone.
     */
    private static long startOfDay(Date date) {
        // A fresh Calendar on each call, with the default zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
