/*
 * Drives the teacher's class-results screen under Robolectric against a local HTTP service, which
 * is started on the app's service port before each test and stopped after it. Each test opens the
 * screen for one teacher ID through TestSupport.open. It then acts on the screen with taps,
 * scrolls, refresh calls and clicks, and reads the list back as rows of texts joined by " | ".
 * Several tests stop or restart the service partway through, so the order of steps inside a test
 * matters.
 */
package fenlatro.oep;

import static fenlatro.oep.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenlatro.oep.module.oep.exam.examResults.Student_QueryResultsInforActivity;
import fenlatro.oep.module.oep.exam.examResults.Teacher_ClassResultListActivity;

@RunWith(RobolectricTestRunner.class)
public class ClassResultListActivityTest {
    /**
     * The text the screen shows when a load fails, both on the paging footer row and as the
     * whole-list error view; it is compared against whole rows.
     */
    private static final String ERROR = "加载失败，点击重试";

    @Before
    public void setUp() throws Exception {
        // startService first stops any running service, so each test starts from the unchanged
        // default data.
        startService(data());
    }

    @After
    public void tearDown() {
        // This is also needed when a test has stopped or restarted the service itself; stopService
        // accepts a service that is already stopped.
        stopService();
    }

    /** Opens the screen for teacher 9, who heads 45 more classes than the stand-in's data holds. */
    private static Teacher_ClassResultListActivity openManyClasses() throws Exception {
        JsonObject data = data();
        // Adds classes with SysIDs 101 to 145, all headed by teacher 9; the lenient parser accepts
        // the unquoted keys and single quotes.
        for (int i = 1; i <= 45; i++)
            data.getAsJsonArray("classes").add(JsonParser.parseString("{SysID:" + (100 + i) + ",ClassName:'班级" + i + "',Headteacher:9}").getAsJsonObject());
        // The service is restarted with the enlarged data before the screen opens, so the screen's
        // first request already sees all 45 classes.
        startService(data);
        return open(9);
    }

    private static int count(Teacher_ClassResultListActivity activity) {
        // This is the adapter's count, not the laid-out rows: data rows plus one footer row while
        // load-more shows one, so 20 classes give 21.
        return list(activity).getAdapter().getItemCount();
    }

    /** Scrolls to the last row until the list holds that many rows. */
    private static void scrollToEnd(Teacher_ClassResultListActivity activity, int rows) {
        // Showing the last row binds the footer, which posts one load-more request. The second
        // scroll reaches the new last row once the page has arrived, and the idle lets that layout
        // settle.
        list(activity).scrollToPosition(count(activity) - 1);
        waitUntil(() -> count(activity) >= rows);
        list(activity).scrollToPosition(count(activity) - 1);
        idle(500);
    }

    private static String lastRow(Teacher_ClassResultListActivity activity) {
        List<String> rows = rows(list(activity));
        return rows.get(rows.size() - 1);
    }

