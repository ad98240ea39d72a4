/*
 * Static helpers used by lists and pages. One of them loads an avatar with a background task that
 * decodes a local file or downloads from a URL. The default image is shown first and replaced only
 * if that view still wants the same image. Another turns an enrolment year and month plus the
 * current school year and month into a term number.
 */
package fenlatro.oep.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import fenlatro.android.commonutilities.utilities.Logger;

public class CommonHelper {
    /**
     * 考试通知列表底部的状态：0 上拉加载更多，1 正在加载，2 隐藏
     */
    public static int load_more_status = 0;

    /**
     * Only null is replaced. An empty string is returned as it is.
     */
    public static String getVal(String value, String def) {
        return value != null ? value : def;
    }

    /**
     * 先显示默认头像；有图片（http 地址或文件路径）时在后台加载，裁成圆形后显示，失败时保留默认头像
     */
    public static void loadUserCircleImage(final Context context, final String imageFile, int defaultRes, final ImageView imageView) {
        imageView.setImageResource(defaultRes);
        // The tag records which image this view last asked for, so a late result for an older
        // request is dropped.
        imageView.setTag(imageFile);
        // A null or empty path keeps the default and starts no task.
        if (TextUtils.isEmpty(imageFile))
            return;
        // Runs on the shared thread pool, so several avatars load in parallel rather than queuing
        // on AsyncTask's serial default executor.
        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... params) {
                try {
                    // Anything not starting with http, relative paths included, is read as a file.
                    // decodeFile returns null if the file is missing or is not an image.
                    if (!imageFile.startsWith("http"))
                        return BitmapFactory.decodeFile(imageFile);
                    // The stream is closed in finally, even when decoding throws.
                    InputStream stream = new URL(imageFile).openStream();
                    try {
                        return BitmapFactory.decodeStream(stream);
                    } finally {
                        stream.close();
                    }
                } catch (Exception e) {
                    // Errors are logged and give null, which leaves the default image.
                    Logger.getInstance().e(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // 行被复用后可能已换成别人的头像
                if (bitmap != null && imageFile.equals(imageView.getTag())) {
                    // The circle comes from the drawable, not from cutting the bitmap, so it is
                    // clipped when drawn.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    drawable.setCircular(true);
                    imageView.setImageDrawable(drawable);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 班级所在的学期（每半年一个学期），从入学年月算到当前学年学期；任一参数为空时返回 null
     */
    public static Integer GetSchoolTerm(Integer enrolYear, Integer enrolMonth, Integer schoolYear, Integer schoolMonth) {
        if (enrolYear == null || enrolMonth == null || schoolYear == null || schoolMonth == null)
            return null;
        // Month counts since enrolment, split into six-month terms starting at 1. Enrolled 2024-09
        // and now 2025-03 gives (24303 - 24297) / 6 + 1 = 2. Now 2025-02 gives 5 / 6 + 1 = 1. Six
        // or more months before enrolment gives 0 or less.
        return ((schoolYear * 12 + schoolMonth) - (enrolYear * 12 + enrolMonth)) / 6 + 1;
    }
}
