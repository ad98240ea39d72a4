/*
 * Keeps a list of the page's background tasks. Subclasses add tasks, start every pending one with
 * a single call, and remove each when it finishes. Destroying the page cancels the running tasks
 * and clears the list. Also checks connectivity and closes the page on the toolbar home arrow.
 */
package fenlatro.oep.module.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;

/**
 * 页面基类：保存并执行后台任务，页面销毁时取消仍在运行的任务
 */
public class BaseActivity extends AppCompatActivity {
    private final List<CustomAsyncTask> tasks = new ArrayList<>();

    protected void AddTask(CustomAsyncTask task) {
        tasks.add(task);
    }

    protected void ExecutePendingTask() {
        // Only PENDING tasks start, because an AsyncTask runs once. Calling this again skips tasks
        // that are running or finished, rather than letting execute throw IllegalStateException.
        for (CustomAsyncTask task : tasks) {
            if (task.getStatus() == CustomAsyncTask.Status.PENDING)
                task.execute();
        }
    }

    protected void RemoveTask(CustomAsyncTask task) {
        // Without this, a finished task stays in the list until onDestroy.
        tasks.remove(task);
    }

    protected boolean IsNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this page; it does not start a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        for (CustomAsyncTask task : tasks) {
            // Only RUNNING tasks are cancelled, which interrupts their thread. A cancelled task
            // gets onCancelled instead of onPostExecute, so it never touches the destroyed views.
            if (task.getStatus() == CustomAsyncTask.Status.RUNNING)
                task.cancel(true);
        }
        // Pending tasks are dropped without ever starting.
        tasks.clear();
        super.onDestroy();
    }
}
