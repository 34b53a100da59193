/*
 * Runs a two-step password change for the stored number: step 1 sends a code to that number,
 * compares the typed code with the one the server returned, and then shows the password layout.
 * Step 2 submits the new password through findPassword once both entries match. One countdown,
 * built in initData, drives the send button and is started on each send. Only the send callbacks
 * write the code field, and onDestroy disposes the last request and cancels the countdown.
 */
package com.alreza.yunmaiattence.activity;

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
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.CircleLineView;
import com.alreza.yunmaiattence.customview.SixtySecondCountDown;
import com.alreza.yunmaiattence.impl.SixtySecontCountDownImpl;
import com.alreza.yunmaiattence.net.AccountRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;

import io.reactivex.disposables.Disposable;

/**
 * Changes the login password in two steps: a code to the bound phone, then the new password twice.
 */
public class ModifyLoginPwdActivity extends BaseActivity {

    @BindView(R.id.circleLine_modifyPwd)
    CircleLineView mCircleLineView;
    @BindView(R.id.get_code_layout)
    LinearLayout get_code_layout;
    @BindView(R.id.set_pwd_layout)
    LinearLayout set_pwd_layout;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.editText_step1_input_code)
    EditText editText_step1_input_code;
    @BindView(R.id.tv_step1_send_code)
    TextView tv_step1_send_code;
    @BindView(R.id.tv_next_setp)
    TextView tv_next_setp;
    @BindView(R.id.editText_input_pwd)
    EditText editText_input_pwd;
    @BindView(R.id.iv_input_pwd_status)
    ImageView iv_input_pwd_status;
    @BindView(R.id.editText_ensure_pwd)
    EditText editText_ensure_pwd;
    @BindView(R.id.iv_ensure_pwd_status)
    ImageView iv_ensure_pwd_status;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Created once in initData and reused by every send; its callbacks always target
     * tv_step1_send_code.
     */
    private SixtySecondCountDown countDown;

    /**
     * Disposable of the most recent request, from sendCode or ok, disposed in onDestroy.
     */
    Disposable disposable;

    String sLate;

    /**
     * Stored number from SPUtil under "phone", "" when absent; used for both the code request and
     * the password request.
     */
    String mobilePhone;

    /**
     * Null until a send succeeds, and set back to null by a failed one.
     */
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_pwd;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        sLate = getResources().getString(R.string.sixty_seconds_later);
        mobilePhone = (String) SPUtil.getPhone(this, "phone", "");
        // Numbers longer than 7 characters keep the first three and everything from index 7 with
        // "****" between: "12345678901" shows as "123****8901"; shorter ones are shown as they
        // are.
        tv_phone_number.setText(mobilePhone.length() > 7 ? mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7) : mobilePhone);
        mCircleLineView.setType(1);
        get_code_layout.setVisibility(View.VISIBLE);
        set_pwd_layout.setVisibility(View.GONE);

        countDown = new SixtySecondCountDown();
        countDown.setSixtySecontCountDown(new SixtySecontCountDownImpl() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 9999 ms shows "9" before sLate.
                tv_step1_send_code.setText(millisUntilFinished / 1000 + sLate);
            }

            @Override
            public void onFinish() {
                tv_step1_send_code.setEnabled(true);
                tv_step1_send_code.setText(getResources().getText(R.string.resend_code));
            }
        });
    }

    @OnClick(R.id.tv_step1_send_code)
    public void sendCode() {
        // The timer starts and the button is disabled before the request, whatever its result.
        countDown.start();
        tv_step1_send_code.setEnabled(false);
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().sendCode(mobilePhone), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // Only the returned value is kept; nextStep compares the typed code against it.
                code = data;
                ToastUtils.showShort(ModifyLoginPwdActivity.this, "验证码发送成功");
            }

            @Override
            protected void onFailure(Throwable message) {
                code = null;
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    @OnClick(R.id.tv_next_setp)
    public void nextStep() {
        //验证验证码
        if (code == null || !code.equals(editText_step1_input_code.getText().toString())) {
            ToastUtils.showShort(this, "验证码错误");
            return;
        }
        // Stops the timer once step 1 passes; code keeps its value.
        countDown.cancel();
        // Type 2 goes with the password layout, type 1 with the code layout set in initData.
        mCircleLineView.setType(2);
        get_code_layout.setVisibility(View.GONE);
        set_pwd_layout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_input_pwd_status)
    public void inputPwdStatus() {
        // The toggled selection goes with the current text to changeStatus for this field only;
        // the other icon toggles its own field.
        iv_input_pwd_status.setSelected(!iv_input_pwd_status.isSelected());
        ViewUtils.changeStatus(editText_input_pwd, iv_input_pwd_status.isSelected(), editText_input_pwd.getText().toString());
    }

    @OnClick(R.id.iv_ensure_pwd_status)
    public void ensurePwdStatus() {
        iv_ensure_pwd_status.setSelected(!iv_ensure_pwd_status.isSelected());
        ViewUtils.changeStatus(editText_ensure_pwd, iv_ensure_pwd_status.isSelected(), editText_ensure_pwd.getText().toString());
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        String sPwd = editText_input_pwd.getText().toString();
        //前后两次输入的密码相同
        if (!sPwd.equals(editText_ensure_pwd.getText().toString())) {
            ToastUtils.showShort(this, "两次输入的密码不相同");
            return;
        }
        // Equal entries, two empty ones included, reach this call, which sends the stored number,
        // the new password, a fixed string and the numbers 0 and 5.
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().findPassword(mobilePhone, sPwd, "云麦考勤系统", 0, 5), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // On success a toast is shown and the screen closes.
                ToastUtils.showShort(ModifyLoginPwdActivity.this, "修改成功");
                finish();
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

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending request's callbacks from running after the screen is
        // destroyed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
