/*
 * Lists a teacher's exams in a RecyclerView and appends one footer row that shows load-more
 * status. getItemCount adds that footer only when data is non-empty, getItemViewType marks the
 * last position as type 1, and onCreateViewHolder and onBindViewHolder split on that type. Each
 * exam row fills in address, name, class, platform, responsible teacher, time and a day-countdown
 * badge measured against CurTime, which UpdateCurrentTime can replace to refresh every badge. The
 * footer text follows the static CommonHelper.load_more_status, set through changeMoreStatus, and
 * clicks go to an optional OnRecyclerItemClickListener.
 */
package fenlatro.oep.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.oep.Interface.OnRecyclerItemClickListener;
import fenlatro.oep.R;
import fenlatro.oep.entity.EduTeacherExamsVirtual;
import fenlatro.oep.utils.CommonHelper;
import fenlatro.oep.utils.FootViewHolder;

/**
 * 教师端考试通知列表适配器
 */
public class Teacher_ExamNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "S_ExamNoticeAdapter";
    /**
     * The list is kept by reference, not copied, so callers that change it must notify the adapter
     * themselves.
     */
    private ArrayList<EduTeacherExamsVirtual> data;
    /**
     * This reference time is passed to getDistanceDay for each row's countdown. It stays whatever
     * the constructor received until UpdateCurrentTime replaces it.
     */
    private Date CurTime;//当前日期
    private Context mContext;
    /**
     * While this is null, bound rows get no click handlers.
     */
    private OnRecyclerItemClickListener itemClickListener;

    /**
     * 适配器构造函数
     */
    public Teacher_ExamNoticeAdapter(Context context, ArrayList<EduTeacherExamsVirtual> examlist, Date CurTime) {
        this.data = examlist;
        this.CurTime = CurTime;
        this.mContext = context;
    }

    /**
     * 动态更新当前时间，通知数据变更
     */
    public void UpdateCurrentTime(Date now) {
        // Null is rejected. A null CurTime is compared as time 0, and rebinding happens only when
        // the millisecond value actually changes, so repeated calls with the same time do nothing.
        if (now == null)
            throw new InvalidParameterException();
        else if (now.getTime() != (CurTime != null ? CurTime.getTime() : 0)) {
            CurTime = now;
            // Rebinds every row, footer included, because each countdown depends on CurTime.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //区分item的多布局显示
        if (viewType == 0) {
            // Exam rows are type 0; the footer is type 1, as getItemViewType decides.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_item_examnotice, null);
            return new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder ItemHolder = (ItemViewHolder)holder;
            // The position here is always below data.size(), because the only extra position is
            // the footer, which binds as FootViewHolder.
            EduTeacherExamsVirtual eduTeacherExamsVirtual = data.get(position);
            //设置考试地址
            if (eduTeacherExamsVirtual.getExamLocationAddress() != null && !eduTeacherExamsVirtual.getExamLocationAddress().isEmpty())
                ItemHolder.tvExamAddress.setText(eduTeacherExamsVirtual.getExamLocationAddress().trim());
            else
                ItemHolder.tvExamAddress.setText(mContext.getResources().getString(R.string.noaddess));
            //设置考试名称
            if (eduTeacherExamsVirtual.getExamName() != null && !eduTeacherExamsVirtual.getExamName().isEmpty())
                ItemHolder.tvCourseName.setText(eduTeacherExamsVirtual.getExamName().trim());
            else if(eduTeacherExamsVirtual.getCourseName() != null && !eduTeacherExamsVirtual.getCourseName().isEmpty())
                ItemHolder.tvCourseName.setText(eduTeacherExamsVirtual.getCourseName().trim());
            else
                ItemHolder.tvCourseName.setText(mContext.getString(R.string.nothing));
            //设置班级
            if (eduTeacherExamsVirtual.getClassName() != null && !eduTeacherExamsVirtual.getClassName().isEmpty())
                ItemHolder.tvClassName.setText(eduTeacherExamsVirtual.getClassName().trim());
            else
                ItemHolder.tvClassName.setText(mContext.getString(R.string.nothing));
            //设置考试平台
            if(eduTeacherExamsVirtual.getExamPlatformName()!=null && !eduTeacherExamsVirtual.getExamPlatformName().isEmpty()){
                // Rows are recycled, so every branch below sets visibility, paint flags, color and
                // listener again. Otherwise a previous exam's underline or click handler would
                // carry over to the reused row.
                ItemHolder.llExamPlatformName.setVisibility(View.VISIBLE);
                ItemHolder.tvExamPlatformName.setText(eduTeacherExamsVirtual.getExamPlatformName().trim());
                //跳转链接URL
                if(eduTeacherExamsVirtual.getExamPlatformPickListItem1()!=null){
                    // A non-null PickListItem1 marks the platform as a link: it is underlined and
                    // blue, and it gets a click handler further down when a listener is set.
                    ItemHolder.tvExamPlatformName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ItemHolder.tvExamPlatformName.getPaint().setAntiAlias(true);
                    ItemHolder.tvExamPlatformName.setTextColor(mContext.getResources().getColor(R.color.blue));
                }else {
                    // Clearing the flags removes the underline; anti-aliasing is added back. The
                    // platform listener is also removed so a row without a link is not clickable.
                    ItemHolder.tvExamPlatformName.getPaint().setFlags(0);
                    ItemHolder.tvExamPlatformName.getPaint().setAntiAlias(true);
                    ItemHolder.tvExamPlatformName.setTextColor(mContext.getResources().getColor(R.color.information2));
                    ItemHolder.tvExamPlatformName.setOnClickListener(null);
                }
            }else {
                // With no platform name, the whole platform line is hidden and its styling is
                // reset for the next reuse.
                ItemHolder.llExamPlatformName.setVisibility(View.GONE);
                ItemHolder.tvExamPlatformName.setText(mContext.getString(R.string.nothing));
                ItemHolder.tvExamPlatformName.getPaint().setFlags(0);
                ItemHolder.tvExamPlatformName.setTextColor(mContext.getResources().getColor(R.color.information2));
                ItemHolder.tvExamPlatformName.setOnClickListener(null);
            }
            //设置负责老师
            if(eduTeacherExamsVirtual.getResponsibleTeacherName()!=null && !eduTeacherExamsVirtual.getResponsibleTeacherName().isEmpty()){
                // The responsible-teacher line is shown only when a non-empty name exists.
                ItemHolder.llResponsibleTeacherName.setVisibility(View.VISIBLE);
                ItemHolder.tvResponsibleTeacherName.setText(eduTeacherExamsVirtual.getResponsibleTeacherName().trim());
            }else {
                ItemHolder.llResponsibleTeacherName.setVisibility(View.GONE);
                ItemHolder.tvResponsibleTeacherName.setText(mContext.getString(R.string.nothing));
            }
            //设置考试时间
            StringBuffer sbdate = new StringBuffer();
            //有形成性考试ID
            if (eduTeacherExamsVirtual.getFormativeExamID() != null && eduTeacherExamsVirtual.getFormativeExamID() > 0) {
                // A formative exam ID above 0 shows the formative tag and only the formative date
                // in yyyy-MM-dd form, with no time range.
                ItemHolder.tvFormativeExam.setVisibility(View.VISIBLE);
                ItemHolder.tvFormativeExam.setText(mContext.getResources().getString(R.string.FormativeExam));
                sbdate.append(CommonConvertor.DateTimeToString(eduTeacherExamsVirtual.getFormativeExamDate(), "yyyy-MM-dd"));
        }
        else {
                //有时间
                if (eduTeacherExamsVirtual.getExamDate() != null && eduTeacherExamsVirtual.getStartTime() != null && eduTeacherExamsVirtual.getEndTime() != null) {
                    // Otherwise the text reads "yyyy-MM-dd  HH:mm~HH:mm", but only when date,
                    // start and end are all present. If any is missing, the time line stays empty.
                    sbdate.append(CommonConvertor.DateTimeToString(eduTeacherExamsVirtual.getExamDate(), "yyyy-MM-dd"));
                    sbdate.append("  ");
                    sbdate.append(CommonConvertor.DateTimeToString(eduTeacherExamsVirtual.getStartTime(), "HH:mm"));
                    sbdate.append("~");
                    sbdate.append(CommonConvertor.DateTimeToString(eduTeacherExamsVirtual.getEndTime(), "HH:mm"));
                }
                // Hidden here so a recycled row that last showed a formative exam loses its tag.
                ItemHolder.tvFormativeExam.setVisibility(View.GONE);
        }
            ItemHolder.tvExamTime.setText(sbdate.toString());
            //考试距离计算
            long daysDiff = eduTeacherExamsVirtual.getDistanceDay(CurTime);
            // 1 to 999 days shows a countdown. Negative values or values above 999 clear the
            // badge. The daysDiff != 0 check is covered by > 0.
            if (daysDiff != 0 && daysDiff <= 999 && daysDiff > 0) {
                //剩多少天
                ItemHolder.tvNoticeDay.setText(mContext.getResources().getString(R.string.left) + "\n" + daysDiff + mContext.getResources().getString(R.string.day));
            } else if (daysDiff == 0) {
                //那天剩时间
                ItemHolder.tvNoticeDay.setText("今\n天");
                // For an exam today that lacks a start or end time, the notime strings replace
                // both the "今天" badge and the time line.
                if (eduTeacherExamsVirtual.getStartTime() == null || eduTeacherExamsVirtual.getEndTime() == null){
                    ItemHolder.tvNoticeDay.setText(mContext.getResources().getString(R.string.notime1) + "\n" + mContext.getResources().getString(R.string.notime2));
                ItemHolder.tvExamTime.setText(mContext.getResources().getString(R.string.notime1) + mContext.getResources().getString(R.string.notime2));
            }
        } else {
                // Past exams (negative values) and those more than 999 days away show an empty
                // badge.
                ItemHolder.tvNoticeDay.setText("");
        }
        /**点击事件**/
            if (itemClickListener != null) {
                // The position is read at click time with getLayoutPosition rather than taken from
                // the bind call, so it stays correct after rows shift without a rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
                // Only a platform with a link gets the platform listener; others keep the null
                // listener set above.
                if (eduTeacherExamsVirtual.getExamPlatformPickListItem1() != null) {
                // butClick is a separate callback for the platform text; it passes that TextView
                // instead of the row view.
                ItemHolder.tvExamPlatformName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                itemClickListener.butClick(ItemHolder.tvExamPlatformName, position);
            }
        });
                }
    }
    }else if (holder instanceof FootViewHolder){
            FootViewHolder footViewHolder=(FootViewHolder)holder;
            //显示footview
            switch (CommonHelper.load_more_status){
                // Footer states work as follows: 0 shows the pull-up hint with a spinner, 1 shows
                // the loading text with a spinner, and 2 hides both. Any other value leaves the
                // views as they were last bound.
                case 0:
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case 1:
                    footViewHolder.foot_view_item_tv.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                case 2://隐藏footview
                    footViewHolder.foot_view_item_tv.setVisibility(View.GONE);
                    footViewHolder.foot_view_item_progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 元素计数加1，添加了一个Foot布局
     */
    @Override
    public int getItemCount() {
        // One extra slot is added for the footer, but an empty list shows nothing at all, footer
        // included. For example, 5 exams give 6 items, and 0 exams give 0.
        return data.size() == 0 ? 0 : data.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // 判断是否是最后一个
        if (position + 1 == getItemCount()) {
            // The last position is the footer; with 5 exams, position 5 is type 1.
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 修改FooterView支持的状态
     */
    public void changeMoreStatus(int status) {
        // load_more_status is a static field on CommonHelper, so the value is shared with any
        // other code that reads or writes it. notifyDataSetChanged then rebinds the footer so it
        // shows the new state.
        CommonHelper.load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * 点击事件接口
     */
    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        // Rows already bound keep the listeners they had until they are bound again.
        this.itemClickListener = itemClickListener;
    }

    //普通布局
    private class ItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        public TextView tvCourseName, tvClassName,tvExamTime, tvExamAddress, tvNoticeDay,tvFormativeExam;
        public TextView tvResponsibleTeacherName,tvExamPlatformName;//负责老师
        public LinearLayout llResponsibleTeacherName,llExamPlatformName;//考试平台

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.course);
            tvClassName = itemView.findViewById(fenlatro.oep.guangdong.huizhou.production.R.id.tvClassName);
            tvExamTime = itemView.findViewById(R.id.tvExamTime);
            tvExamAddress = itemView.findViewById(R.id.tvExamAddress);
            tvNoticeDay = itemView.findViewById(R.id.tvNoticeDay);
            tvFormativeExam = itemView.findViewById(R.id.tvFormativeExam);
            tvResponsibleTeacherName= itemView.findViewById(R.id.tvResponsibleTeacherName);
            tvExamPlatformName= itemView.findViewById(R.id.tvExamPlatformName);
            llResponsibleTeacherName= itemView.findViewById(R.id.llResponsibleTeacherName);
            llExamPlatformName= itemView.findViewById(R.id.llExamPlatformName);
        }
    }

}
