/*
 * Maps a flat RecyclerView position onto a group index and, for rows under an expanded group, a
 * sub index, walking the groups in order each time. groupItemStatus keeps the expanded flag for
 * each group, and notifyNewData rebuilds it with every flag false. A tap on a group row flips its
 * flag, refreshes the whole list and then calls onGroupItemClick. Subclasses supply the holders
 * and the binding and may override getGroupCount, which every count and index lookup goes through.
 */
package com.alreza.yunmaiattence.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: group rows that expand on tap to show their sub rows. All groups start
 * collapsed. Subclasses make and bind the two kinds of holder; the sub items of group i come from
 * the i-th DataTree given to notifyNewData (none when there are fewer trees than groups).
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType picks the group type for rows whose sub index from getItemIndex is -1 and
     * the sub type for every other row.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    private List<DataTree> dts = new ArrayList<>();
    /**
     * Expanded state by group index.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();

    /**
     * Installs the trees and collapses every group.
     */
    @SuppressWarnings("unchecked")
    public final void notifyNewData(List data) {
        // The raw list is taken as it is, unchecked; null becomes an empty list.
        dts = data == null ? new ArrayList<DataTree>() : data;
        groupItemStatus = new ArrayList<>();
        // getGroupCount may be overridden, so any state it reads must be set before this call.
        for (int i = 0; i < getGroupCount(); i++) {
            groupItemStatus.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Number of group rows, by default one per tree.
     */
    protected int getGroupCount() {
        return dts.size();
    }

    protected int getSubItemCount(int groupIndex) {
        // A group past the end of the trees, or a tree with null sub items, counts as having none.
        if (groupIndex < dts.size() && dts.get(groupIndex).getSubItems() != null) {
            return dts.get(groupIndex).getSubItems().size();
        }
        return 0;
    }

    protected List<DataTree> getDataTrees() {
        return dts;
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    /**
     * Called after a group was expanded (isExpand true) or collapsed by a tap.
     */
    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    private boolean isExpand(int groupIndex) {
        // Indices without a stored flag count as collapsed.
        return groupIndex < groupItemStatus.size() && groupItemStatus.get(groupIndex);
    }

    /**
     * {group index, sub index} of an adapter position; sub index -1 for a group row.
     */
    private int[] getItemIndex(int position) {
        // Example: with group 0 expanded holding 2 sub items and group 1 collapsed, position 0
        // gives {0,-1}, 1 gives {0,0}, 2 gives {0,1}, 3 gives {1,-1}, and 4 or more give {-1,-1}.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (count == position) {
                return new int[]{i, -1};
            }
            count++;
            if (isExpand(i)) {
                int subCount = getSubItemCount(i);
                if (position < count + subCount) {
                    return new int[]{i, position - count};
                }
                count += subCount;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        // Same walk as getItemIndex: for the example there, 1 + 2 + 1 = 4 rows.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count++;
            if (isExpand(i)) {
                count += getSubItemCount(i);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemIndex(position)[1] == -1 ? TYPE_GROUP : TYPE_SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return groupItemViewHolder(parent);
        }
        return subItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final int[] itemIndex = getItemIndex(position);
        if (itemIndex[1] == -1) {
            onGroupItemBindViewHolder(holder, itemIndex[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // The position is read at click time, since expanding or collapsing another
                    // group shifts the rows after it.
                    int groupIndex = getItemIndex(holder.getAdapterPosition())[0];
                    if (groupIndex < 0) {
                        return;
                    }
                    // Pads the flags when getGroupCount has grown past the list, so the set below
                    // stays in range.
                    while (groupItemStatus.size() <= groupIndex) {
                        groupItemStatus.add(false);
                    }
                    boolean expand = !groupItemStatus.get(groupIndex);
                    groupItemStatus.set(groupIndex, expand);
                    // Every row is rebound because this group's sub rows appear or vanish and all
                    // later positions move.
                    notifyDataSetChanged();
                    // The callback runs after the state change, so isExpand is the new state.
                    onGroupItemClick(expand, (GVH) holder, groupIndex);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, itemIndex[0], itemIndex[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    int[] index = getItemIndex(holder.getAdapterPosition());
                    // Only a sub row, with a non-negative sub index, reaches onSubItemClick.
                    if (index[1] >= 0) {
                        onSubItemClick((SVH) holder, index[0], index[1]);
                    }
                }
            });
        }
    }

    /**
     * One group: its key and its sub items.
     */
    public static class DataTree<K, V> {
        private K groupItem;
        /**
         * May be null; getSubItemCount treats that as empty.
         */
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
