/*
 * One row of a message list built from XML attributes: an icon, a label, an optional divider line
 * and a badge child for a count. The constructor reads the attributes, inflates the row layout
 * into itself and applies them; setNotifyNum then forwards counts to the badge.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetec.sunshinemai.R;

public class MsgFragmentContentRawView extends RelativeLayout {
    private Drawable drawable;
    private String text;
    /**
     * From raw_line_visible, true when the attribute is absent.
     */
    private boolean lineVisible; // 下方是否显示灰线

    public ItemClickCacllBack itemClickCacllBack;
    private MsgFragmentContentRawNumView fragmentContentRawNumView;

    public MsgFragmentContentRawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MsgFragmentContentRawView);
        drawable = array.getDrawable(R.styleable.MsgFragmentContentRawView_raw_icon);
        text = array.getString(R.styleable.MsgFragmentContentRawView_raw_text);
        // All attributes are read before recycle, since the TypedArray must not be used
        // afterwards.
        lineVisible = array.getBoolean(R.styleable.MsgFragmentContentRawView_raw_line_visible, true);
        array.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.msg_item_raw_one, this, true);


        // A missing icon or text attribute leaves the inflated layout's own values in place.
        if (drawable != null) {
            view.findViewById(R.id.item_raw_one_iv).setBackground(drawable);
        }
        if (text != null) {
            ((TextView) view.findViewById(R.id.item_raw_one_text)).setText(text);
        }
        fragmentContentRawNumView = view.findViewById(R.id.item_raw_one_num_view);

        if (!lineVisible) {
            // INVISIBLE hides the line but keeps its space, so the row's height is the same either
            // way.
            view.findViewById(R.id.item_raw_one_line).setVisibility(INVISIBLE);
        }
    }

    public void setItemClickCacllBack(ItemClickCacllBack itemClickCacllBack) {
        this.itemClickCacllBack = itemClickCacllBack;
    }

    /**
     * Passes the count straight to the badge, which draws nothing for 0 or less.
     */
    public void setNotifyNum(int notifyNum) {
        fragmentContentRawNumView.setText(notifyNum);
    }

    public interface ItemClickCacllBack {
        void click();
    }
}
