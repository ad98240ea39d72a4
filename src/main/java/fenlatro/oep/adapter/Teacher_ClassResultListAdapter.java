/*
 * Drives an expandable grade list with three row kinds: a class summary parent (type 0), a
 * child-title row (type 3) and per-student course result rows (type 1). The list holds
 * MultiItemEntity objects, and each row's view type picks both its layout and the concrete class
 * convert casts to. A type-0 item must therefore be an ExParentEduClassResult, and a type-1 item
 * an EduExamResultsVirtual. The static GetCredit chooses which grade text a result row shows, and
 * it is public so other screens can show the same value.
 */
package fenlatro.oep.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import fenlatro.oep.R;
import fenlatro.oep.entity.EduExamResultsVirtual;
import fenlatro.oep.entity.ExpParent.ExParentEduClassResult;

/**
 * 成绩列表适配器
 */
public class Teacher_ClassResultListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "Teacher_ClassResultListAdapter";

    public Teacher_ClassResultListAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match what each item's getItemType returns; type 2 has no layout
        // registered here.
        addItemType(0,R.layout.teacher_classresultlist_item_resources_parent);
        addItemType(1,R.layout.teacher_classresultlist_item_resources_child);
        addItemType(3,R.layout.teacher_classresultlist_item_resources_child_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0://父级窗口
                // The row view's tag records its view type.
                helper.itemView.setTag(0);
                ExParentEduClassResult classResult = (ExParentEduClassResult) item;
                String termString=""; //年级学期名称
                // Term text works as follows: null or not positive gives "未知", 1 to 6 shows the
                // number itself, and above 6 shows "已完成". For example, term 4 shows "4" and term 8
                // shows "已完成".
                if (classResult.getClassTerm() != null && classResult.getClassTerm() > 0) {
                    if (classResult.getClassTerm() <= 6) {
                        termString +=classResult.getClassTerm();
                    }
                else
                    termString="已完成";
                }
                else
                    termString="未知";
                helper.setText(R.id.teacher_class_name, classResult.getClassName());
                // An empty or null head teacher name falls back to "(无)".
                helper.setText(R.id.teacher_classteacher_name, !TextUtils.isEmpty(classResult.getHeadTeacherName())?classResult.getHeadTeacherName():"(无)");
                helper.setText(R.id.teacher_current_date, termString);
                // Appending "" turns each count into text, so it is not passed to the int overload
                // of setText, which takes a string resource id.
                helper.setText(R.id.teacher_course_num, classResult.getEnrolledExamCourseCount()+"");
                helper.setText(R.id.teacher_student_num, classResult.getEnrolledExamStudentCount()+"");
                // The arrow follows the expansion state: up when expanded, down when collapsed.
                helper.setImageResource(R.id.result_expand, classResult.isExpanded() ? R.drawable.up : R.drawable.down);
                break;
            case 3://子标题
                helper.itemView.setTag(3);
                break;
            case 1://子窗口
                EduExamResultsVirtual examResults=(EduExamResultsVirtual)item;
                helper.itemView.setTag(1);
                // The grade column comes from GetCredit, so the list and any detail view format it
                // the same way.
                String credit=GetCredit(examResults);
                helper.setText(R.id.student_name, examResults.getStudentName())
                        .setText(R.id.course, examResults.getCourseName())
                        .setText(R.id.course_grade,examResults.getCourseCredit()+"")
                        .setText(R.id.course_testwhere,credit)
                        .setText(R.id.examresult_count,examResults.getExamResultCount()+"");
                break;
        }
    }

    /**
     * 成绩列显示的内容，明细页也按此显示
     */
    public static String GetCredit(EduExamResultsVirtual examResults) {
        // The checks run in order. A degree exam ID above 0 wins and shows the exam result, which
        // is empty if that result is null. Otherwise, a non-zero unified result ID with a course
        // ID above 0 shows the unified result name. Otherwise, the overall grade is shown if
        // present. For example, degree ID 0, unified ID 5 and course ID 12 give the unified name.
        // The result is an empty string when nothing applies.
        String credit="";
        //正式考试
        if(examResults.getDegreeExamID()!=null&&examResults.getDegreeExamID()>0)
        {
            if(examResults.getExamResult()!=null)
                credit=examResults.getExamResult().toString();
        }
        //阶段水平考试
        else if(examResults.getUnifiedExamResultID()!=null&&examResults.getCourseID()!=null&&examResults.getUnifiedExamResultID()!=0&&examResults.getCourseID()>0){
            credit=examResults.getUnifiedExamResultName();
        }
        else
        {
            //综合等级不为空
            if(examResults.getOverallGrade()!=null)
            {
                credit=String.valueOf(examResults.getOverallGrade());
            }
        }
        return credit;
    }
}
