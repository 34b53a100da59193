/*
 * Connects UserInfoActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id and fails if a required view is missing. It stores the text views and avatar
 * image in the activity's package-private fields and attaches a debounced listener to the avatar,
 * back and choose_pic views. unbind undoes this once: it nulls the fields, detaches the listeners
 * and clears the target, so a second call throws.
 */
package com.alreza.yunmaiattence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alreza.yunmaiattence.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * These three views are kept only so that unbind can remove their listeners.
     */
    private View checkPicView;
    private View backView;
    private View choosePicView;

    @UiThread
    public UserInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
        target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        View view;
        // user_pic is both a field and a click target, so it is first found as a plain View and
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.user_pic, "field 'user_pic' and method 'checkPic'");
        target.user_pic = Utils.castView(view, R.id.user_pic, "field 'user_pic'", ImageView.class);
        checkPicView = view;
        view.setOnClickListener(new CheckPicClickListener(this, target));
        // The back and choose_pic views only get listeners; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.choose_pic, "method 'choosePic'");
        choosePicView = view;
        view.setOnClickListener(new ChoosePicClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_username = null;
        target.tv_sex = null;
        target.tv_company = null;
        target.tv_department = null;
        target.tv_post = null;
        target.tv_number = null;
        target.tv_mobile = null;
        target.user_pic = null;

        // Detaching the listeners drops their references to this binding and to the activity.
        checkPicView.setOnClickListener(null);
        checkPicView = null;
        backView.setOnClickListener(null);
        backView = null;
        choosePicView.setOnClickListener(null);
        choosePicView = null;

        this.target = null;
    }
}
