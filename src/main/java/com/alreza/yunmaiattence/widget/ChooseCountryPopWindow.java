/*
 * Shows a full-width bottom popup that lists a fixed set of four dialing-code strings in a
 * vertical RecyclerView, plus a cancel button that dismisses it. A tapped code goes from the
 * adapter's callback to the listener set with setItemClick. setPosition tells the adapter which
 * row to tick by searching the same array.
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
import com.alreza.yunmaiattence.adapter.CountryAdapter;

public class ChooseCountryPopWindow extends PopupWindow {
    /**
     * Dialing codes shown in this order. setPosition returns indices into this array, so
     * reordering it changes which row a given code ticks.
     */
    private String[] countryNum = {"(+86)", "(+62)", "(+20)", "(+09)"};
    private CountryAdapter adapter;
    public ItemClickBack itemClick;
    private int p;

    public void setItemClick(ItemClickBack itemClick) {
        this.itemClick = itemClick;
    }

    public ChooseCountryPopWindow(Context mContext) {
        super(mContext);
        init(mContext);
    }

    private void init(Context mContext) {
        // 弹窗布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choose_country, null);

        setContentView(inflate);

        // 取消
        inflate.findViewById(R.id.choose_country_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView recyclerView = inflate.findViewById(R.id.choose_country_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        BottomDecoration bottomDecoration = new BottomDecoration(ConvertUtils.dip2px(mContext, 1));
        adapter = new CountryAdapter(mContext, countryNum);
        recyclerView.addItemDecoration(bottomDecoration);

        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new CountryAdapter.ItemClick() {
            @Override
            public void back(String str) {
                // itemClick stays null until setItemClick runs, so it must be registered before a
                // row is tapped.
                itemClick.back(str);
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹出动画样式
        this.setAnimationStyle(R.style.popwindow_anim_style);

        this.setBackgroundDrawable(new ColorDrawable());

        this.setFocusable(true);

        this.setOutsideTouchable(false);

        this.setTouchable(true);
    }

    // 当前项打钩
    public void setPosition(String str) {
        for (int i = 0; i < countryNum.length; i++) {
            // Substring match where the first hit wins: "+62" gives index 1, and a bare "2" also
            // stops at index 1 because "(+62)" comes before "(+20)".
            if (countryNum[i].contains(str)) {
                p = i;
                break;
            }
        }
        // With no match, p keeps its previous value, which is 0 on the first call.
        adapter.setPosition(p);
    }

    public interface ItemClickBack {
        void back(String str);
    }

}
