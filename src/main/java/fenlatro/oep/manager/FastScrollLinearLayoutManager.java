/*
 * Only animated scrolls change. smoothScrollToPosition runs a scroller with a shorter time per
 * pixel, and normal layout and direct scrolls work as in LinearLayoutManager.
 */
package fenlatro.oep.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动比默认更快的 LinearLayoutManager
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {
    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller for each request. At 480 dpi a pixel takes 5/480 ≈ 0.0104 ms, so 1000 px
        // takes about 10 ms instead of about 52 ms.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 默认每英寸 25 毫秒，这里快五倍
                return 5f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before the scroller is started.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
