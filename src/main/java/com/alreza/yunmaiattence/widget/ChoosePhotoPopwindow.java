/*
 * Builds a full-width bottom popup from popwindow_choose_photo and turns its two choice rows into
 * a flag passed to the ClickBack listener. With a listener set, a choice does not close the popup,
 * so the listener has to dismiss it; without one, a choice only closes it. The cancel row always
 * closes it.
 */
package com.alreza.yunmaiattence.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alreza.yunmaiattence.R;

/**
 * Bottom popup to pick the source of a new head picture: 相册 reports flag 1, 拍照 flag 2, 取消
 * only closes it.
 */
public class ChoosePhotoPopwindow extends PopupWindow {
    private static final int GALLERY = 1;
    private static final int CAMERA = 2;

    private ClickBack clickBack;

    public void setClickBack(ClickBack clickBack) {
        this.clickBack = clickBack;
    }

    public ChoosePhotoPopwindow(Context mContext) {
        super(mContext);
        // The layout is inflated and wired here, so the popup is ready before it is shown.
        init(mContext);
    }

    private void init(Context mContext) {
        // 弹窗布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choose_photo, null);

        setContentView(inflate);

        inflate.findViewById(R.id.tv_choose_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports GALLERY (1).
                choose(GALLERY);
            }
        });
        inflate.findViewById(R.id.tv_choose_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports CAMERA (2).
                choose(CAMERA);
            }
        });
        // 取消
        inflate.findViewById(R.id.tv_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹出动画样式
        this.setAnimationStyle(R.style.popwindow_anim_style);

        // A background is set so that, with setOutsideTouchable, a touch outside closes the popup;
        // older Android versions need a background for that.
        this.setBackgroundDrawable(new ColorDrawable());

        // Focusable lets the popup take key events, so back closes it.
        this.setFocusable(true);

        this.setOutsideTouchable(true);

        this.setTouchable(true);
    }

    private void choose(int flag) {
        if (clickBack != null) {
            clickBack.click(flag);
        } else {
            // Without a listener there is nothing to report, so the popup just closes.
            dismiss();
        }
    }

    /**
     * Receives 1 for the gallery row and 2 for the camera row.
     */
    public interface ClickBack {
        void click(int flag);
    }
}
