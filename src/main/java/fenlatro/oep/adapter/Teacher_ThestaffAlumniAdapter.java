/*
 * Binds teacher records into the same alphabetical contact layout the student list uses, grouping
 * rows under upper-case initials of the name spelling through SectionIndexer. convert shows a
 * letter header only on the first row with each initial, so the list must be grouped by initial.
 * The canCheck flag switches every row between selection mode, with a checkbox bound to the item's
 * isCheck, and browse mode, with an expand icon. The phone number is always hidden.
 */
package fenlatro.oep.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import fenlatro.oep.R;
import fenlatro.oep.entity.StdTeachersVirtual;
import fenlatro.oep.utils.CommonHelper;

/**
 * 老师端同事录列表适配器
 */
public class Teacher_ThestaffAlumniAdapter extends BaseQuickAdapter<StdTeachersVirtual,BaseViewHolder> implements SectionIndexer{
    /**
     * When true, rows show checkboxes instead of the expand icon. Changing it through setCanCheck
     * does not refresh rows on its own; the caller must notify the adapter.
     */
    private Boolean canCheck=false;//能否选择用户，默认为禁止

    public Boolean getCanCheck() {
        return canCheck;
    }

    public void setCanCheck(Boolean canCheck) {
        this.canCheck = canCheck;
    }

    //不允许选择用户
    public Teacher_ThestaffAlumniAdapter(ArrayList<StdTeachersVirtual> items) {
        // This constructor leaves canCheck at false.
        super(R.layout.item_classmatealumni,items);

  }

    /**
     * 设置是否能选择用户
     */
    public Teacher_ThestaffAlumniAdapter(ArrayList<StdTeachersVirtual> items,Boolean canCheck) {
        super(R.layout.item_classmatealumni,items);
        this.canCheck=canCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, StdTeachersVirtual item) {
        //获取ListView的初始字母的ASCII值
        int position = helper.getLayoutPosition();
        int section = getSectionForPosition(position);
        // The header is visible only when this row is the first one with its initial.
        helper.setGone(R.id.Rl_Subject, position == getPositionForSection(section));
        helper.setText(R.id.catalog, String.valueOf(getStandingInitialChar(item.getTeacherNameSpell())));
        helper.setText(R.id.title, CommonHelper.getVal(item.getTeacherName(),""));
        helper.setText(R.id.tvMobilePhone, CommonHelper.getVal(item.getMobile(),""));
        // The phone number is set but always hidden in this list.
        helper.setGone(R.id.tvMobilePhone,false);
        // The checkbox and expand icon never show together: true shows only the checkbox, false
        // only the icon.
        helper.setGone(R.id.cb_check,canCheck);
        // The checked state is read from the item on each bind, so it survives view recycling as
        // long as the item's flag is kept up to date.
        helper.setChecked(R.id.cb_check,item.isCheck());
        //设置展开按钮是否显示
        helper.setGone(fenlatro.oep.guangdong.huizhou.production.R.id.imgExpand, !canCheck);
        CommonHelper.loadUserCircleImage(mContext, item.getImageFile(),
                R.drawable.ic_default_user_logo,helper.getView(fenlatro.oep.guangdong.huizhou.production.R.id.imgUser));

    }

    static final class ViewHolder
    {
       RelativeLayout RlSubject;
       TextView tvLetter,tvTitle,tvMobilePhone;
       CheckBox cb;
       ImageView imgExpand, imgUser;
    }
    /**
     * 获取ListView的初始字母的ASCII值
     */
    @Override
    public int getSectionForPosition(int position) {
        StdTeachersVirtual item = getItem(position);
        // A missing item yields section 0, which no initial can match.
        return item!=null? getStandingInitialChar(item.getTeacherNameSpell()) : 0;

    }

    @Override
    public  int getPositionForSection(int i) {
        // Scans linearly for the first row whose initial equals the character code i, returning -1
        // if none does.
        for (int j=0;j< getItemCount();j++){
            StdTeachersVirtual item = getItem(j);
            if (item!=null){
                char firstChar=getStandingInitialChar(item.getTeacherNameSpell());
                if (firstChar == i)
                {
                    return j;
                }
            }
        }
        return -1;
    }
    /**
     * Trims the value, takes the first character and upper-cases it. Anything outside A–Z,
     * including null or blank input, becomes '#'. For example, "chen" gives 'C'.
     */
    public char getStandingInitialChar(String value) {
        String initial="";
        if(value!=null&&!value.trim().isEmpty()) {
            initial = value.trim().substring(0, 1).toUpperCase();
        }
        if(initial.matches("[A-Z]"))
            return initial.charAt(0);
        else
         return '#';

    }

    @Override
    public Object[] getSections() {
        // No section array is offered; only the position lookups are used.
        return null;
    }
}
