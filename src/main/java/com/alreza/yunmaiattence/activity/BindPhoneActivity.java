/*
 * Shows the stored phone number and enterprise name and offers two actions: back closes the
 * screen, and change phone opens AuthenticationActivity. onRestart reruns initData, so returning
 * from that screen shows any values saved there in the meantime.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData() {
        // The phone number is read with SPUtil.getPhone rather than get, and the result is cast to
        // String.
        String phone = (String) SPUtil.getPhone(this, "phone", "");
        tv_phone.setText(phone);
        tv_name.setText((String)SPUtil.get(this,"enterpriseName",""));
    }

    /**
     * 更换手机号后返回时显示新号码
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // initData only sets text, so running it again simply overwrites both views with the
        // current stored values.
        initData();
    }

    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    @OnClick(R.id.back)
    public void back(){
        finish();
    }
    /**
     * 更换手机号
     */
    @OnClick(R.id.change_phone)
    public void changePhone() {
        // This activity is not finished here, so it stays underneath; leaving
        // AuthenticationActivity returns to it and triggers onRestart.
        startActivity(new Intent(BindPhoneActivity.this,AuthenticationActivity.class));
    }
}
