// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written from this project's callers.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports a tap (down and up on the same data row, without moving) to onSimpleItemClick. Taps on the
 * empty view or the load-more footer are not reported.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private View downChild;
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downChild = child;
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && child != null && child == downChild) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = rv.getChildAdapterPosition(child);
            if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop
                    && position >= 0 && position < adapter.getData().size())
                onSimpleItemClick(adapter, child, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
