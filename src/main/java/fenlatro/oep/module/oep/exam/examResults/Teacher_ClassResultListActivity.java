/*
 * Shows a teacher the classes whose exam results they can see, as a paged, filterable,
 * pull-to-refresh list whose class rows expand into per-course exam results. onRefresh resets
 * paging and, after a short delay, GetData starts TaskTeacherExamResultClass, which turns each
 * page of classes into parent rows and updates the counters that onLoadMoreRequested compares
 * before asking for the next page. Tapping a class row with no children starts
 * TaskTeacherExamResultsGroupByCourse; the tapped row is kept in the shared fields e and pos so
 * the task can attach child rows and expand it. TaskFilter loads the filter groups once, and the
 * popup's OK handler rebuilds selectedFilters, which both queries send, then refreshes.
 */
package fenlatro.oep.module.oep.exam.examResults;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.android.commonutilities.utilities.Logger;
import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.R;
import fenlatro.oep.adapter.Teacher_ClassResultListAdapter;
import fenlatro.oep.bll.EduClassesBLL;
import fenlatro.oep.bll.EduExamResultsBLL;
import fenlatro.oep.bll.StdSystemBLL;
import fenlatro.oep.component.SuperToolbar;
import fenlatro.oep.entity.EduClassesVirtual;
import fenlatro.oep.entity.EduExamResultsVirtual;
import fenlatro.oep.entity.ExpParent.ExParentEduClassResult;
import fenlatro.oep.entity.FilterItemInfo;
import fenlatro.oep.entity.PagingInfo;
import fenlatro.oep.entity.SchoolYearMonthInfo;
import fenlatro.oep.entity.TeacherDetailsVirtual;
import fenlatro.oep.entity.UserSettingInfo;
import fenlatro.oep.entity.enums.FilterContentType;
import fenlatro.oep.manager.FastScrollLinearLayoutManager;
import fenlatro.oep.module.base.BaseActivity;
import fenlatro.oep.utils.CommonHelper;
import fenlatro.oep.utils.SharedPreferencesHelper;
import fenlatro.oep.view.FilterPopupWindow;
import fenlatro.oep.view.dialog.LoadingDialog;

/**
 * Serves as its own swipe-refresh listener and as the adapter's load-more listener, so both
 * gestures come back into onRefresh and onLoadMoreRequested.
 */
public class Teacher_ClassResultListActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
{
    private Teacher_ClassResultListAdapter adapter;

    private String TAG = "Teacher_ClassResultListActivity";
    private Date serverTime = null;
    /**
     * One-based page number: onRefresh sets it back to 1, and it goes up only in
     * onLoadMoreRequested, just before GetData.
     */
    private int iPageIndex = 1;
    private int iPageSize = 20;
    /**
     * Stays 0 unless the saved user settings hold a teacher record with a SysID; it is sent as a
     * string to the class query and compared with each class's head teacher ID.
     */
    private int TeacherID = 0;
    private EduClassesBLL eduClasses = new EduClassesBLL();
    private EduExamResultsBLL eduExamResults = new EduExamResultsBLL();
    private StdSystemBLL SystemBLL = new StdSystemBLL();
    /**
     * Set when a class page comes back null; until the next onRefresh, further load-more requests
     * report failure instead of fetching.
     */
    private boolean isErr;
    /**
     * Maps each filter group's value to the value of its checked option; both background queries
     * pass it to the server.
     */
    private HashMap<String, Object> selectedFilters = new HashMap<String, Object>();
    private ArrayList<FilterItemInfo> resultFilters = new ArrayList<>();

    private TaskTeacherExamResultClass taskTeacherExamResultClass;
    private TaskTeacherExamResultsGroupByCourse taskTeacherExamResultsGroupByCourse;


