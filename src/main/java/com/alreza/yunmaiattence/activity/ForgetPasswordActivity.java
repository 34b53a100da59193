/*
 * Runs a three-step password reset: enter a mobile number, confirm an SMS code, then set and
 * confirm a new password. The three input panels are swapped by visibility while
 * mCircleLineView.setType moves through 1, 2 and 3, and text watchers enable each step button only
 * when its input qualifies. Step 1 asks the account service to send a code and keeps the returned
 * value in `code`, which step 2 compares with the typed code on the device. Step 3 resets the
 * password, then logs in with it, saves token and ids through SPUtil, and queries the account's
 * enterprise to open MainActivity or NoCompanyActivity. Each request hands its Disposable to the
 * shared `disposable` field, which onDestroy disposes along with cancelling the countdown.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.RegexUtils;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.MainActivity;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.AuthorityFilterBean;
import com.alreza.yunmaiattence.bean.LoginBean;
import com.alreza.yunmaiattence.customview.CircleLineView;
import com.alreza.yunmaiattence.customview.SixtySecondCountDown;
import com.alreza.yunmaiattence.impl.SixtySecontCountDownImpl;
import com.alreza.yunmaiattence.net.AccountRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.ZuulRetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_step1)
    TextView tv_step1;

    @BindView(R.id.tv_step2)
    TextView tv_step2;

    @BindView(R.id.tv_step3)
    TextView tv_step3;

    @BindView(R.id.input_number_layout)
    LinearLayout input_number_layout;

    @BindView(R.id.get_code_layout)
    LinearLayout get_code_layout;

    @BindView(R.id.set_pwd_layout)
    LinearLayout set_pwd_layout;

    @BindView(R.id.setp2_get_code)
    TextView setp2_get_code;

    @BindView(R.id.mCircleLineView)
    CircleLineView mCircleLineView;

    @BindView(R.id.step1_input_phone_number)
    EditText step1_input_phone_number;

    @BindView(R.id.step3_input_pwd_status)
    ImageView step3_input_pwd_status;

    @BindView(R.id.step3_ensure_pwd_status)
    ImageView step3_ensure_pwd_status;

    @BindView(R.id.step2_tv_phone_number)
    TextView step2_tv_phone_number;

    @BindView(R.id.step3_input_pwd)
    EditText step3_input_pwd;

    @BindView(R.id.step2_input_code)
    EditText step2_input_code;

    @BindView(R.id.step3_ensure_pwd)
    EditText step3_ensure_pwd;

    /**
     * Drives the resend button's lockout; it is started on step 1 and on every resend, and only
     * its onFinish re-enables the button.
     */
    private SixtySecondCountDown countDown;

    /**
     * Holds only the most recent request's subscription, because every onDispose callback below
     * overwrites it.
     */
    Disposable disposable;

    /**
     * Suffix appended after the remaining seconds in onTick; read once in initView instead of on
     * every tick.
     */
    String sLate;

    /**
     * Captured when step 1 is confirmed and reused by resend, password reset and login.
     */
    String mobilePhone;

    /**
     * Null until the first sendCode reply and empty after a failed one; step 2 needs exactly six
     * typed characters, so neither value can match.
     */
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected IView getView() {
        // Neither an MVP view nor a presenter is supplied; every request is issued directly from
        // this activity.
        return null;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        sLate = getResources().getString(R.string.sixty_seconds_later);

        step1_input_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The step 1 button is enabled only for non-empty text that passes isMobileExact;
                // the isEnabled checks just skip redundant setEnabled calls.
                if (!editable.toString().equals("")) {
                    if (RegexUtils.isMobileExact(editable.toString())) {
                        if (!tv_step1.isEnabled()) {
                            tv_step1.setEnabled(true);
                        }
                    } else {
                        if (tv_step1.isEnabled()) {
                            tv_step1.setEnabled(false);
                        }
                    }
                } else {
                    if (tv_step1.isEnabled()) {
                        tv_step1.setEnabled(false);
                    }
                }
            }
        });

        // Step indicator starts at 1; nextStep raises it to 2 and 3 as panels change.
        mCircleLineView.setType(1);

        // Resend starts disabled and grey; only the countdown's onFinish enables it and turns the
        // text white.
        setp2_get_code.setEnabled(false);
        setp2_get_code.setTextColor(getResources().getColor(R.color.gray));
        countDown = new SixtySecondCountDown();
        countDown.setSixtySecontCountDown(new SixtySecontCountDownImpl() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, e.g. 45300 ms left shows "45" followed
                // by sLate.
                setp2_get_code.setText(millisUntilFinished / 1000 + sLate);
            }

            @Override
            public void onFinish() {
                setp2_get_code.setEnabled(true);
                setp2_get_code.setText(getResources().getText(R.string.resend_code));
                setp2_get_code.setTextColor(getResources().getColor(R.color.white));
            }
        });

        step2_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    // Length alone enables the button; whether the code is right is checked on
                    // click against `code`.
                    if (editable.length() == 6) {
                        tv_step2.setEnabled(true);
                    } else {
                        if (tv_step2.isEnabled()) {
                            tv_step2.setEnabled(false);
                        }
                    }
                } else {
                    if (tv_step2.isEnabled()) {
                        tv_step2.setEnabled(false);
                    }
                }
            }
        });

        step3_input_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty; the same test runs in both watchers so editing
                // either field updates the button. Whether they match is checked on click.
                if (!step3_input_pwd.getText().toString().equals("") && !step3_ensure_pwd.getText().toString().equals("")) {
                    if (!tv_step3.isEnabled()) {
                        tv_step3.setEnabled(true);
                    }
                } else {
                    if (tv_step3.isEnabled()) {
                        tv_step3.setEnabled(false);
                    }
                }
            }
        });

        step3_ensure_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!step3_input_pwd.getText().toString().equals("") && !step3_ensure_pwd.getText().toString().equals("")) {
                    if (!tv_step3.isEnabled()) {
                        tv_step3.setEnabled(true);
                    }
                } else {
                    if (tv_step3.isEnabled()) {
                        tv_step3.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick({
            R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.setp2_get_code,
            R.id.step3_ensure_pwd_status, R.id.step3_input_pwd_status
    })
    public void nextStep(View view) {
        switch (view.getId()) {
            case R.id.tv_step1:
                mobilePhone = step1_input_phone_number.getText().toString();
                // The request and countdown start before any reply arrives, and the UI moves to
                // step 2 regardless of whether sending succeeds.
                getCode(mobilePhone);
                countDown.start();
                input_number_layout.setVisibility(View.GONE);
                get_code_layout.setVisibility(View.VISIBLE);

                // Masks the middle digits for display, e.g. "13812345678" becomes "138" + "****" +
                // "5678".
                step2_tv_phone_number.setText(mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7, mobilePhone.length()));
                mCircleLineView.setType(2);
                break;
            case R.id.tv_step2:
                //验证验证码
                if (code == null || !code.equals(step2_input_code.getText().toString())) {
                    // Reached when no code has arrived yet or the typed code differs; the user
                    // stays on step 2.
                    ToastUtils.showShort(this, "验证码错误");
                    return;
                }
                // Moves the indicator and panels to step 3 only after the code matched.
                mCircleLineView.setType(3);
                get_code_layout.setVisibility(View.GONE);
                set_pwd_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_step3:
                // Only matching entries call setPwd; a mismatch shows a toast and keeps the user
                // on step 3.
                String sPwd = step3_input_pwd.getText().toString();
                //前后两次输入的密码相同
                if (sPwd.equals(step3_ensure_pwd.getText().toString())) {
                    setPwd(sPwd);
                } else {
                    ToastUtils.showShort(this, "两次输入的密码不相同");
                }
                break;
            case R.id.setp2_get_code:
                // Greys and disables the button again until the new countdown finishes, then
                // resends to the number saved in step 1.
                countDown.start();
                setp2_get_code.setEnabled(false);
                setp2_get_code.setTextColor(getResources().getColor(R.color.gray));
                getCode(mobilePhone);
                break;
            case R.id.step3_ensure_pwd_status:
                // The icon's selected state acts as the toggle and is passed with the field's
                // current text to ViewUtils.changeStatus; the input-password icon below works the
                // same way.
                if (step3_ensure_pwd_status.isSelected()) {
                    step3_ensure_pwd_status.setSelected(false);
                } else {
                    step3_ensure_pwd_status.setSelected(true);
                }
                ViewUtils.changeStatus(step3_ensure_pwd, step3_ensure_pwd_status.isSelected(), step3_ensure_pwd.getText().toString());
                break;
            case R.id.step3_input_pwd_status:
                if (step3_input_pwd_status.isSelected()) {
                    step3_input_pwd_status.setSelected(false);
                } else {
                    step3_input_pwd_status.setSelected(true);
                }
                ViewUtils.changeStatus(step3_input_pwd, step3_input_pwd_status.isSelected(), step3_input_pwd.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the latest request before the base class tears down, so its callbacks no longer
        // reach this activity.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        // Stops the countdown started in step 1 or by resend.
        if(countDown != null) {
            countDown.cancel();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        this.finish();
    }

    @Override
    protected boolean isToolbarEnabled() {
        // No toolbar is shown; the layout's own back view finishes the activity through
        // onBackClick.
        return false;
    }

    public void getCode(String mobilePhone) {
        // Format is checked only for non-empty input; an invalid number shows a toast and sends
        // nothing.
        if (!mobilePhone.equals("")) {
            if (!RegexUtils.isMobileExact(mobilePhone)) {
                ToastUtils.showShort(this, "无效号码");
                return;
            }
        }
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().sendCode(mobilePhone), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // The reply becomes the reference value step 2 compares against.
                code = data;
                ToastUtils.showShort(ForgetPasswordActivity.this, "验证码发送成功");
            }

            @Override
            protected void onFailure(Throwable message) {
                // Cleared so a code from an earlier request no longer passes step 2.
                code = "";
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * @param password 重置密码
     */
    public void setPwd(String password) {
        // On success the same password is used to log in straight away; failure does nothing here,
        // leaving the user on step 3.
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().findPassword(mobilePhone, password, "云麦考勤系统", 0, 5), new BaseObserver<String>(this, true, false, true) {
            @Override
            protected void onSuccess(String data) {
                goLogin(password);
            }

            @Override
            protected void onFailure(Throwable message) {


            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * @param password 用户登录
     */
    public void goLogin(String password) {
        // A successful login stores the token, the login flag, the phone and the user id, then
        // passes the fresh token to the enterprise query.
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().login(mobilePhone, password, "云麦考勤系统", 0, 5), new BaseObserver<LoginBean>(this, false, false, true) {
            @Override
            protected void onSuccess(LoginBean data) {
                SPUtil.put(ForgetPasswordActivity.this, "token", data.getToken());
                SPUtil.put(ForgetPasswordActivity.this, "isLogin", true);
                SPUtil.putPhone(ForgetPasswordActivity.this, "phone", mobilePhone);
                SPUtil.put(ForgetPasswordActivity.this, "userId", data.getId());
                getAuthorityFilter(data.getToken(), mobilePhone);
            }

            @Override
            protected void onFailure(Throwable message) {
                // Records the user as logged out; the reset itself has already succeeded, and this
                // screen stays open.
                SPUtil.put(ForgetPasswordActivity.this, "isLogin", false);
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * 查询当前账号所属企业
     */
    public void getAuthorityFilter(String token, String phone) {
        // On success the employee and enterprise ids are stored, hasCompany is set true,
        // MainActivity opens and this screen finishes.
        NetApi.toSubscribe(ZuulRetrofitFactory.getInstance().API().authorityFilter(token, phone, "0", phone, 5), new BaseObserver<AuthorityFilterBean>(this, false, true, true) {
            @Override
            protected void onSuccess(AuthorityFilterBean data) {
                SPUtil.put(ForgetPasswordActivity.this, "employeeId", data.getEmpId());
                SPUtil.put(ForgetPasswordActivity.this, "hasCompany", true);
                SPUtil.put(ForgetPasswordActivity.this, "enterpriseId", data.getEnterpriseId());
                startActivity(new Intent(ForgetPasswordActivity.this, MainActivity.class));
                finish();
            }

            @Override
            protected void onFailure(Throwable message) {
                // Matched by exact message text; this branch marks the user logged in without a
                // company and opens NoCompanyActivity without finishing, so this screen stays in
                // the back stack, while every other failure finishes it.
                if ("账号未激活".equals(message.getMessage())) {
                    SPUtil.put(ForgetPasswordActivity.this, "isLogin", true);
                    SPUtil.put(ForgetPasswordActivity.this, "hasCompany", false);
                    startActivity(new Intent(ForgetPasswordActivity.this, NoCompanyActivity.class));
                } else {
                    startActivity(new Intent(ForgetPasswordActivity.this, NoCompanyActivity.class));
                    finish();
                }
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }
}
