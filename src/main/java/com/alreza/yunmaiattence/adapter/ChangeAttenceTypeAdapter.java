/*
 * Lists attendance types as single-choice rows, where only the row at currentPosition shows its
 * check image. Binding sets each row's text from AttenceType.getType, shows or hides the image,
 * and attaches a RowClickListener for that position. A click reports the AttenceType to itemClick.
 * The marker moves only when setPosition is called, which rebinds every row.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.enum_.AttenceType;
import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;

import java.util.List;

public class ChangeAttenceTypeAdapter extends RecyclerView.Adapter<ChangeAttenceTypeAdapter.Hold> {
    List<AttenceType> list;
    /**
     * Must be set before any row is clicked, because onClick uses it without a null check.
     */
    public ItemClick itemClick;
    private Context context;
    /**
     * Starts at 0, so the first row is marked until setPosition is called. A value outside the
     * list marks no row.
     */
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
    public void onBindViewHolder(final Hold holder, final int position) {
        holder.tv.setText(list.get(position).getType());
        // Both branches are needed because holders are recycled. A holder last bound as the
        // selected row would otherwise keep its visible image.
        if (currentPosition == position) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }
        holder.rl.setOnClickListener(new RowClickListener(this, position));
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_changetype, parent, false);
        return new Hold(this, view);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        // Rebinds every row, so the old marker is hidden and the new one shown.
        notifyDataSetChanged();
    }

    public abstract interface ItemClick
    {
      public abstract void back(AttenceType type);
    }

    static class RowClickListener extends AbstractDoubleClickImpl {
        final ChangeAttenceTypeAdapter adapter;
        final int position;

        RowClickListener(ChangeAttenceTypeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The base class's onClick runs before the callback.
            super.onClick(view);
            // Passes the AttenceType object itself, looked up with the position fixed at bind
            // time.
            this.adapter.itemClick.back(this.adapter.list.get(this.position));
        }
    }

    static class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.item_changetype_selected)
        ImageView iv;

        @BindView(R.id.item_changetype_root)
        RelativeLayout rl;

        @BindView(R.id.item_changetype_text)
        TextView tv;

        final ChangeAttenceTypeAdapter adapter;

        public Hold(ChangeAttenceTypeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
