/*
 * Registration step that takes a phone number injected from the launching intent, asks for a name
 * and password, then registers, logs in and resolves the user's company in one chain. initData
 * adds the screen to LoginActivityManager under key 1, ties the login button's enabled state to
 * both fields being non-empty, and prefills the name from the phone. A tap on tv_login calls
 * registerAccount; its success calls login, and login's success stores the token and calls
 * getAuthorityFilter. getAuthorityFilter opens MainActivity or NoCompanyActivity and records
 * hasCompany. Each request stores its subscription in the shared disposable field, which onDestroy
 * disposes.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.base.intentioc.IntentInject;
import com.alreza.common_base.base.intentioc.NotProguard;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.MainActivity;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.AuthorityFilterBean;
import com.alreza.yunmaiattence.bean.LoginBean;
import com.alreza.yunmaiattence.net.AccountRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.ZuulRetrofitFactory;
import com.alreza.yunmaiattence.util.LoginActivityManager;

import io.reactivex.disposables.Disposable;

public class RegisterDetailActivity extends BaseActivity {

    private static final String TAG = "RegisterDetailActivity";
    @BindView(R.id.register_detail_name)
    EditText register_detail_name;
    @BindView(R.id.register_detail_pwd)
    EditText register_detail_pwd;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_login)
    TextView tv_login;
    //手机号码
    @NotProguard
    @IntentInject
    String phone;
    /**
     * These flags track whether each field holds text. Each watcher reads the other field's flag,
     * so the button is enabled only when both fields are filled.
     */
    boolean isNameOK;
    boolean isPwdOk;
    /**
     * Holds only the most recently started request, because each onDispose overwrites it.
     */
    Disposable disposable;

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_detail;
    }

    @Override
    protected void initData() {
        //将登陆注册页添加到管理者，方便外界可以一键杀死
        LoginActivityManager.getInstance().add(1, this);
        register_detail_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a password while the name is empty sets isPwdOk but leaves the
                // button disabled. Filling in the name afterwards enables it through the name
                // watcher. Clearing either field disables the button again.
                if (!s.toString().equals("")) {
                    if (isNameOK) {
                        tv_login.setEnabled(true);
                    }
                    isPwdOk = true;
                } else {
                    if (tv_login.isEnabled()) {
                        tv_login.setEnabled(false);
                    }
                    isPwdOk = false;
                }
            }
        });
        register_detail_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    if (isPwdOk) {
                        tv_login.setEnabled(true);
                    }
                    isNameOK = true;
                } else {
                    if (tv_login.isEnabled()) {
                        tv_login.setEnabled(false);
                    }
                    isNameOK = false;
                }
            }
        });
        getNameByPhone();
    }

    /**
     * 简单的货用权限
     *
     * @param token
     * @param phone
     */
    public void getAuthorityFilter(String token, String phone) {
        NetApi.toSubscribe(ZuulRetrofitFactory.getInstance().API().authorityFilter(token, phone, "0", phone, 5), new BaseObserver<AuthorityFilterBean>(this, false, true, true) {
            @Override
            protected void onSuccess(AuthorityFilterBean t) {
                // Stores hasCompany, enterpriseId and employeeId for later screens.
                // NullPageActivity reads hasCompany on the next launch to choose between
                // MainActivity and LoginActivity.
                SPUtil.put(RegisterDetailActivity.this, "hasCompany", true);
                SPUtil.put(RegisterDetailActivity.this, "enterpriseId", t.getEnterpriseId());
                SPUtil.put(RegisterDetailActivity.this, "employeeId", t.getEmpId());
                startActivity(new Intent(RegisterDetailActivity.this, MainActivity.class));
            }

            @Override
            protected void onFailure(Throwable e) {
                // Any failure of this request leads to NoCompanyActivity and clears hasCompany.
                startActivity(new Intent(RegisterDetailActivity.this, NoCompanyActivity.class));
                SPUtil.put(RegisterDetailActivity.this, "hasCompany", false);
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    //获取姓名
    public void getNameByPhone() {
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API().byPhoneGetName(phone), new BaseObserver<String>(this, true, true, true, false) {
            @Override
            protected void onSuccess(String t) {
                Log.e(TAG, "onSuccees: " + t);
                // Setting the text fires the name watcher, so a returned name counts as filled. A
                // failed lookup leaves the field for the user to fill in.
                register_detail_name.setText(t);
            }

            @Override
            protected void onFailure(Throwable e) {

            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    //注册
    @OnClick(R.id.tv_login)
    public void goHome() {
        // The watchers only check that the password is non-empty. The value is captured here so
        // the login after registration uses the same password.
        final String et_pwd = register_detail_pwd.getText().toString();
        //手机号码已经在此获取到了
        Log.e(TAG, "goHome: " + phone);
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().registerAccount(phone, et_pwd, "云麦考勤系统", 0, 5), new BaseObserver<String>(RegisterDetailActivity.this) {
            @Override
            protected void onSuccess(String t) {
                //成功那么就登陆
                login(et_pwd);
            }

            // A failed registration goes no further, and the button stays enabled for another try.
            @Override
            protected void onFailure(Throwable e) {

            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });


    }

    /*
    登陆的方法
     */
    public void login(final String et_pwd) {
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().login(phone, et_pwd, "云麦考勤系统", 0, 5), new BaseObserver<LoginBean>(this) {
            @Override
            protected void onSuccess(LoginBean t) {
                //登陆成功使用简单货用权限，
                SPUtil.put(RegisterDetailActivity.this, "token", t.getToken());
                SPUtil.put(RegisterDetailActivity.this, "isLogin", true);
                SPUtil.putPhone(RegisterDetailActivity.this, "phone", phone);
                getAuthorityFilter(t.getToken(), phone);
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed login records isLogin as false and ends the chain before the authority
                // check.
                SPUtil.put(RegisterDetailActivity.this, "isLogin", false);
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }


    @OnClick(R.id.iv_status)
    public void loginPwdStaus() {
        // Toggles the eye icon's selected state; changeStatus then receives the new state and the
        // current password text.
        if (iv_status.isSelected()) {
            iv_status.setSelected(false);
        } else {
            iv_status.setSelected(true);
        }
        ViewUtils.changeStatus(register_detail_pwd, iv_status.isSelected(), register_detail_pwd.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Only the latest request in the chain is disposed here, because the field keeps just that
        // one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        //移除单个的activity
        LoginActivityManager.getInstance().clearSingleActivity(1);
    }

    @OnClick(R.id.title_back)
    public void back(){
        finish();
    }

}