    private static void tapRow(Teacher_ClassResultListActivity activity, int position) {
        // findViewByPosition gives only a row that is laid out, so the caller must first scroll
        // the position into view.
        tap(list(activity).getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void opensWithTheTeachersClasses() {
        Teacher_ClassResultListActivity activity = open(2);
        List<String> rows = rows(list(activity));
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches("2025级会计1班 \\| 张老师 \\| [1-6] \\| 1 \\| 2"));
        assertTrue(rows.get(1), rows.get(1).matches("2024级计算机1班 \\| 李老师 \\| [1-6] \\| 2 \\| 2"));
        assertEquals("护理短训班 | (无) | 未知 | 1 | 1", rows.get(2));
        assertEquals("班级 | 班主任 | 学期 | 课程数 | 学生数", texts(activity.findViewById(R.id.title)));
        // a first page shorter than a page leaves pull-to-refresh usable
        assertTrue(activity.findViewById(R.id.SwipeRefreshLayout).isEnabled());
        assertTrue(rows(list(open(3))).contains("2019级行政管理班 | 王老师 | 已完成 | 1 | 1"));
    }

    @Test
    public void pagesToTheEndRefreshesAndFailsUntilRefreshed() throws Exception {
        Teacher_ClassResultListActivity activity = openManyClasses();
        // 21 is 20 classes plus the footer; in the next two lines, 41 is 40 classes plus the
        // footer, and 46 is all 45 plus the end footer.
        assertEquals(21, count(activity));
        scrollToEnd(activity, 41);
        scrollToEnd(activity, 46);
        assertEquals("没有更多数据", lastRow(activity));

        // Refreshing drops the later pages and goes back to the first 20 classes plus the footer.
        activity.onRefresh();
        waitLoaded(activity);
        assertEquals(21, count(activity));

        stopService();
        // With the service down, bringing the footer at position 20 into view starts a load that
        // fails and turns the footer into ERROR.
        list(activity).scrollToPosition(20);
        waitUntil(() -> ERROR.equals(lastRow(activity)));
        assertEquals(ERROR, lastRow(activity));
        // Restarts the service with the 45 classes; the second screen it opens is discarded.
        // Tapping the failed footer still leaves ERROR, and only onRefresh loads again.
        openManyClasses();
        tapRow(activity, 20);
        idle(500);
        assertEquals(ERROR, lastRow(activity));
        activity.onRefresh();
        waitLoaded(activity);
        // expanded rows do not count as classes: all 45 classes still load
        list(activity).scrollToPosition(0);
        idle(100);
        // Taps go from position 4 up to 0. Expanded rows are inserted below the tapped row, so the
        // untapped rows above it keep their positions. Here each expansion adds one row, taking
        // the count from 21 to 26.
        for (int i = 0; i < 5; i++) {
            tapRow(activity, 4 - i);
            int rows = 22 + i;
            waitUntil(() -> count(activity) == rows);
        }
        scrollToEnd(activity, 46);
        scrollToEnd(activity, 51);
        // 51 is 45 classes plus 5 expanded rows plus the footer row.
        assertEquals(51, count(activity));
    }

    @Test
    public void showsNoDataAndErrorViewsThatReloadOnTap() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, opening the screen shows only the error view; the saved network
        // info is put back before the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Teacher_ClassResultListActivity activity = open(2);
        assertEquals(asList(ERROR), rows(list(activity)));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ((ViewGroup) list(activity).getChildAt(0)).getChildAt(0).performClick();
        waitLoaded(activity);
        assertEquals(3, count(activity));

        stopService();
        // With the network present but the service down, the same error view appears.
        assertEquals(asList(ERROR), rows(list(open(2))));
        startService(data());
        // Teacher 7 heads no class, so the screen shows the no-data text instead.
        assertEquals(asList("暂无数据，点击刷新"), rows(list(open(7))));
    }