    private View errorView;
    private View notDataView;
    /**
     * v, pos and e record the class row tapped last; the course-results task writes into e and at
     * pos when it finishes, so they must still point at that row until then.
     */
    private View v;
    private int pos;
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.title)
    private LinearLayout title;
    private LoadingDialog dialog;
    /**
     * True while the course-results task runs; class-row taps in that time only show a toast.
     */
    private boolean mLoadStudent = false;
    private boolean isLoading = false;
    private ExParentEduClassResult e;


    @ViewInject(R.id.SwipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.top_imageview)
    private ImageView toTopBtn;
    @ViewInject(R.id.shadow)
    private LinearLayout shadow;
    @ViewInject(fenlatro.oep.guangdong.huizhou.production.R.id.recyclerView)
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    @ViewInject(fenlatro.oep.guangdong.huizhou.production.R.id.toolbar)
    private SuperToolbar toolbar;
    @ViewInject(fenlatro.oep.guangdong.huizhou.production.R.id.img_condition)
    private ImageView img_condition;


    @ViewInject(fenlatro.oep.guangdong.huizhou.production.R.id.img_filter)
    private ImageView img_filter;
    @ViewInject(fenlatro.oep.guangdong.huizhou.production.R.id.tv_title)
    private TextView title_tv;

    private boolean mLoadMoreEndGone = false;
    /**
     * TOTAL_COUNTER comes from the server's total in the class query, and CUR_COUNTER is counted
     * from the adapter after each load; onLoadMoreRequested compares the two.
     */
    private int TOTAL_COUNTER = 0;
    private int CUR_COUNTER = 0;
    /**
     * Delay in milliseconds between a refresh request and the start of the fetch.
     */
    private int delayMillis = 800;


    SchoolYearMonthInfo schoolYearMonthInfo=new SchoolYearMonthInfo();

    /**
     * Class rows the user has tapped, in tap order; the condition button collapses each of them
     * and then empties the list. A row tapped more than once appears more than once.
     */
    private List<ExParentEduClassResult> positionParentItem=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_classresultlist);
        // Fills every @ViewInject field, so every view call below must come after this line.
        x.view().inject(this);
        dialog = new LoadingDialog(this,getResources().getString(R.string.loading));
        //拿到activity的toolBar
        setSupportActionBar(toolbar);
        //拿到ActionBar显示并设置标题
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(null);
        title_tv.setText(R.string.teacher_studentresultlist);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Reads the saved user settings as a teacher profile; each link of the chain is
        // null-checked before TeacherID is read.
        UserSettingInfo userSettingInfo = (UserSettingInfo) SharedPreferencesHelper.GetSharedPreferences(new JSONTypeToken<UserSettingInfo<TeacherDetailsVirtual>>() {
        }.getType());
        if (userSettingInfo != null && userSettingInfo.getUserInfo() != null && ((TeacherDetailsVirtual) userSettingInfo.getUserInfo()).getStdTeachers() != null &&
                ((TeacherDetailsVirtual) userSettingInfo.getUserInfo()).getStdTeachers().getSysID() != null)
            TeacherID = ((TeacherDetailsVirtual) userSettingInfo.getUserInfo()).getStdTeachers().getSysID();

        // Filter conditions are loaded once, when the screen is created; the task is started only
        // if none is in flight.
        if (taskFilter == null || taskFilter.getStatus() == CustomAsyncTask.Status.FINISHED) {
            taskFilter = new TaskFilter();
            AddTask(taskFilter);
            ExecutePendingTask();
        }

        // initAdapter must run before onRefresh, which calls adapter.setEnableLoadMore right away.
        twoclick();
        initAdapter();
        onRefresh();

        img_condition.setVisibility(View.VISIBLE);
        img_condition.setBackground(getResources().getDrawable(R.drawable.selector_schedule_exp));
        img_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks each remembered row up by identity in the adapter's current data, so
                // collapse works on its present position, which expanding other rows may have
                // moved.
                for(int i=0;i< positionParentItem.size();i++){
                    ExParentEduClassResult e =  positionParentItem.get(i);
                    int pos=adapter.getData().indexOf(e);
                    adapter.collapse(pos);
                }
                positionParentItem.clear();

            }
        });
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        TOTAL_COUNTER = 0;
        iPageIndex = 1;
        isErr = false;
        // The spinner and the fetch start only after delayMillis; load-more stays off until then,
        // so a scroll cannot start a second page during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                GetData();
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while this method decides, and turned back on at its end.
        mSwipeRefreshLayout.setEnabled(false);
        // Counts every adapter row, expanded result rows included; fewer rows than one page means
        // the first page was short and there is nothing more to fetch.
        if (adapter.getData().size() < iPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(true);
        } else {
            // CUR_COUNTER is the number of class rows after the last load, and TOTAL_COUNTER is
            // the server's total. When the first has caught up with the second, paging stops.
            if (CUR_COUNTER >= TOTAL_COUNTER) {
                //数据全部加载完毕
                adapter.loadMoreEnd(mLoadMoreEndGone);
            } else {
                if (!isErr) {
                    // While a fetch (a refresh, say) still runs, the page index stays; that fetch
                    // releases the footer and the next scroll asks again.
                    if (taskTeacherExamResultClass.getStatus() == CustomAsyncTask.Status.FINISHED) {
                        iPageIndex++;
                        GetData();
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Starts the class-page task only if none exists or the last one has finished, so taps and
     * scrolls during a fetch do not queue a second one.
     */
    private void GetData() {

        if (taskTeacherExamResultClass == null || taskTeacherExamResultClass.getStatus() == CustomAsyncTask.Status.FINISHED) {
            taskTeacherExamResultClass = new TaskTeacherExamResultClass();
            AddTask(taskTeacherExamResultClass);
            ExecutePendingTask();
        }
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data; the first class page is given to it through setNewData.
        adapter = new Teacher_ClassResultListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);//上拉加载监听
        adapter.openLoadAnimation(4);//打开加载动画
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // Kept in a field because the scroll listener asks it for the first visible position and
        // its view.
        mLayoutManager = new FastScrollLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the scrolled distance as item height times first visible position
                // minus that view's top, so it assumes rows of equal height. Example: height 120,
                // position 3, top -40 gives 400, which tints the shadow but keeps the top button
                // hidden.
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // findViewByPosition returns null when no view is laid out at that position; the
                // exception this causes is caught and logged below.
                View firstView = mLayoutManager.findViewByPosition(firstVisibleItem);
                try {
                    int itemHeight = firstView.getHeight();
                    int scrollYindex = itemHeight * firstVisibleItem - firstView.getTop();
                    if (scrollYindex > 1) {
                        shadow.setBackgroundColor(getResources().getColor(R.color.white5));
                    } else {
                        shadow.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    if (scrollYindex > 1000) {
                        toTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        toTopBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.getInstance().e(e);
                }
            }
        });

        //点击返回顶部的按钮
        toTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // recyclerView的Item的点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row view's tag holds its item type: 0 is a class row, 1 is an exam result
                // row; any other tag falls through the switch and does nothing.
                int type = (int) view.getTag();
                switch (type){
                    case 0 :
                        if(mLoadStudent){
                            Toast.makeText(Teacher_ClassResultListActivity.this,R.string.applyExam_loading,Toast.LENGTH_SHORT).show();
                        }else {

                            v = view;
                            pos = position;
                            e = (ExParentEduClassResult) adapter.getData().get(position);

                            // The row is remembered before its results are loaded, so the
                            // condition button can collapse it later.
                            positionParentItem.add(e);
                            // Only a class with no children yet goes to the server; a class that
                            // already has them just toggles open or shut.
                            if(e.getSubItems()==null|| e.getSubItems().size()==0){

                                //查询班级下学生的所有考试成绩
                                Integer classID = e.getSysID();
                                Integer insID = e.getHeadTeacherID();
                                String idteacher = "";
                                // 非班主任老师
                                if(insID==null||insID<=0 || TeacherID !=insID ){
                                    idteacher += TeacherID;
                                    // 班主任老师
                                }else if (insID!=null &&insID.equals(TeacherID)) {
                                    idteacher = "";
                                }
                                String idclass = "";
                                idclass += classID;



                                if ( !isLoading && taskTeacherExamResultsGroupByCourse ==null || taskTeacherExamResultsGroupByCourse.getStatus() == CustomAsyncTask.Status.FINISHED) {
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    isLoading = true;
                                    mLoadStudent = true;
                                    // The IDs are passed as strings, and the query runs in the
                                    // background with the shared filters.
                                    taskTeacherExamResultsGroupByCourse = new TaskTeacherExamResultsGroupByCourse(idteacher, idclass);
                                    AddTask(taskTeacherExamResultsGroupByCourse);
                                    ExecutePendingTask();
                                }


                            }else {
                                //进行判断是展开或者收缩
                                if (e.isExpanded()) {
                                    adapter.collapse(pos);
                                } else {
                                    adapter.expand(pos);
                                }
                            }
                        }
                        break;
                    case 1 :
                        // A result row opens the detail screen with its result, course and student
                        // IDs under the keys ExamResultID, CourseID and StudentID.
                        EduExamResultsVirtual eExamResults =  (EduExamResultsVirtual) adapter.getData().get(position);

                        int examResultID = eExamResults.getSysID();
                        int courseID = eExamResults.getCoursePropertyCourseID();
                        int studentID = eExamResults.getStudentID();

                        Intent intent = new Intent(Teacher_ClassResultListActivity.this, Student_QueryResultsInforActivity.class);
                        Bundle args = new Bundle();
                        args.putInt("ExamResultID", examResultID);
                        args.putInt("CourseID",courseID);
                        args.putInt("StudentID",studentID);
                        intent.putExtras(args);
                        startActivity(intent);

                        break;
                }
            }
        });

    }

    /**
     * 开启双击返回顶部
     */
    private void twoclick() {
        toolbar.setOnTwoTapListener(new SuperToolbar.OnTwoTapListener() {
            @Override
            public void onTwoTap() {
                mRecyclerView.smoothScrollToPosition(0);//两击事件
            }
        });
    }


    /**
     * 加载筛选品条件
     */
    private TaskFilter taskFilter;
    private FilterPopupWindow popupWindow;

    /**
     * Asks for the filter conditions of the teacher's student results list only when the network
     * is up; otherwise it returns null.
     */
    private class TaskFilter extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            StdSystemBLL ss = new StdSystemBLL();
            if (IsNetWorkConnected()) {
               return ss.GetContentFilterConditions(FilterContentType.TeacherStudentExamResultsList);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            resultFilters = (ArrayList<FilterItemInfo>) obj;
            // The popup and the filter button's toggle handler exist only when at least one filter
            // group came back, yet the button is made visible in every case.
            if (resultFilters != null && resultFilters.size() > 0) {
                RemoveTask(this);
                popupWindow = new FilterPopupWindow(Teacher_ClassResultListActivity.this,resultFilters,onItemClick,selectedFilters);
                img_filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            popupWindow.showFilterPopup(toolbar);
                        }
                    }
                });
            }
            img_filter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * popUpWindow的确定按钮
     */
    View.OnClickListener onItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    selectedFilters.clear();
                    for (int i = 0; i < resultFilters.size();i++){
                        for (int j = 0; j < resultFilters.get(i).getFilters().size();j++){
                            if(resultFilters.get(i).getFilters().get(j).isChecked()){
                                String value = resultFilters.get(i).getFilters().get(j).getValue();
                                // Keyed by the group's value, so when two options in one group are
                                // checked, the later one in the list replaces the earlier.
                                selectedFilters.put(resultFilters.get(i).getValue(),value);
                            }
                        }
                    }
                    popupWindow.dismiss();
                    onRefresh();
                    break;
            }
        }
    };

    /**
     * Loads one class's exam results grouped by course and hangs them under the tapped class row
     * e.
     */
    private class TaskTeacherExamResultsGroupByCourse extends CustomAsyncTask
    {
        String strInstructionTeacherID = "";
        String strClassID = "";

        public TaskTeacherExamResultsGroupByCourse(String teacherID, String classID)
        {
            strInstructionTeacherID = teacherID;
            strClassID = classID;
        }

        @Override
        protected Object doInBackground(Object[] os) {
            if (IsNetWorkConnected())
            {
                // The server time is fetched just before each query and passed along with it.
                Date dateTime = SystemBLL.GetServerTime();
                return eduExamResults.GetTeacherExamResultsGroupByCoursePageListWhere(selectedFilters,strInstructionTeacherID, strClassID, dateTime);
            }
            return null;
        }

        /**
         * When the task is cancelled, the dialog closes and class taps work again; isLoading is
         * not reset here.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mLoadStudent = false;
            dialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            dialog.dismiss();
            ArrayList<EduExamResultsVirtual> list = (ArrayList<EduExamResultsVirtual>) o;

            if (list != null) {
                // A child entry of item type 3 is added first, ahead of the results, so it leads
                // the expanded group.
                EduExamResultsVirtual e1 = new EduExamResultsVirtual();
                e1.setItemType(3);
                e.addSubItem(e1);

                for (int j = 0; j < list.size(); j++) {
                    EduExamResultsVirtual ce = list.get(j);
                    // Each result is marked type 1, which the click handler treats as a result row
                    // that opens the detail screen.
                    ce.setItemType(1);
                    e.addSubItem(ce);
                }

                        // Puts the row back at the position stored at tap time and redraws the
                        // whole list so the new children show.
                        adapter.getData().set(pos, e);
                        adapter.notifyDataSetChanged();
                    }

            // The row is opened or shut by its current state once the children are in place; a row
            // loaded for the first time is normally shut, so it opens.
            if (e.isExpanded()) {
                adapter.collapse(pos);
            } else {
                adapter.expand(pos);
            }


            mLoadStudent = false;
            isLoading = false;
        }
    }


    /**
     * Loads one page of the teacher's classes with the shared filters and the current iPageIndex
     * and iPageSize; the server's total count goes into TOTAL_COUNTER.
     */
    private class TaskTeacherExamResultClass extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            if (IsNetWorkConnected()) {
                // The current school year and month are kept for the term worked out for each
                // class in onPostExecute.
                schoolYearMonthInfo = SystemBLL.GetSchoolYearMonth();

                Date dateTime = SystemBLL.GetServerTime();
                PagingInfo<ArrayList<EduClassesVirtual>> pagingInfo = eduClasses.GetTeacherExamResultClassPageListWhere(selectedFilters, "" + TeacherID, dateTime, iPageIndex, iPageSize);
                // Null is returned when the network is down, the call fails or the page has no
                // content, and onPostExecute shows that as the error view.
                if (pagingInfo != null && pagingInfo.getContent() != null) {
                    TOTAL_COUNTER = pagingInfo.getTotalCount();
                    return pagingInfo.getContent();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ArrayList<EduClassesVirtual> listEduClassAll = (ArrayList<EduClassesVirtual>) o;

            if (listEduClassAll == null) {
                isErr = true;
                adapter.setEmptyView(errorView);
            } else {
                // An empty first page clears the list and shows the no-data view; an empty later
                // page adds nothing.
                if (iPageIndex == 1 && listEduClassAll.size() == 0) {
                    adapter.setEmptyView(notDataView);
                    adapter.setNewData(null);
                } else {
                    List<ExParentEduClassResult> list=new ArrayList<>();

                    // 添加listview子标题的布局
                    if(iPageIndex==1){
                        title.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < listEduClassAll.size(); i++) {

                        EduClassesVirtual eduClassesVirtual = listEduClassAll.get(i);

                        //用于班级
                        ExParentEduClassResult expEduClass = new ExParentEduClassResult();

                        expEduClass.setSysID(eduClassesVirtual.getSysID());
                        expEduClass.setClassName(eduClassesVirtual.getClassName());
                        expEduClass.setHeadTeacherID(eduClassesVirtual.getHeadteacher());
                        expEduClass.setHeadTeacherName(eduClassesVirtual.getHeadteacherName());
                        // The term shown for the class comes from its enrolment year and month
                        // together with the current school year and month.
                        expEduClass.setClassTerm(CommonHelper.GetSchoolTerm(eduClassesVirtual.getMajoringRuleEnrolYear(), eduClassesVirtual.getMajoringRuleEnrolMonth(), schoolYearMonthInfo.getCurrent().getSchoolYear(), schoolYearMonthInfo.getCurrent().getSchoolMonth()));
                        expEduClass.setEnrolledExamCourseCount(eduClassesVirtual.getEnrolledExamCourseCount());
                        expEduClass.setEnrolledExamStudentCount(eduClassesVirtual.getEnrolledExamStudentCount());
                        // Type 0 is the tag the click handler reads as a class row that can be
                        // expanded.
                        expEduClass.setItemType(0);

                        list.add(expEduClass);

                    }

                    // Page 1 scrolls to the top and replaces the list, which drops every expanded
                    // child; later pages are appended.
                    if (iPageIndex == 1) {
                        if (list != null && list.size() >= 0) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                }

            }

            // The paging end check compares this count with TOTAL_COUNTER, so expanded result
            // rows are not counted.
            CUR_COUNTER = 0;
            for (Object item : adapter.getData()) {
                if (item instanceof ExParentEduClassResult) CUR_COUNTER++;
            }
            // Stops the refresh spinner and frees the load-more footer whether the load worked or
            // failed, so the next scroll or pull can ask again.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            adapter.loadMoreComplete();
        }
    }



}
