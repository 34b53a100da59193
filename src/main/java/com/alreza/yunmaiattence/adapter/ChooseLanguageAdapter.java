/*
 * Lists language strings as single-choice rows, where only the row at currentPosition shows its
 * check image. Binding sets each row's text from the array, shows or hides the image, and attaches
 * a RowClickListener for that position. A click hands the row's string to itemClick. The marker
 * moves only through setPosition, which refreshes just the rows that change.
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
import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.Hold> {
    /**
     * Must be set before any row is clicked, because onClick calls it without a null check.
     */
    public ItemClick itemClick;
    /**
     * The row count is the array length. A click returns the same string the row shows.
     */
    String[] languages;
    private Context context;
    /**
     * Starts at 0, so the first row is marked until setPosition is called.
     */
    private int currentPosition = 0;

    public ChooseLanguageAdapter(Context context, String[] languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    @Override
    public void onBindViewHolder(final Hold holder, final int position) {
        holder.tv.setText(languages[position]);
        // Both branches are needed because recycled holders would otherwise keep the image state
        // of the row they last showed.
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
        // The rows at the old and the new position are rebound.
        notifyItemChanged(currentPosition);
        this.currentPosition = position;
        notifyItemChanged(currentPosition);
    }

    public abstract interface ItemClick
    {
      public abstract void back(String language);
    }

    static class RowClickListener extends AbstractDoubleClickImpl {
        final ChooseLanguageAdapter adapter;
        final int position;

        RowClickListener(ChooseLanguageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The base class's onClick runs before the callback.
            super.onClick(view);
            // The string is read at click time, using the position fixed when the row was bound.
            this.adapter.itemClick.back(this.adapter.languages[this.position]);
        }
    }

    static class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.item_changetype_selected)
        ImageView iv;

        @BindView(R.id.item_changetype_root)
        RelativeLayout rl;

        @BindView(R.id.item_changetype_text)
        TextView tv;

        final ChooseLanguageAdapter adapter;

        public Hold(ChooseLanguageAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
