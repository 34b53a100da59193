/*
 * Activity helpers: two set the window's alpha, and one fills a password EditText and switches
 * whether its characters are masked.
 */
package com.alreza.common_base.util;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.widget.EditText;

public class ViewUtils {
    //置灰
    public static void lightUp(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 0.3 makes the whole window mostly transparent, and lightOff restores it to
        // 1.0.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    //取消置灰
    public static void lightOff(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    /***
     * 修改密码输入框显示
     */
    public static void changeStatus(EditText editText,boolean status,String code){
        editText.setText(code);
        // 显示密码
        if (status) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // setText leaves the cursor at the start, so it is moved after the last character; code
        // must not be null here because its length is read.
        editText.setSelection(code.length());
    }
}
