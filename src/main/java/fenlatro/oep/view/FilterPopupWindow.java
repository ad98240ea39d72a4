/*
 * Builds its content in code. For each group there is a name label, then one checkbox per option,
 * added to a container in the inflated layout. Each checkbox writes to its option's Checked flag,
 * so when the OK listener runs, the caller reads the choices from the same FilterItemInfo objects
 * it passed in. The window is full width, focusable and closes on an outside touch.
 */
package fenlatro.oep.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.R;
import fenlatro.oep.entity.FilterItemInfo;

/**
 * 筛选弹窗：每组条件显示组名和选项复选框，勾选结果记在选项上，确定按钮回调 onOk
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(Activity activity, ArrayList<FilterItemInfo> groups, View.OnClickListener onOk, HashMap<String, Object> selected) {
        // The null parent means the root's layout params are ignored, so the size comes from the
        // width and height given here.
        super(activity.getLayoutInflater().inflate(R.layout.filter_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        LinearLayout container = view.findViewById(R.id.filter_container);
        for (FilterItemInfo group : groups) {
            TextView name = new TextView(activity);
            name.setText(group.getName());
            container.addView(name);
            // Each group needs a non-null Filters list.
            for (final FilterItemInfo option : group.getFilters()) {
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setText(option.getName());
                // An option stays checked if it already was, and is also checked when its Value
                // equals the selected entry under the group's Value. For example, group Value
                // "term" with selected {"term": "2"} checks the option whose Value is "2". equals
                // is used, so an entry of another type, such as an Integer 2, does not match.
                option.setChecked(option.isChecked() || (option.getValue() != null && option.getValue().equals(selected.get(group.getValue()))));
                checkBox.setChecked(option.isChecked());
                // Attached after setChecked, so setting the first state does not call the
                // listener.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        option.setChecked(isChecked);
                    }
                });
                container.addView(checkBox);
            }
        }
        view.findViewById(R.id.ok).setOnClickListener(onOk);
        // Sets a background drawable, which older platform versions need before an outside touch
        // can dismiss the window.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        setOutsideTouchable(true);
    }

    public void showFilterPopup(View anchor) {
        // Opens below the anchor view.
        showAsDropDown(anchor);
    }
}
