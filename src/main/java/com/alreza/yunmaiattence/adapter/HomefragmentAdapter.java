/*
 * Feeds a RecyclerView a fixed two-item menu. Each row shows an icon and a label taken from two
 * parallel arrays at its position. A click on the row's container passes that position to a
 * callback set through setClickCallBack. Holders are inflated from item_home, and ButterKnife
 * binds their views.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;
import com.alreza.yunmaiattence.impl.RecycleviewItemClickCallBack;

public class HomefragmentAdapter extends RecyclerView.Adapter<HomefragmentAdapter.Hold> {

    /**
     * Parallel to resourceId: the label at index i goes with the icon at index i. getItemCount
     * uses only this array's length, so both arrays must keep the same size.
     */
    private String[] types = {"考勤打卡", "我的考勤"};
    private int[] resourceId = {R.mipmap.attence,R.mipmap.my_attence};

    private Context context;

    public HomefragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return types.length;
    }

    @Override
    public void onBindViewHolder(Hold holder, final int position) {
        holder.iv.setBackground(context.getResources().getDrawable(resourceId[position]));
        holder.tv.setText(types[position]);
        holder.ll.setOnClickListener(new AbstractDoubleClickImpl() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The position was captured when the row was bound. clickCallBack must be set
                // before the first click, since it is called here without a null check.
                clickCallBack.clickCallBack(position);
            }
        });
    }

    RecycleviewItemClickCallBack clickCallBack;

    public void setClickCallBack(RecycleviewItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new Hold(view);
    }

    class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_attence)
        ImageView iv;
        @BindView(R.id.tv_attence)
        TextView tv;
        @BindView(R.id.ll)
        LinearLayout ll;

        public Hold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
