/*
 * Binds each student record into an alphabetical contact row and acts as a SectionIndexer keyed on
 * the upper-case initial of the name spelling. convert asks getSectionForPosition for the row's
 * initial, then asks getPositionForSection for the first row with that initial. It shows the
 * letter header only when the two positions match, so the list must already be grouped by initial
 * for each letter to head exactly one block.
 */
package fenlatro.oep.adapter;

import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import fenlatro.oep.R;
import fenlatro.oep.entity.StdStudentsVirtual;
import fenlatro.oep.utils.CommonHelper;

/**
 * 学生端同学录列表适配器
 */
public class Student_ClassmateAlumniAdapter extends BaseQuickAdapter<StdStudentsVirtual, BaseViewHolder> implements SectionIndexer{

    public Student_ClassmateAlumniAdapter(ArrayList<StdStudentsVirtual> items) {
        super(R.layout.item_classmatealumni,items);
    }

    @Override
    protected void convert(BaseViewHolder helper, StdStudentsVirtual item) {
        int position = helper.getLayoutPosition();
        int section = getSectionForPosition(position);
        // setGone shows Rl_Subject when the flag is true. For example, rows "Li", "Liu", "Ma" get
        // headers on rows 0 and 2 only.
        helper.setGone(R.id.Rl_Subject, position == getPositionForSection(section));
        helper.setText(R.id.catalog, String.valueOf(getStandingInitialChar(item.getStudentNameSpell())));
        helper.setText(R.id.title, CommonHelper.getVal(item.getStudentName(),""));
        helper.setText(R.id.tvMobilePhone, CommonHelper.getVal(item.getMobile(),""));
        CommonHelper.loadUserCircleImage(mContext, item.getImageFile(),
                R.drawable.ic_default_user_logo,helper.getView(fenlatro.oep.guangdong.huizhou.production.R.id.imgUser));
    }
    //获取ListView的初始字母的ASCII值
    @Override
    public int getSectionForPosition(int position) {
        StdStudentsVirtual item = getItem(position);
        if(item != null){
            // A section is the initial's character code, so 'L' becomes 76. A missing item gives
            // -1, which no initial can match.
            return getStandingInitialChar(item.getStudentNameSpell());
        } else {
            return -1;
        }
    }

    @Override
    public int getPositionForSection(int i) {
        // This is a linear scan from the top, so each bound row costs up to getItemCount()
        // lookups. It returns -1 when no row has that initial.
        for(int j = 0; j< getItemCount(); j++){
            StdStudentsVirtual item = getItem(j);
            if(item != null){
                char firstChar =getStandingInitialChar(item.getStudentNameSpell());
                if(firstChar==i)
                    return j;
            }
        }
        return -1;
    }
    /**
     * Trims the value, takes the first character and upper-cases it. Anything outside A–Z,
     * including null or blank input, becomes '#'. For example, " wang" gives 'W' and "3li" gives
     * '#'.
     */
    public char getStandingInitialChar(String value) {
        String initial="";
        if(value!=null&&!value.trim().isEmpty()) {
            initial =value.trim().substring(0, 1).toUpperCase();
        }
        if(initial.matches("[A-Z]"))
            return initial.charAt(0);
        else
            return '#';

    }
    @Override
    public Object[] getSections() {
        // Returning null offers no section list; only the two position lookups are used here.
        return null;
    }
}