    @Test
    public void expandsAClassToItsResultsAndOpensTheDetail() {
        Teacher_ClassResultListActivity activity = open(2);
        tapRow(activity, 0);
        // The first tap starts loading the class's results behind a progress dialog; a tap on the
        // next row while loading only raises the wait toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapRow(activity, 1);
        assertEquals("正在加载，请稍候", ShadowToast.getTextOfLatestToast());
        // 6 is the 3 class rows plus a heading row plus two results.
        waitUntil(() -> count(activity) == 6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // teacher 2 does not head class 1: only his course
        assertEquals(asList("学生 | 课程 | 学分 | 成绩 | 次数", "陈明 | 计算机应用基础 | 3 | 72 | 2", "林芳 | 计算机应用基础 | 3 | 合格 | 1"),
                rows(list(activity)).subList(1, 4));

        // Row 2 is the first result. The started intent is replayed into the detail activity so
        // that its list of attempts can be read.
        tapRow(activity, 2);
        Student_QueryResultsInforActivity detail = Robolectric.buildActivity(Student_QueryResultsInforActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((ListView) detail.findViewById(R.id.lvResults)).getCount() > 0);
        assertEquals("学生成绩 | 陈明  计算机应用基础 | 2026-03-05    72    ◀ 本次 | 2026-01-12    58", texts(detail.findViewById(android.R.id.content)));

        stopService();
        // With the service down, the first tap collapses the class (6 to 3) and the second expands
        // it again (back to 6). The condition button then returns the list to the three class
        // rows.
        tapRow(activity, 0);
        idle(500);
        assertEquals(3, count(activity));
        tapRow(activity, 0);
        idle(500);
        assertEquals(6, count(activity));
        activity.findViewById(R.id.img_condition).performClick();
        idle(500);
        assertEquals(3, count(activity));
    }

    @Test
    public void theHeadTeacherSeesEveryCourse() {
        Teacher_ClassResultListActivity activity = open(1);
        tapRow(activity, 0);
        waitUntil(() -> count(activity) == 6);
        // Rows 2 to 5 are the four results across both courses. texts drops a blank score, so one
        // row has only four fields.
        assertEquals(asList("陈明 | 基础会计 | 4 | 85 | 1", "陈明 | 计算机应用基础 | 3 | 72 | 2", "林芳 | 基础会计 | 4 | 1", "林芳 | 计算机应用基础 | 3 | 合格 | 1"),
                rows(list(activity)).subList(2, 6));
    }

    @Test
    public void filtersTheClassesAndTheirResults() {
        Teacher_ClassResultListActivity activity = open(2);
        activity.findViewById(R.id.img_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup groups = (ViewGroup) popup.getContentView().findViewById(R.id.filter_container);
        assertEquals("考试类别 | 正式考试 | 补考", texts(groups));
        // Picks the third child of the filter container before OK applies the filter and reloads.
        groups.getChildAt(2).performClick();
        popup.getContentView().findViewById(R.id.ok).performClick();
        waitLoaded(activity);
        List<String> rows = rows(list(activity));
        // Two classes remain, with their course and student counts recounted under the filter; one
        // of them falls to 0 and 0.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith("| 1 | 1"));
        assertTrue(rows.get(1), rows.get(1).endsWith("| 0 | 0"));
        tapRow(activity, 0);
        waitUntil(() -> count(activity) == 4);
        // Under the filter the result shows 1 attempt, where the unfiltered list shows 2.
        assertEquals("陈明 | 计算机应用基础 | 3 | 72 | 1", rows(list(activity)).get(2));
    }

    @Test
    public void scrollsBackToTheTopAndLeaves() throws Exception {
        Teacher_ClassResultListActivity activity = openManyClasses();
        scrollToEnd(activity, 41);
        scrollToEnd(activity, 46);
        View shadow = activity.findViewById(R.id.shadow), toTop = activity.findViewById(R.id.top_imageview), toolbar = activity.findViewById(R.id.toolbar);
        // After all 45 classes are loaded, the loop checks both ways back to the top: the top
        // button and a double tap on the toolbar.
        for (View control : new View[]{toTop, toolbar}) {
            // Scrolling far down sets the shadow to white5 and shows the top button.
            list(activity).scrollBy(0, 10000);
            idle(100);
            assertEquals(activity.getResources().getColor(R.color.white5), ((ColorDrawable) shadow.getBackground()).getColor());
            assertEquals(View.VISIBLE, toTop.getVisibility());
            if (control == toTop) {
                toTop.performClick();
            } else {
                tap(toolbar);
                tap(toolbar);
            }
            // 200 frames of 16 ms, about 3.2 s of looper time, let the smooth scroll reach the
            // first row.
            for (int i = 0; i < 200; i++)
                idle(16);
            assertEquals(0, ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) shadow.getBackground()).getColor());
        }
        // The home item of the action bar finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
