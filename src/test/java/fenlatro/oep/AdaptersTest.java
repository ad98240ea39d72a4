/*
 * Robolectric tests that put each adapter in a real RecyclerView inside a set-up activity and
 * compare the rows(list) text with the expected strings. They also check which drawable the avatar
 * loader leaves on an ImageView. Sample entities come from JSON parsed with a minute-precision
 * Gson. idle and waitUntil let layout and background work finish before the assertions run.
 */
package fenlatro.oep;

import static fenlatro.oep.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenlatro.oep.Interface.OnRecyclerItemClickListener;
import fenlatro.oep.adapter.Student_ClassmateAlumniAdapter;
import fenlatro.oep.adapter.Teacher_ExamNoticeAdapter;
import fenlatro.oep.adapter.Teacher_ThestaffAlumniAdapter;
import fenlatro.oep.entity.EduTeacherExamsVirtual;
import fenlatro.oep.entity.StdStudentsVirtual;
import fenlatro.oep.entity.StdTeachersVirtual;
import fenlatro.oep.utils.CommonHelper;

/**
 * A 2000dp tall screen lays out every sample row at once, so getChildAt indexes equal adapter
 * positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AdaptersTest {
    /**
     * The minute-precision format matches the sample date strings. These entities never go through
     * BaseBLL.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The layout manager is set before the adapter, because a RecyclerView lays out no rows
     * without one. The list is then shown as content and given time with idle(100).
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        idle(100);
        return list;
    }

    private static <T> T json(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The child index equals the adapter position only while every row is on screen.
     */
    private static View view(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void examNoticeRowsFooterAndClicks() {
        // Three exams: a complete regular exam on the 13th, a formative exam with only a course
        // and a formative date, and a bare regular exam on the 10th with times.
        ArrayList<EduTeacherExamsVirtual> exams = json("[{ExamName:'期末考试',ClassName:'会计1班',ExamLocationAddress:' 教学楼101 ',"
                + "ExamPlatformName:'在线平台',ExamPlatformPickListItem1:'http://exam',ResponsibleTeacherName:'张老师',"
                + "ExamDate:'2026-05-13 00:00',StartTime:'2026-05-13 09:00',EndTime:'2026-05-13 11:00'},"
                + "{CourseName:'基础会计',FormativeExamID:5,FormativeExamDate:'2026-05-10 00:00'},"
                + "{ExamDate:'2026-05-10 00:00',StartTime:'2026-05-10 14:00',EndTime:'2026-05-10 16:00'}]",
                new TypeToken<ArrayList<EduTeacherExamsVirtual>>() {}.getType());
        // Now is the 10th at 08:00, so getDistanceDay gives 3 for the first row and 0 for the
        // third, matching the three-day and today badges.
        Teacher_ExamNoticeAdapter adapter = new Teacher_ExamNoticeAdapter(host, exams, json("'2026-05-10 08:00'", Date.class));
        final List<String> clicks = new ArrayList<>();
        adapter.setItemClickListener(new OnRecyclerItemClickListener() {
            public void onItemClick(View view, int position) {
                clicks.add("item " + position);
            }

            public void butClick(View view, int position) {
                clicks.add("platform " + position);
            }
        });
        // Footer status 1 is set before showing, so the footer renders its loading text.
        adapter.changeMoreStatus(1);
        RecyclerView list = show(adapter);
        assertEquals(Arrays.asList("剩\n3天 | 期末考试 | 会计1班 | 2026-05-13  09:00~11:00 | 教学楼101 | 考试平台： | 在线平台 | 负责老师： | 张老师",
                "暂无\n时间 | 基础会计 | 形成性考试 | 无 | 暂无时间 | 暂无考试地址",
                "今\n天 | 无 | 无 | 2026-05-10  14:00~16:00 | 暂无考试地址", "正在加载更多数据..."), rows(list));
        TextView platform = (TextView) view(list, 0, R.id.tvExamPlatformName);
        // The platform name is drawn underlined.
        assertTrue((platform.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // Clicking row 2 and then row 0's platform text records one item click and one button
        // click, in that order.
        list.getChildAt(2).performClick();
        platform.performClick();
        assertEquals(Arrays.asList("item 2", "platform 0"), clicks);

        // Status 2 leaves the footer row with no text, which the empty last row below confirms.
        adapter.changeMoreStatus(2);
        // Two days later the first exam is one day away (the 13th minus the 12th).
        adapter.UpdateCurrentTime(json("'2026-05-12 08:00'", Date.class));
        idle(100);
        assertEquals("剩\n1天", ((TextView) view(list, 0, R.id.tvNoticeDay)).getText().toString());
        // a past exam's badge keeps no text from the row bound before
        assertEquals("", ((TextView) view(list, 2, R.id.tvNoticeDay)).getText().toString());
        assertEquals("", rows(list).get(3));
        // A null time must throw InvalidParameterException. fail() catches the case where nothing
        // is thrown.
        try {
            adapter.UpdateCurrentTime(null);
            fail();
        } catch (InvalidParameterException expected) {
        }
    }

    @Test
    public void classmatesHaveOneHeaderPerInitial() {
        // Edge cases for headers: chen and cai share one C header, a spelling with a leading space
        // still gets L, a digit start goes under #, a student with no spelling adds no header of
        // its own, and rows without a phone show only the name.
        ArrayList<StdStudentsVirtual> students = json("[{StudentName:'陈明',StudentNameSpell:'chen',Mobile:'13800000001'},"
                + "{StudentName:'蔡华',StudentNameSpell:'cai'},{StudentName:'李雷',StudentNameSpell:' li',Mobile:'13800000003'},"
                + "{StudentName:'3号',StudentNameSpell:'3x'},{StudentName:'无名'}]", new TypeToken<ArrayList<StdStudentsVirtual>>() {}.getType());
        RecyclerView list = show(new Student_ClassmateAlumniAdapter(students));
        assertEquals(Arrays.asList("C | 陈明 | 13800000001", "蔡华", "L | 李雷 | 13800000003", "# | 3号", "无名"), rows(list));
        ImageView avatar = (ImageView) view(list, 0, R.id.imgUser);
        // No ImageFile is given, so the default avatar resource is shown.
        assertEquals(R.drawable.ic_default_user_logo, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void staffHidePhonesAndKeepEachChecks() {
        // The first teacher has Check true and a phone, and the phone must not appear in the row
        // text.
        ArrayList<StdTeachersVirtual> teachers = json("[{TeacherName:'王老师',TeacherNameSpell:'wang',Mobile:'139',Check:true},"
                + "{TeacherName:'吴老师',TeacherNameSpell:'wu'}]", new TypeToken<ArrayList<StdTeachersVirtual>>() {}.getType());
        // With the true argument the rows show checkboxes and hide the expand icon. The
        // one-argument constructor below does the reverse.
        RecyclerView list = show(new Teacher_ThestaffAlumniAdapter(teachers, true));
        assertEquals(Arrays.asList("W | 王老师", "吴老师"), rows(list));
        assertTrue(((CheckBox) view(list, 0, R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) view(list, 1, R.id.cb_check)).isChecked());
        assertEquals(View.VISIBLE, view(list, 1, R.id.cb_check).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.imgExpand).getVisibility());

        list = show(new Teacher_ThestaffAlumniAdapter(teachers));
        assertEquals(View.GONE, view(list, 0, R.id.cb_check).getVisibility());
        assertEquals(View.VISIBLE, view(list, 0, R.id.imgExpand).getVisibility());
    }

    @Test
    public void avatarIsTheImageAsACircleOrTheDefault() {
        final ImageView avatar = new ImageView(host), missing = new ImageView(host);
        // The local file decodes from disk. The second address yields no image, so that view must
        // keep the default.
        CommonHelper.loadUserCircleImage(host, "src/main/res/drawable/to_top.png", R.drawable.ic_default_user_logo, avatar);
        CommonHelper.loadUserCircleImage(host, host.getString(R.string.service_url) + "no-such-image.png", R.drawable.ic_default_user_logo, missing);
        // Straight after the call the default is already in place, because decoding runs on a
        // background thread.
        assertEquals(R.drawable.ic_default_user_logo, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        // Waits for the background load to swap in the circular drawable.
        waitUntil(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) avatar.getDrawable()).isCircular());
        // The failed load leaves the default drawable in place.
        assertEquals(R.drawable.ic_default_user_logo, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }
}
