/*
 * Lets list adapters report taps on a row or on a button inside it, with the row position.
 */
package fenlatro.oep.Interface;

import android.view.View;

/**
 * 列表行及行内按钮的点击回调
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);

    void butClick(View view, int position);
}
