/*
 * Lists punch records as a vertical timeline, one row per record in the caller's list. Binding
 * picks the timeline ends from the row's position and converts the due time from seconds to hours
 * and minutes. It then uses the record's punch type to choose which views show and what text and
 * colors they carry: missed, early-leave, late, and regular on- or off-duty punches, with any
 * other type shown as a blank row. Holders come from my_attence_item, with views bound by
 * ButterKnife.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.common_base.util.TimeUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.DateBean;
import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;

import java.util.List;
import java.util.Locale;

public class MyAttenceAdapter extends RecyclerView.Adapter<MyAttenceAdapter.Holder> {

    private Context context;
    /**
     * Kept as given, not copied, so getItemCount and each bind read whatever the list holds when
     * they run.
     */
    private List<DateBean.PunchTimeMacTypeBean> list;

    /**
     * context is used to inflate rows and read colors and drawables; list must be non-null, since
     * getItemCount calls size on it.
     */
    public MyAttenceAdapter(Context context, List<DateBean.PunchTimeMacTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view;
        // Every row uses the same layout; the view-type argument is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.my_attence_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The first argument is false only at position 0, and the second only at the last
        // position. A one-row list takes the first branch, giving (false, true); a three-row list
        // gives (false, true), (true, true), (true, false).
        if (position == 0) {
            holder.verticalLineView.setTopShowLine(false, true);
        } else if (position == list.size()-1) {
            holder.verticalLineView.setTopShowLine(true, false);
        } else {
            holder.verticalLineView.setTopShowLine(true, true);
        }

        // getTimeShouldPunch is a count of seconds as a decimal string, and parseInt throws on
        // anything else. Example: 30600 gives h = 8 and minute "30", shown as "8:30"; 32400 gives
        // "9:00".
        int totalS = Integer.parseInt(list.get(position).getTimeShouldPunch());
        int h = totalS / 3600;
        String minute = String.format(Locale.US, "%02d", totalS % 3600 / 60);

        // getPunchType must be non-null because equals is called on it. Holders are recycled, so
        // each branch sets the visibility of the views it uses instead of relying on layout
        // defaults, and the punch time and place are cleared for records that set neither.
        holder.tv_time.setText("");
        holder.tv_location.setText("");
        // Missed punch: there is no punch time, so the time container and location are hidden.
        // Only the due time and a red type label with the leak background show.
        if (list.get(position).getPunchType().equals("漏卡")) {
            holder.verticalLineView.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.INVISIBLE);
            holder.tv_location.setVisibility(View.INVISIBLE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_work_time.setVisibility(View.VISIBLE);
            holder.tv_type.setText("漏卡");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_type.setBackgroundResource(R.drawable.shape_leak_attence);
            holder.tv_work_time.setText(list.get(position).getPunchTimeName() + " " + h + ":" + minute);
        } else if (list.get(position).getPunchType().equals("早退卡")) {
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.verticalLineView.setVisibility(View.VISIBLE);
            holder.my_tv_time.setVisibility(View.VISIBLE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_work_time.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.my_tv_time.setText("打卡时间"); //打卡时间
            // The punch time is parsed as a decimal long only when it is non-null and non-empty;
            // otherwise tv_time keeps the blank set above. A non-numeric value makes parseLong
            // throw.
            if (list.get(position).getPunchTime() != null && !list.get(position).getPunchTime().equals("")) {
                holder.tv_time.setText(TimeUtils.getPunchTime(Long.parseLong(list.get(position).getPunchTime())));
            }
            holder.tv_type.setText("早退");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_type.setBackgroundResource(R.drawable.shape_early_leave_attence);
            holder.tv_work_time.setText(list.get(position).getPunchTimeName() + " " + h + ":" + minute); //工作时间
            // Only machine code "3" (Wi-Fi) and code "4" (location) set the location text; any
            // other leaves it cleared. getPunchMachine must be non-null here.
            if (list.get(position).getPunchMachine().equals("3")) {
                holder.tv_location.setText("Wi-Fi打卡：" + list.get(position).getPunchMachineName());
            } else if (list.get(position).getPunchMachine().equals("4")) {
                holder.tv_location.setText("定位打卡：" + list.get(position).getPunchMachineName());
            }
        } else if (list.get(position).getPunchType().equals("迟到卡")) {  //迟到卡
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.verticalLineView.setVisibility(View.VISIBLE);
            holder.my_tv_time.setVisibility(View.VISIBLE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_work_time.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.my_tv_time.setText("打卡时间"); //打卡时间
            if (list.get(position).getPunchTime() != null && !list.get(position).getPunchTime().equals("")) {
                holder.tv_time.setText(TimeUtils.getPunchTime(Long.parseLong(list.get(position).getPunchTime())));
            }
            holder.tv_type.setText("迟到");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.orange_warn));
            holder.tv_type.setBackgroundResource(R.drawable.shape_late_attence);
            holder.tv_work_time.setText(list.get(position).getPunchTimeName() + " " + h + ":" + minute); //工作时间
            if (list.get(position).getPunchMachine().equals("3")) {
                holder.tv_location.setText("Wi-Fi打卡：" + list.get(position).getPunchMachineName());
            } else if (list.get(position).getPunchMachine().equals("4")) {
                holder.tv_location.setText("定位打卡：" + list.get(position).getPunchMachineName());
            }
        } else if (list.get(position).getPunchType().equals("上班卡") || list.get(position).getPunchType().equals("下班卡")) {
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.verticalLineView.setVisibility(View.VISIBLE);
            holder.my_tv_time.setVisibility(View.VISIBLE);
            holder.tv_type.setVisibility(View.INVISIBLE);
            holder.tv_work_time.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.my_tv_time.setText("打卡时间"); //打卡时间
            if (list.get(position).getPunchTime() != null && !list.get(position).getPunchTime().equals("")) {
                holder.tv_time.setText(TimeUtils.getPunchTime(Long.parseLong(list.get(position).getPunchTime())));
            }
            holder.tv_work_time.setText(list.get(position).getPunchTimeName() + " " + h + ":" + minute); //工作时间
            if (list.get(position).getPunchMachine().equals("3")) {
                holder.tv_location.setText("Wi-Fi打卡：" + list.get(position).getPunchMachineName());
            } else if (list.get(position).getPunchMachine().equals("4")) {
                holder.tv_location.setText("定位打卡：" + list.get(position).getPunchMachineName());
            }

        } else {
            // Any other punch type hides all seven views with INVISIBLE rather than GONE, so the
            // row keeps its height but shows nothing.
            holder.ll_time.setVisibility(View.INVISIBLE);
            holder.tv_location.setVisibility(View.INVISIBLE);
            holder.tv_work_time.setVisibility(View.INVISIBLE);
            holder.my_tv_time.setVisibility(View.INVISIBLE);
            holder.tv_time.setVisibility(View.INVISIBLE);
            holder.tv_type.setVisibility(View.INVISIBLE);
            holder.verticalLineView.setVisibility(View.INVISIBLE);
        }
        // Requests a redraw of the timeline view after its line ends were set above.
        holder.verticalLineView.invalidate();
    }

    @Override
    public int getItemCount() {
        // One row per record, with no header or footer rows added.
        return list.size();

    }

    /**
     * Holder whose seven view fields are filled by MyAttenceAdapter$Holder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.verticalLineView)
        AttenceVerticalLineView verticalLineView;
        @BindView(R.id.tv_work_time)
        TextView tv_work_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_time)
        LinearLayout ll_time;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.my_tv_time)
        TextView my_tv_time;
        @BindView(R.id.tv_location)
        TextView tv_location;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
