/*
 * Shows a popup filling the width and height of where it is placed, with one ImageView for a
 * bitmap. init looks the image view up once, and setBitmap later replaces its picture.
 */
package com.alreza.yunmaiattence.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alreza.yunmaiattence.R;

public class HeadPicPopWindow extends PopupWindow {
   private ImageView image;
    public HeadPicPopWindow(Context mContext) {
        super(mContext);
        init(mContext);
    }

    private void init(Context mContext) {
        // 弹窗布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popwindow_head_pic, null);
        setContentView(inflate);
        image = inflate.findViewById(R.id.user_pic_large);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matches the parent height as well as width, unlike the bottom-sheet popups, which wrap
        // their content height.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setTouchable(true);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the previously shown image in place.
        if(bitmap != null) image.setImageBitmap(bitmap);
    }
}
