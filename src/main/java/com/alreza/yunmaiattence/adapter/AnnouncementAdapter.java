/*
 * Shows announcement entries as rows and reports a clicked row to a registered callback.
 * onCreateViewHolder inflates a row, and Butter Knife binds its three text views into a Hold.
 * onBindViewHolder fills them from the list entry at that position and attaches a RowClickListener
 * that keeps the adapter and the position. On click, the listener reads the same entry again and
 * passes its send time, title and content to clickCallBack.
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
import com.alreza.yunmaiattence.bean.AnnouncementMsgBean;
import com.alreza.yunmaiattence.impl.RecycleviewItemClickCallBack;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.Hold> {
    /**
     * Must be set through setClickCallBack before any row is clicked, because RowClickListener
     * calls it without a null check.
     */
    RecycleviewItemClickCallBack clickCallBack;
    /**
     * Both binding and the click listener read this list, and the row count is its size.
     */
    List<AnnouncementMsgBean.ListBean> listBeans;
    private Context context;

    public AnnouncementAdapter(Context context, List<AnnouncementMsgBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public void onBindViewHolder(final Hold holder, final int position) {
        int sendtime = listBeans.get(position).getSendtime();
        // The shown date comes from TimeUtils.getData, while a click passes TimeUtils.getToday of
        // the same send time, so the two strings come from different helpers.
        holder.tv_date.setText(TimeUtils.getData(sendtime));
        holder.tv_title.setText(listBeans.get(position).getTitle());
        holder.tv_content.setText(listBeans.get(position).getContent());
        holder.itemView.setOnClickListener(new RowClickListener(this, position));
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout must contain the three announcement_item ids, or the binding in Hold's
        // constructor fails.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_queryleave, parent, false);
        return new Hold(this, view);
    }

    public void setClickCallBack(RecycleviewItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    static class RowClickListener implements View.OnClickListener {
        final AnnouncementAdapter adapter;
        final int position;

        RowClickListener(AnnouncementAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up only at click time, using the position fixed at bind time. If
            // the list changed without the row being rebound, this reads another entry or an index
            // out of range.
            this.adapter.clickCallBack.clickCallBack(TimeUtils.getToday(this.adapter.listBeans.get(this.position).getSendtime()), this.adapter.listBeans.get(this.position).getTitle(), this.adapter.listBeans.get(this.position).getContent());
        }
    }

    static class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.announcement_item_content)
        TextView tv_content;

        @BindView(R.id.announcement_item_date)
        TextView tv_date;

        @BindView(R.id.announcement_item_title)
        TextView tv_title;

        final AnnouncementAdapter adapter;

        public Hold(AnnouncementAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
