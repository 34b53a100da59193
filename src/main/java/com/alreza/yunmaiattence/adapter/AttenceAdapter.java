/*
 * Shows a day's punch records as timeline rows, each with a time, a punch type text and a vertical
 * line segment. onCreateViewHolder inflates the detail row and binds a Hold. onBindViewHolder
 * picks the line flags from the row's place in the list, then fills the time and type text from
 * that record and asks the line view to redraw.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.common_base.util.TimeUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.TodayAttenceBean;
import com.alreza.yunmaiattence.customview.AttenceVerticalLineView;
import com.alreza.yunmaiattence.enum_.PunchMachineEnum;

import java.util.List;

public class AttenceAdapter extends RecyclerView.Adapter<AttenceAdapter.Hold> {
    private Context context;
    /**
     * The row count is its size, and the first and last indexes decide the line flags in
     * onBindViewHolder.
     */
    private List<TodayAttenceBean.YmAttendancePunchRecordsListBean> list;

    public AttenceAdapter(Context context, List<TodayAttenceBean.YmAttendancePunchRecordsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Hold holder, int position) {
        // With three records: position 0 gets (false, true), position 1 gets (true, true), and
        // position 2 gets (true, false). With a single record, position 0 is also the last one,
        // but the first branch wins and gives (false, true).
        if (position == 0) {
            holder.verticalLineView.setTopShowLine(false, true);
        } else if (position == list.size() - 1) {
            holder.verticalLineView.setTopShowLine(true, false);
        } else {
            holder.verticalLineView.setTopShowLine(true, true);
        }
        // The punch time is formatted by TimeUtils.getHM.
        holder.tv_time.setText(TimeUtils.getHM(list.get(position).getPunchTime()));
        int punchMachine = list.get(position).getPunchMachine();
        // punch machine types 1 and 2 show the machine name, others the mobile punch name
        if (punchMachine == 1 || punchMachine == 2) {
            // The name from PunchMachineEnum for this code is joined directly to the machine name,
            // with no separator.
            holder.tv_type.setText(PunchMachineEnum.getAttenceName(punchMachine) + list.get(position).getAttmachineName());
        } else {
            holder.tv_type.setText(PunchMachineEnum.getAttenceName(punchMachine) + list.get(position).getMobilePunchName());
        }
        // Requests a redraw of the line view, so a recycled row shows the flags just set.
        holder.verticalLineView.invalidate();
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_detailattence, parent, false);
        return new Hold(this, view);
    }

    static class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.attence_item_time)
        TextView tv_time;

        @BindView(R.id.attence_item_type)
        TextView tv_type;

        @BindView(R.id.attence_item_line)
        AttenceVerticalLineView verticalLineView;

        final AttenceAdapter adapter;

        public Hold(AttenceAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
