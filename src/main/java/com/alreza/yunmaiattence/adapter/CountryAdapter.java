package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yunmaiattence.R;

/**
 * Each row shows a country name joined to the countryNum entry at the same index. A tap reports
 * only the countryNum entry.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter$Hold> {
    String[] countryNum;
    public ItemClick itemClick;
    private String[] countryName = {"中国", "美国", "英国", "阿尔巴尼亚"};
    private Context context;
    private int currentPosition = 0;

    /**
     * countryNum must have at least as many entries as countryName, because the row count comes
     * from countryName.
     */
    public CountryAdapter(Context context, String[] countryNum) {
        this.context = context;
        this.countryNum = countryNum;
    }

    @Override
    public int getItemCount() {
        return countryName.length;
    }

    @Override
    public void onBindViewHolder(final CountryAdapter$Hold holder, final int position) {
        holder.tv.setText(countryName[position] + countryNum[position]);
        if (currentPosition == position) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }
        holder.rl.setOnClickListener(new CountryAdapter$1(this, position));
    }

    @Override
    public CountryAdapter$Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_changetype, parent, false);
        return new CountryAdapter$Hold(this, view);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        // Rebinds every row, so the mark moves from the old row to the new one.
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped country's countryNum entry.
     */
    public abstract interface ItemClick
    {
      public abstract void back(String country);
    }
}
