/*
 * Shows a full-width bottom popup that lists five language names in a vertical RecyclerView,
 * reusing the country popup's layout and view ids for its list and cancel button. Taps flow from
 * the adapter to the listener set with setItemClick. setPosition finds the row to tick by
 * searching the languages array.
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
import com.alreza.yunmaiattence.adapter.ChooseLanguageAdapter;

public class ChooseLanguagePopWindow extends PopupWindow {
    /**
     * Display names in list order. setPosition returns indices into this array, so its order
     * decides which row is ticked.
     */
    private String[] languages = {"中文简体", "英语", "韩语", "日语", "西班牙语"};
    private ChooseLanguageAdapter adapter;
    public ItemClickBack itemClick;
    private int p;

    public void setItemClick(ItemClickBack itemClick) {
        this.itemClick = itemClick;
    }

    public ChooseLanguagePopWindow(Context mContext) {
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
        adapter = new ChooseLanguageAdapter(mContext, languages);
        recyclerView.addItemDecoration(bottomDecoration);

        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new ChooseLanguageAdapter.ItemClick() {
            @Override
            public void back(String str) {
                // itemClick is null until setItemClick is called, so it must be registered before
                // any row is tapped.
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
        for (int i = 0; i < languages.length; i++) {
            // Substring match where the first hit wins: "英语" gives 1, and "语" alone also gives 1
            // because it first appears in "英语".
            if (languages[i].contains(str)) {
                p = i;
                break;
            }
        }
        // When nothing matches, p keeps its previous value, which is 0 before any match.
        adapter.setPosition(p);
    }

    public interface ItemClickBack {
        void back(String str);
    }
}
