/*
 * Runs a two-step phone change screen: step 1 requests a code for the stored number, compares the
 * typed code with the one the server returned, and then swaps to the second layout. Step 2
 * validates a new number, requests a code for it, and submits modifyPhone only when the typed code
 * and number match the last successful send. Only getCode's callbacks write the code and codePhone
 * fields that both steps check, so a send must succeed before either step can pass. startCountDown
 * disables the pressed send button while it counts down, and onDestroy releases the last request
 * and the countdown.
 */
package com.alreza.yunmaiattence.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.customview.CircleLineView;
import com.alreza.yunmaiattence.customview.SixtySecondCountDown;
import com.alreza.yunmaiattence.impl.SixtySecontCountDownImpl;
import com.alreza.yunmaiattence.net.AccountRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.ZuulRetrofitFactory;
import com.alreza.yunmaiattence.widget.ChooseCountryPopWindow;

import io.reactivex.disposables.Disposable;

/**
 * Changes the bound phone number in two steps: a code to the current number, then the new number
 * with its own code.
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.circleLineView)
    CircleLineView mCircleLineView;
    @BindView(R.id.pwd_set_ll)
    LinearLayout pwd_set_ll;
    @BindView(R.id.code_get_ll)
    LinearLayout code_get_ll;
    @BindView(R.id.tv_step1_send_code)
    TextView tv_step1_send_code;
    @BindView(R.id.edittext_step1_input)
    EditText edittext_step1_input;
    @BindView(R.id.tv_step1_next)
    TextView tv_step1_next;
    @BindView(R.id.editText_step2_phone_input)
    EditText editText_step2_phone_input;
    @BindView(R.id.editText_step2_code_input)
    EditText editText_step2_code_input;
    @BindView(R.id.tv_step2_send_code)
    TextView tv_step2_send_code;
    @BindView(R.id.tv_step2_ok)
    TextView tv_step2_ok;
    @BindView(R.id.tv_choose_country)
    TextView tv_choose_country;
    @BindView(R.id.tv_step1_phone)
    TextView tv_setp1_phone;

    /**
     * Replaced on each send by startCountDown, which cancels the old one first; it is null before
     * the first send.
     */
    private SixtySecondCountDown countDown;
    /**
     * Created on the first tap of the country picker and reused afterwards.
     */
    private ChooseCountryPopWindow countryPopWindow;

    /**
     * Holds the disposable of the most recent request from getCode or save, so onDestroy can
     * dispose it.
     */
    Disposable disposable;

    /**
     * Suffix appended to the remaining whole seconds on a send button while it counts down.
     */
    String sLate;

    /**
     * Stored number read from SPUtil under the key "phone", "" when absent; it goes to both
     * sendCode and modifyPhone.
     */
    String oldPhone;

    /**
     * The code the server sent, and the number it was sent to.
     */
    String code;
    String codePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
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
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        sLate = getResources().getString(R.string.sixty_seconds_later);
        oldPhone = (String) SPUtil.getPhone(this, "phone", "");
        // Numbers longer than 7 characters keep the first three and everything from index 7 with
        // "****" between, so "12345678901" shows as "123****8901"; shorter ones, "" included, are
        // shown unchanged.
        tv_setp1_phone.setText(oldPhone.length() > 7 ? oldPhone.substring(0, 3) + "****" + oldPhone.substring(7) : oldPhone);
        // Type 1 goes with the code layout and type 2 with the new-number layout, as set again in
        // nextStep.
        mCircleLineView.setType(1);
        code_get_ll.setVisibility(View.VISIBLE);
        pwd_set_ll.setVisibility(View.GONE);
    }

    /**
     * 向当前手机号发送验证码
     */
    @OnClick(R.id.tv_step1_send_code)
    public void sendCode() {
        // The countdown starts before the request, so the button stays disabled even if the send
        // fails.
        startCountDown(tv_step1_send_code);
        getCode(oldPhone);
    }

    @OnClick(R.id.tv_step1_next)
    public void nextStep() {
        //验证验证码
        if (code == null || !code.equals(edittext_step1_input.getText().toString())) {
            ToastUtils.showShort(this, "验证码错误");
            return;
        }
        // Clearing the step-1 code means step 2 cannot pass with it; save also demands that
        // codePhone equals the new number.
        code = null;
        if (countDown != null) {
            // Stops the step-1 timer so it no longer changes the step-1 button; step 2 starts its
            // own through startCountDown.
            countDown.cancel();
        }
        mCircleLineView.setType(2);
        code_get_ll.setVisibility(View.GONE);
        pwd_set_ll.setVisibility(View.VISIBLE);
    }

    /**
     * 向新手机号发送验证码
     */
    @OnClick(R.id.tv_step2_send_code)
    public void step2SendCode() {
        String newPhone = editText_step2_phone_input.getText().toString();
        // The number is checked before the countdown starts, so an invalid entry leaves the button
        // enabled.
        if (!RegexUtils.isMobileExact(newPhone)) {
            ToastUtils.showShort(this, "无效号码");
            return;
        }
        startCountDown(tv_step2_send_code);
        getCode(newPhone);
    }

    @OnClick(R.id.tv_step2_ok)
    public void save() {
        String newPhone = editText_step2_phone_input.getText().toString();
        // Checked again at submit because the field may have changed since the code was sent.
        if (!RegexUtils.isMobileExact(newPhone)) {
            ToastUtils.showShort(this, "无效号码");
            return;
        }
        // All three must hold: a code was received, it was sent to this exact number, and the
        // typed code equals it.
        if (code == null || !newPhone.equals(codePhone) || !code.equals(editText_step2_code_input.getText().toString())) {
            ToastUtils.showShort(this, "验证码错误");
            return;
        }
        NetApi.toSubscribe(ZuulRetrofitFactory.getInstance().API().modifyPhone(oldPhone, newPhone), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // The new number replaces the stored one under the same key, so the next initData
                // of this screen masks and shows it.
                SPUtil.putPhone(AuthenticationActivity.this, "phone", newPhone);
                ToastUtils.showShort(AuthenticationActivity.this, "修改成功");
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

    @OnClick(R.id.tv_choose_country)
    public void chooseCountryNumber() {
        // Built once; the listeners below are attached only at creation.
        if (countryPopWindow == null) {
            countryPopWindow = new ChooseCountryPopWindow(this);
            countryPopWindow.setItemClick(new ChooseCountryPopWindow.ItemClickBack() {
                @Override
                public void back(String str) {
                    // A choice closes the popup and shows the chosen text on the picker.
                    countryPopWindow.dismiss();
                    tv_choose_country.setText(str);
                }
            });
            countryPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, whether from a choice or otherwise, pairing with
                    // the lightUp call made when showing.
                    ViewUtils.lightOff(AuthenticationActivity.this);
                }
            });
        }

        // Tapping while the popup is already showing does nothing.
        if (!countryPopWindow.isShowing()) {
            countryPopWindow.showAtLocation(tv_choose_country, Gravity.BOTTOM, 0, 0);
            ViewUtils.lightUp(this);
            // setPosition receives the text currently shown on the picker.
            countryPopWindow.setPosition(tv_choose_country.getText().toString());
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * 60秒倒计时，结束前按钮不可点击
     */
    private void startCountDown(final TextView tv) {
        // Cancelling first keeps an earlier countdown from writing to its button; the new one
        // targets tv.
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new SixtySecondCountDown();
        countDown.setSixtySecontCountDown(new SixtySecontCountDownImpl() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 45500 ms shows as "45" followed by sLate.
                tv.setText(millisUntilFinished / 1000 + sLate);
            }

            @Override
            public void onFinish() {
                // The button becomes usable again and shows the resend text.
                tv.setEnabled(true);
                tv.setText(getResources().getText(R.string.resend_code));
            }
        });
        tv.setEnabled(false);
        countDown.start();
    }

    /**
     * Requests a code for mobilePhone; on success the returned data is kept as code, together with
     * the number it was sent to.
     */
    public void getCode(final String mobilePhone) {
        NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().sendCode(mobilePhone), new BaseObserver<String>(this) {
            @Override
            protected void onSuccess(String data) {
                code = data;
                codePhone = mobilePhone;
                ToastUtils.showShort(AuthenticationActivity.this, "验证码发送成功");
            }

            @Override
            protected void onFailure(Throwable message) {
                // A failed send clears code, so neither step can pass until a later send succeeds.
                code = null;
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending request's callbacks from running after the screen is
        // destroyed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        // countDown is null when no code was sent on this screen.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
