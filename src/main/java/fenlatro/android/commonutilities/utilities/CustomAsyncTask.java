package fenlatro.android.commonutilities.utilities;

import android.os.AsyncTask;

/**
 * 页面后台任务的基类，由 BaseActivity 保存、执行和取消
 */
public abstract class CustomAsyncTask extends AsyncTask<Object, Object, Object> {
}
