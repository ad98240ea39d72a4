/*
 * Holds the list footer's text and progress bar, looked up once, so an adapter can switch footer
 * states without searching the layout again.
 */
package fenlatro.oep.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenlatro.oep.R;

/**
 * 列表底部“加载更多”的 ViewHolder（布局 item_foot）
 */
public class FootViewHolder extends RecyclerView.ViewHolder {
    public TextView foot_view_item_tv;
    public ProgressBar foot_view_item_progressBar;

    public FootViewHolder(View itemView) {
        super(itemView);
        // Both IDs must be in the footer layout, or these fields are null.
        foot_view_item_tv = itemView.findViewById(R.id.foot_view_item_tv);
        foot_view_item_progressBar = itemView.findViewById(R.id.foot_view_item_progressBar);
    }
}
