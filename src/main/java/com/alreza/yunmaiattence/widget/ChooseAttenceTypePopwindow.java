/*
 * Shows a full-width bottom popup that lists attendance types in a vertical RecyclerView, with a
 * cancel button that dismisses it. Callers fill it with setData, tick the current choice with
 * setPosition and register a listener with setItemClick. A tapped row passes from the adapter's
 * callback through the anonymous listener set in init to that listener. The list handed to the
 * adapter at construction is refilled in place by setData, which then refreshes the adapter.
 */
package com.alreza.yunmaiattence.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alreza.yunmaiattence.R;
import com.alreza.common_base.util.ConvertUtils;
import com.alreza.common_base.widget.BottomDecoration;
import com.alreza.yunmaiattence.adapter.ChangeAttenceTypeAdapter;
import com.alreza.yunmaiattence.enum_.AttenceType;

import java.util.ArrayList;
import java.util.List;

// 打卡-选择打卡类型 弹窗
public class ChooseAttenceTypePopwindow extends PopupWindow {
    private List<AttenceType> list = new ArrayList<>();
    private ChangeAttenceTypeAdapter attenceTypeAdapter;
    public ItemClickBack itemClick;
    /**
     * Index of the row last matched by setPosition. It starts at 0 and keeps its old value when a
     * later call finds no match.
     */
    private int p;

    public void setItemClick(ItemClickBack itemClick) {
        this.itemClick = itemClick;
    }

    public ChooseAttenceTypePopwindow(Context mContext) {
        super(mContext);
        init(mContext);
    }

    private void init(Context mContext) {
        // 弹窗布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choose_attence_type, null);

        setContentView(inflate);

        // 取消
        inflate.findViewById(R.id.choose_attence_type_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 筛选类型
        RecyclerView recyclerView = inflate.findViewById(R.id.choose_attence_type_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        BottomDecoration bottomDecoration = new BottomDecoration(ConvertUtils.dip2px(mContext, 1));
        attenceTypeAdapter = new ChangeAttenceTypeAdapter(mContext, list);
        recyclerView.addItemDecoration(bottomDecoration);

        recyclerView.setAdapter(attenceTypeAdapter);
        attenceTypeAdapter.setItemClick(new ChangeAttenceTypeAdapter.ItemClick() {
            @Override
            public void back(AttenceType type) {
                // Forwards the tapped type straight to the caller. itemClick is null until
                // setItemClick runs, so it must be set before any row is tapped.
                itemClick.back(type);
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 弹出动画样式
        this.setAnimationStyle(R.style.popwindow_anim_style);

        this.setBackgroundDrawable(new ColorDrawable());

        // Focusable, so the popup receives key events such as back, which dismisses it.
        this.setFocusable(true);

        this.setOutsideTouchable(false);

        this.setTouchable(true);
    }

    public void setData(List<AttenceType> treeStatusList) {
        // Clears and refills the same list instance instead of assigning a new one, so the list
        // the adapter was constructed with gets the new entries. A null argument fails in addAll.
        if (list != null && list.size() != 0) list.clear();
        list.addAll(treeStatusList);
        attenceTypeAdapter.notifyDataSetChanged();
    }

    // 当前项打钩
    public void setPosition(AttenceType type) {
        for (int i = 0; i < list.size(); i++) {
            // Identity comparison (==), and the first entry that is the same object as type wins;
            // for example, a match on the third entry sets p to 2.
            if (list.get(i) == type) {
                p = i;
                break;
            }
        }
        // Runs even when nothing matched, passing the previous p (0 if no earlier call matched).
        attenceTypeAdapter.setPosition(p);
    }

    public interface ItemClickBack {
        void back(AttenceType attenceType);
    }
}
