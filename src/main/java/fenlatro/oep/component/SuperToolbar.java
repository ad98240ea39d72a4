/*
 * Spots a double tap by timing touch-down events on the toolbar and notifies an optional listener.
 * Every event still goes on to Toolbar's own handling afterwards.
 */
package fenlatro.oep.component;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 支持双击的 Toolbar
 */
public class SuperToolbar extends Toolbar {
    private OnTwoTapListener onTwoTapListener;
    /**
     * Event time of the last touch-down that has no partner yet. 0 means no tap is waiting.
     */
    private long lastTapTime = 0;

    public SuperToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTwoTapListener(OnTwoTapListener listener) {
        onTwoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Downs at 1000 ms and 1250 ms, with a 300 ms timeout, count as one double tap.
            if (lastTapTime > 0 && ev.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // Reset so that a third quick tap starts a new pair instead of firing again.
                lastTapTime = 0;
                if (onTwoTapListener != null)
                    onTwoTapListener.onTwoTap();
            } else {
                // A tap that is too late becomes the first tap of a new pair.
                lastTapTime = ev.getEventTime();
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnTwoTapListener {
        void onTwoTap();
    }
}
