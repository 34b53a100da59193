package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.common_base.util.TimeUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.AnnouncementMsgBean;
import com.alreza.yunmaiattence.impl.RecycleviewItemClickCallBack;

import java.util.List;

/**
 * Lists announcements. A row tap passes the announcement's time, title and content to the callback
 * set through setClickCallBack.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter$Hold> {
    RecycleviewItemClickCallBack clickCallBack;
    List<AnnouncementMsgBean.ListBean> listBeans;
    private Context context;

    /**
     * The list is kept by reference, so later changes show only after a notify call.
     */
    public AnnouncementAdapter(Context context, List<AnnouncementMsgBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public void onBindViewHolder(final AnnouncementAdapter$Hold holder, final int position) {
        int sendtime = listBeans.get(position).getSendtime();
        holder.tv_date.setText(TimeUtils.getData(sendtime));
        holder.tv_title.setText(listBeans.get(position).getTitle());
        holder.tv_content.setText(listBeans.get(position).getContent());
        // The listener keeps this bind's position, so a tap reports the item bound here.
        holder.itemView.setOnClickListener(new AnnouncementAdapter$1(this, position));
    }

    @Override
    public AnnouncementAdapter$Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_queryleave, parent, false);
        return new AnnouncementAdapter$Hold(this, view);
    }

    public void setClickCallBack(RecycleviewItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
