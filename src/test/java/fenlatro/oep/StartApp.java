/*
 * Starts the service with the default data, opens the screen for the teacher given by -Dteacher (2
 * when absent or not a number), prints the title, the column heads and each shown row, then stops
 * the service.
 */
package fenlatro.oep;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.module.oep.exam.examResults.Teacher_ClassResultListActivity;

/** The start command, not part of the test run: mvn -q test -Dtest=StartApp -Dteacher=2 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startService(TestSupport.data());
        Teacher_ClassResultListActivity activity = TestSupport.open(Integer.getInteger("teacher", 2));
        System.out.println(((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println(TestSupport.texts(activity.findViewById(R.id.title)));
        for (String row : TestSupport.rows(TestSupport.list(activity)))
            System.out.println(row);
        TestSupport.stopService();
    }
}
