/*
 * Lists a fixed set of four country names, each paired with the matching entry of countryNum, as
 * single-choice rows with one marked row. Binding shows the name and entry together, marks only
 * currentPosition, and attaches a RowClickListener. A click passes the row's countryNum entry to
 * itemClick. The marker moves only through setPosition, which rebinds every row.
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

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Hold> {
    /**
     * Read in parallel with countryName. It needs at least four entries, because the row count
     * comes from countryName and binding reads this array at each position.
     */
    String[] countryNum;
    /**
     * Must be set before any row is clicked, because onClick calls it without a null check.
     */
    public ItemClick itemClick;
    private String[] countryName = {"中国", "美国", "英国", "阿尔巴尼亚"};
    private Context context;
    /**
     * Starts at 0, so the first row is marked until setPosition is called.
     */
    private int currentPosition = 0;

    public CountryAdapter(Context context, String[] countryNum) {
        this.context = context;
        this.countryNum = countryNum;
    }

    @Override
    public int getItemCount() {
        // This is always 4, whatever the length of countryNum.
        return countryName.length;
    }

    @Override
    public void onBindViewHolder(final Hold holder, final int position) {
        // The name is joined directly to the matching countryNum entry. For example, row 1 shows
        // countryName[1] followed by countryNum[1].
        holder.tv.setText(countryName[position] + countryNum[position]);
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
        // Rebinds every row, so only the new position shows the image.
        notifyDataSetChanged();
    }

    public abstract interface ItemClick
    {
      public abstract void back(String country);
    }

    static class RowClickListener extends AbstractDoubleClickImpl {
        final CountryAdapter adapter;
        final int position;

        RowClickListener(CountryAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // The reported value is the countryNum entry, not the displayed name.
            this.adapter.itemClick.back(this.adapter.countryNum[this.position]);
        }
    }

    static class Hold extends RecyclerView.ViewHolder {
        @BindView(R.id.item_changetype_selected)
        ImageView iv;

        @BindView(R.id.item_changetype_root)
        RelativeLayout rl;

        @BindView(R.id.item_changetype_text)
        TextView tv;

        final CountryAdapter adapter;

        public Hold(CountryAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
