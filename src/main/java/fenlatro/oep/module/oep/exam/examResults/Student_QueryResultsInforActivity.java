/*
 * Shows the result history for one student and course. onCreate reads the result, course and
 * student IDs from the intent extras, then starts a background task through BaseActivity's task
 * list. When the reply arrives, the header shows the names from the first row and the list gets
 * one line per exam. Offline and failed requests both end in the failure text.
 */
package fenlatro.oep.module.oep.exam.examResults;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.R;
import fenlatro.oep.adapter.Teacher_ClassResultListAdapter;
import fenlatro.oep.bll.EduExamResultsBLL;
import fenlatro.oep.entity.EduExamResultsVirtual;
import fenlatro.oep.module.base.BaseActivity;

/**
 * 学生某课程的成绩明细：学生和课程，以及每次考试的日期和成绩，点击进来的那一次做标记
 */
public class Student_QueryResultsInforActivity extends BaseActivity {
    /**
     * SysID of the result that opened this page. Each fetched row is compared with it to place the
     * marker.
     */
    private int examResultID;
    private int courseID;
    private int studentID;
    private TextView tvStudentCourse;
    private ListView lvResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_queryresultsinfor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.teacher_studentresultlist);
        tvStudentCourse = findViewById(R.id.tvStudentCourse);
        lvResults = findViewById(R.id.lvResults);
        // Placeholder text until the task finishes.
        tvStudentCourse.setText(R.string.loading);

        // A missing int key reads as 0.
        Bundle args = getIntent().getExtras();
        examResultID = args.getInt("ExamResultID");
        courseID = args.getInt("CourseID");
        studentID = args.getInt("StudentID");
        // Added before executing so that onDestroy can cancel the task if the page closes first.
        AddTask(new TaskStudentCourseResults());
        ExecutePendingTask();
    }

    private class TaskStudentCourseResults extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Offline gives null, which shows the same text as a failed request.
            if (IsNetWorkConnected())
                return new EduExamResultsBLL().GetStudentCourseExamResults(studentID, courseID);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Removed first, so the finished task no longer sits in the activity's list.
            RemoveTask(this);
            ArrayList<EduExamResultsVirtual> list = (ArrayList<EduExamResultsVirtual>) o;
            if (list == null) {
                tvStudentCourse.setText("加载失败");
                return;
            }
            ArrayList<String> lines = new ArrayList<>();
            for (EduExamResultsVirtual result : list) {
                // Each line is the date, four spaces, then whatever text
                // Teacher_ClassResultListAdapter.GetCredit gives for that result.
                String line = CommonConvertor.DateTimeToString(result.getExamDate(), "yyyy-MM-dd") + "    "
                        + Teacher_ClassResultListAdapter.GetCredit(result);
                // The matching row gets the extra marker text. Every other line is left as built.
                lines.add(result.getSysID() == examResultID ? line + "    ◀ 本次" : line);
            }
            // The header takes both names from the first row. An empty list shows the nothing
            // string and an empty list view.
            tvStudentCourse.setText(list.isEmpty() ? getString(R.string.nothing)
                    : list.get(0).getStudentName() + "  " + list.get(0).getCourseName());
            // The prepared strings are shown as plain one-line rows.
            lvResults.setAdapter(new ArrayAdapter<>(Student_QueryResultsInforActivity.this, android.R.layout.simple_list_item_1, lines));
        }
    }
}
