/*
 * Builds the rows of a two-level list in code, without layout files, on top of
 * SecondaryListAdapter's expand logic. setData stores one TitleBean per group and hands the day
 * trees to the base class. Group rows are bound from titles, and sub rows from the SubData items
 * of the matching tree. The group count follows titles rather than trees, so a title without a
 * tree shows as a group with no sub rows.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreza.yunmaiattence.bean.SubData;

import java.util.ArrayList;
import java.util.List;

/**
 * The month summary list: one group row per title (dot, title, coloured sub title) and, when the
 * group is expanded, one row per SubData of the group's DataTree (date text and detail text).
 */
public class RecyclerAdapter extends SecondaryListAdapter<RecyclerAdapter.GroupVH, RecyclerAdapter.SubVH> {

    /**
     * Used to create every view and to read the display density for dp.
     */
    private Context context;
    /**
     * Source of the group count and of each group row's content; never null after setData.
     */
    private List<TitleBean> titles = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param datas  the day rows of each group, in the order of titles
     * @param titles one per group
     */
    public void setData(List<SecondaryListAdapter.DataTree<String, SubData>> datas, List<TitleBean> titles) {
        // titles must be set before notifyNewData, which sizes the expanded-state list by
        // getGroupCount and therefore by titles.size().
        this.titles = titles == null ? new ArrayList<TitleBean>() : titles;
        notifyNewData(datas);
    }

    /**
     * There is a group row for every title, even when its DataTree is missing.
     */
    @Override
    protected int getGroupCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        // The parent is not used; the row gets RecyclerView.LayoutParams directly: full width and
        // 50dp tall.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(15), 0, dp(15), 0);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        ImageView dot = new ImageView(context);
        layout.addView(dot, new LinearLayout.LayoutParams(dp(8), dp(8)));

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take the free space, which pushes the sub title
        // to the right end.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = dp(10);
        layout.addView(title, titleParams);

        TextView subTitle = new TextView(context);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(subTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupVH(layout, dot, title, subTitle);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The 33dp left padding equals the group row's 15dp padding plus the 8dp dot and the 10dp
        // title margin, so the date lines up under the group title.
        layout.setPadding(dp(33), 0, dp(15), 0);
        layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        TextView date = new TextView(context);
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        date.setTextColor(Color.parseColor("#666666"));
        layout.addView(date, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView detail = new TextView(context);
        detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        detail.setTextColor(Color.parseColor("#999999"));
        layout.addView(detail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SubVH(layout, date, detail);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex) {
        GroupVH groupVH = (GroupVH) holder;
        TitleBean titleBean = titles.get(groupItemIndex);
        // The dot is an image resource id, and the sub title colour is a colour value passed
        // straight to setTextColor.
        groupVH.dot.setImageResource(titleBean.getDotDrawableRes());
        groupVH.title.setText(titleBean.getTitle());
        groupVH.subTitle.setText(titleBean.getSubTitle());
        groupVH.subTitle.setTextColor(titleBean.getSubTitleColor());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex) {
        SubVH subVH = (SubVH) holder;
        // The tree at groupItemIndex exists here: the base class gives zero sub rows to groups
        // without a tree, so binding only reaches groups that have one; the item is cast unchecked
        // to SubData.
        SubData subData = (SubData) getDataTrees().get(groupItemIndex).getSubItems().get(subItemIndex);
        subVH.date.setText(subData.getDateText());
        subVH.detail.setText(subData.getDetailText());
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupVH holder, int groupItemIndex) {
    }

    @Override
    public void onSubItemClick(SubVH holder, int groupItemIndex, int subItemIndex) {
    }

    private int dp(float value) {
        // Rounds half up: with density 2.75, dp(15) is 15 × 2.75 + 0.5 = 41.75, which the cast
        // truncates to 41 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A group row: category title, its dot drawable, and the sub title text and colour.
     */
    public static class TitleBean {
        private String title;
        private int dotDrawableRes;
        private String subTitle;
        private int subTitleColor;

        public TitleBean(String title, int dotDrawableRes, String subTitle, int subTitleColor) {
            this.title = title;
            this.dotDrawableRes = dotDrawableRes;
            this.subTitle = subTitle;
            this.subTitleColor = subTitleColor;
        }

        public String getTitle() {
            return title;
        }

        public int getDotDrawableRes() {
            return dotDrawableRes;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getSubTitleColor() {
            return subTitleColor;
        }
    }

    /**
     * Holds the three views made in groupItemViewHolder, so binding needs no lookups.
     */
    static class GroupVH extends RecyclerView.ViewHolder {
        ImageView dot;
        TextView title;
        TextView subTitle;

        GroupVH(@NonNull LinearLayout itemView, ImageView dot, TextView title, TextView subTitle) {
            super(itemView);
            this.dot = dot;
            this.title = title;
            this.subTitle = subTitle;
        }
    }

    /**
     * Holds the date and detail views made in subItemViewHolder.
     */
    static class SubVH extends RecyclerView.ViewHolder {
        TextView date;
        TextView detail;

        SubVH(@NonNull LinearLayout itemView, TextView date, TextView detail) {
            super(itemView);
            this.date = date;
            this.detail = detail;
        }
    }
}
