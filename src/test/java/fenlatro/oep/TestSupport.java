/*
 * Test helpers shared by the screen tests. They keep one HTTP service on the port of the app's
 * service_url, sign a teacher in through shared preferences and launch the screen. They advance
 * Robolectric's main looper until a condition holds, and flatten views into " | "-joined texts.
 * tap sends real touch events through the window, so touch routing and gesture detection run as
 * they would on a device. startService must come before open, or the screen's first request finds
 * no service.
 */
package fenlatro.oep;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fenlatro.oep.module.oep.exam.examResults.Teacher_ClassResultListActivity;
import fenlatro.oep.utils.SharedPreferencesHelper;
import oepservice.OepServiceStub;

/** The stand-in service on the service_url port; the class results screen opened for a signed-in teacher, and read. */
public class TestSupport {
    /**
     * Only one service runs at a time; the field is static, so it carries over between tests until
     * stopService clears it.
     */
    private static OepServiceStub service;

    public static JsonObject data() throws Exception {
        return OepServiceStub.readData("stubs/service-data.json");
    }

    public static void startService(JsonObject data) throws Exception {
        // Stopping the previous service first frees the port for the new one.
        stopService();
        // The port is taken from the app's own service_url string, so the app's requests reach
        // this service.
        service = new OepServiceStub(data, URI.create(RuntimeEnvironment.getApplication().getString(R.string.service_url)).getPort());
    }

    public static void stopService() {
        if (service != null)
            service.stop();
        service = null;
    }

    /** Stores the signed-in teacher as the sign-in screen does, then launches the screen. */
    public static Teacher_ClassResultListActivity open(int teacherID) {
        // commit writes synchronously, so the activity reads this teacher when it is created. The
        // value is lenient JSON holding only the teacher's SysID.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesHelper.PREFERENCES_NAME, 0).edit()
                .putString(SharedPreferencesHelper.USER_SETTING_KEY, "{UserInfo:{StdTeachers:{SysID:" + teacherID + "}}}").commit();
        // setup runs create, start and resume before the first wait.
        Teacher_ClassResultListActivity activity = Robolectric.buildActivity(Teacher_ClassResultListActivity.class).setup().get();
        waitLoaded(activity);
        return activity;
    }

    /** Lets the delayed refresh start and its page arrive. */
    public static void waitLoaded(Teacher_ClassResultListActivity activity) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.SwipeRefreshLayout);
        // Without this idle, isRefreshing could still be false because the refresh has not begun,
        // and the wait below would return at once.
        idle(900);
        waitUntil(() -> !refresh.isRefreshing());
    }

    /** Runs the main looper while background tasks work, until the condition holds; then lets animations end. */
    public static void waitUntil(BooleanSupplier condition) {
        // The loop runs at most 400 rounds, each a 10 ms real sleep that lets background threads
        // work plus 20 ms of looper time. On timeout it returns quietly and the caller's assertion
        // fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            idle(20);
        }
        // The final 500 ms is always run, even when the condition already held.
        idle(500);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, MILLISECONDS);
    }

    public static RecyclerView list(Teacher_ClassResultListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** Each row the list shows: its shown texts joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so the result is the rows laid out on screen, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    public static String texts(View view) {
        // Hidden or gone views give an empty text, which the parent then skips along with its
        // separator.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup gives an empty text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty())
                text.append(text.length() > 0 ? " | " : "").append(child);
        }
        return text.toString();
    }

    /** A finger down and up on the view's centre, dispatched to its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates, matching the coordinates that dispatch at the root
        // view expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap; two
        // calls in a row make a double tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
