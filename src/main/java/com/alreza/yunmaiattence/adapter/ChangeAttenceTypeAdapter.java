package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.enum_.AttenceType;

import java.util.List;

/**
 * Single-choice list of AttenceType values. Only the row at currentPosition shows the check image,
 * and that is the first row by default.
 */
public class ChangeAttenceTypeAdapter extends RecyclerView.Adapter<ChangeAttenceTypeAdapter$Hold> {
    List<AttenceType> list;
    public ItemClick itemClick;
    private Context context;
    private int currentPosition = 0;

    public ChangeAttenceTypeAdapter(Context context, List<AttenceType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ChangeAttenceTypeAdapter$Hold holder, final int position) {
        holder.tv.setText(list.get(position).getType());
        if (currentPosition == position) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so unselected rows keep no space for the image.
            holder.iv.setVisibility(View.GONE);
        }
        holder.rl.setOnClickListener(new ChangeAttenceTypeAdapter$1(this, position));
    }

    @Override
    public ChangeAttenceTypeAdapter$Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_changetype, parent, false);
        return new ChangeAttenceTypeAdapter$Hold(this, view);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Rebinds every row, so the old selection's image is hidden and the new one is shown. The
     * position is not checked against the list size.
     */
    public void setPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Receives the AttenceType of the tapped row. The check mark does not move by itself.
     */
    public abstract interface ItemClick
    {
      public abstract void back(AttenceType type);
    }
}
