package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yunmaiattence.R;

/**
 * Single-choice list of language strings, using the type picker's row layout. The first row is
 * marked by default.
 */
public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter$Hold> {
    public ItemClick itemClick;
    String[] languages;
    private Context context;
    private int currentPosition = 0;

    /**
     * The array is kept by reference, and its length sets the row count.
     */
    public ChooseLanguageAdapter(Context context, String[] languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    @Override
    public void onBindViewHolder(final ChooseLanguageAdapter$Hold holder, final int position) {
        holder.tv.setText(languages[position]);
        if (currentPosition == position) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }
        holder.rl.setOnClickListener(new ChooseLanguageAdapter$1(this, position));
    }

    @Override
    public ChooseLanguageAdapter$Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_changetype, parent, false);
        return new ChooseLanguageAdapter$Hold(this, view);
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

    /**
     * Receives the tapped language string. The check mark does not move by itself.
     */
    public abstract interface ItemClick
    {
      public abstract void back(String language);
    }
}
