/*
 * A filter group or one of its options, parsed from service JSON. Groups hold their options in
 * Filters.
 */
package fenlatro.oep.entity;

import java.util.ArrayList;

/**
 * 筛选条件：一组条件的选项放在 Filters 中
 */
public class FilterItemInfo {
    private String Name;
    private String Value;
    /**
     * The only field changed after parsing: the filter popup writes each checkbox state back here.
     */
    private boolean Checked;
    private ArrayList<FilterItemInfo> Filters;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public ArrayList<FilterItemInfo> getFilters() {
        return Filters;
    }
}
