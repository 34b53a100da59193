/*
 * Runs the sign-in and sign-up screen, which swaps between a login panel and a registration panel.
 * Text watchers keep four validity flags and enable the login button or the registration confirm
 * button only when both of that panel's flags are true. Login calls the account API, stores the
 * session values, then calls the authority filter, which opens either MainActivity or
 * NoCompanyActivity. Registration requests a code, runs a countdown on the send button, and
 * compares what the user types with the code the server returned before opening
 * RegisterDetailActivity. Every network subscription goes into one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.ConvertUtils;
import com.alreza.common_base.util.RegexUtils;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.MainActivity;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.AuthorityFilterBean;
import com.alreza.yunmaiattence.bean.LoginBean;
import com.alreza.yunmaiattence.customview.SixtySecondCountDown;
import com.alreza.yunmaiattence.impl.SixtySecontCountDownImpl;
import com.alreza.yunmaiattence.net.AccountRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.ZuulRetrofitFactory;
import com.alreza.yunmaiattence.util.LoginActivityManager;
import com.alreza.yunmaiattence.widget.ChooseCountryPopWindow;
import com.alreza.yunmaiattence.widget.ChooseLanguagePopWindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Declares no presenter or view (both getters return null) and talks to the network APIs directly
 * from its click handlers.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.iv_pwd_status)
    ImageView iv_pwd_status;

    @BindView(R.id.login_ll)
    LinearLayout login_ll;
    @BindView(R.id.zhuce_ll)
    LinearLayout zhuce_ll;
    @BindView(R.id.textView_login)
    TextView textView_login;
    @BindView(R.id.textView_zhuce)
    TextView textView_zhuce;

    @BindView(R.id.tv_login_country)
    TextView tv_login_country;
    @BindView(R.id.tv_zhuce_country)
    TextView tv_zhuce_country;

    @BindView(R.id.zhuce_phone_edittext)
    EditText zhuce_phone_edittext;
    @BindView(R.id.zhuce_layout_ok)
    TextView zhuce_layout_ok;

    @BindView(R.id.edittext_pwd)
    EditText edittext_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.code_input_edittext)
    EditText code_input_edittext;
    @BindView(R.id.login_input_phone_edittext)
    EditText login_input_phone_edittext;
    @BindView(R.id.get_code_textview)
    TextView get_code_textview;

    /**
     * Text shown after the remaining seconds on the send-code button; initData loads it before any
     * countdown can tick.
     */
    String sLate;

    private ChooseCountryPopWindow popWindow;
    /**
     * Code returned by the last successful sendCode; null until then and "" after a failed
     * request. goZhuceDetail compares the typed code with it.
     */
    String code;
    /**
     * Collects the subscriptions from login, getAuthorityFilter and sendCode so they can all be
     * disposed together in onDestroy.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Created on the first valid getCode and reused for every later send; onDestroy cancels it.
     */
    private SixtySecondCountDown step2SixtySecondCountDown;

    @OnClick(R.id.select_language)
    public void chooseLanguage() {
        // Builds the language popup only once. Picking an item saves the choice under the
        // "language" key, and dismissing it calls lightOff to undo the lightUp from showing it.
        if (languagePopWindow == null) {
            languagePopWindow = new ChooseLanguagePopWindow(this);
            languagePopWindow.setItemClick(new ChooseLanguagePopWindow.ItemClickBack() {
                @Override
                public void back(String message) {
                    languagePopWindow.dismiss();
                    SPUtil.put(LoginActivity.this, "language", message);
                }
            });
            languagePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtils.lightOff(LoginActivity.this);
                }
            });
        }

        // The isShowing check keeps a second tap from showing the popup twice. setPosition uses
        // the saved language, or the default value when nothing is stored.
        if (!languagePopWindow.isShowing()) {
            languagePopWindow.showAtLocation(tv_zhuce_country, Gravity.BOTTOM, 0, 0);
            ViewUtils.lightUp(this);
            languagePopWindow.setPosition((String) SPUtil.get(this, "language", "中文简体"));
        }

    }

    /**
     * Stays null until chooseLanguage first runs.
     */
    ChooseLanguagePopWindow languagePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private String savePhone;

    @Override
    protected void initData() {
        // Registers this activity in slot 0 of LoginActivityManager; onDestroy clears that slot.
        LoginActivityManager.getInstance().add(0, this);
        sLate = getResources().getString(R.string.yunma_seconds_later);
        // Prefills the last phone number that logged in successfully. The watchers are attached
        // only after this setText, so they never see this text, and isPhoneOk is set here by hand.
        // Then typing a password of 6 or more characters is enough to enable login.
        savePhone = (String) SPUtil.getPhone(this, "phone", "");
        if(!savePhone.equals("")){
            login_input_phone_edittext.setText(savePhone);
            login_input_phone_edittext.setSelection(savePhone.length());
            isPhoneOk = true;
        }
        // Password rule: any text of 6 or more characters. For example, "abc12" (5 characters)
        // clears isPwdOk and disables login; "abc123" sets isPwdOk and enables login only if
        // isPhoneOk is already true.
        edittext_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text takes the same path as text that is too short.
                if(!editable.toString().equals("")){
                    if(editable.length() >= 6){// 验证密码的正确性
                        if(isPhoneOk){
                            tv_login.setEnabled(true);
                        }
                        isPwdOk = true;
                    }else{
                        if(tv_login.isEnabled()){
                            tv_login.setEnabled(false);
                        }
                        isPwdOk = false;
                    }
                }else{
                    if(tv_login.isEnabled()){
                        tv_login.setEnabled(false);
                    }
                    isPwdOk = false;
                }

            }
        });
        // Phone rule for the login panel: the whole text must pass RegexUtils.isMobileExact. The
        // log lines write the field's contents on every edit.
        login_input_phone_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("LoginActivity", "beforeTextChanged: "+charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("LoginActivity", "afterTextChanged: "+editable.toString());
                if(!editable.toString().equals("")){
                    // Only a valid phone can enable login, and even then only when the password is
                    // already valid. Any other value disables login.
                    if(RegexUtils.isMobileExact(editable)){ //这里是验证手机号码的正确性
                        if(isPwdOk){
                            tv_login.setEnabled(true);
                        }
                        isPhoneOk = true;
                    }else{
                        if(tv_login.isEnabled()){
                            tv_login.setEnabled(false);
                        }
                        isPhoneOk = false;
                    }
                }else{
                    if(tv_login.isEnabled()){
                        tv_login.setEnabled(false);
                    }
                    isPhoneOk = false;
                }
            }
        });
        // Registration phone watcher. It works as a pair with the code watcher below:
        // zhuce_layout_ok is enabled only when both isRegisterPhoneOk and isRegisterCodeOk are
        // true.
        zhuce_phone_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().equals("")){
                    if(RegexUtils.isMobileExact(editable)){
                        if(isRegisterCodeOk){
                            zhuce_layout_ok.setEnabled(true);
                        }
                        isRegisterPhoneOk = true;
                    }else{
                        if(zhuce_layout_ok.isEnabled()){
                            zhuce_layout_ok.setEnabled(false);
                        }
                        isRegisterPhoneOk = false;
                    }
                }else{
                    if(zhuce_layout_ok.isEnabled()){
                        zhuce_layout_ok.setEnabled(false);
                    }
                    isRegisterPhoneOk = false;
                }
            }
        });
        // The code must be exactly 6 characters. Typing a seventh character clears
        // isRegisterCodeOk and disables the confirm button again.
        code_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().equals("")){
                    if(editable.length() == 6){
                        if(isRegisterPhoneOk){
                            zhuce_layout_ok.setEnabled(true);
                        }
                        isRegisterCodeOk = true;
                    }else{
                        if(zhuce_layout_ok.isEnabled()){
                            zhuce_layout_ok.setEnabled(false);
                        }
                        isRegisterCodeOk = false;
                    }
                }else{
                    if(zhuce_layout_ok.isEnabled()){
                        zhuce_layout_ok.setEnabled(false);
                    }
                    isRegisterCodeOk = false;
                }
            }
        });
    }

    /**
     * The validity flags start false; each is written only by its own watcher, apart from the
     * prefill in initData.
     */
    boolean isRegisterPhoneOk;
    boolean isRegisterCodeOk;
    boolean isPhoneOk;
    boolean isPwdOk;

    /**
     * Runs right after a successful login, with the new token. On success it marks a company as
     * present, stores the enterprise and employee ids, and opens MainActivity. On failure it
     * compares the error message with one fixed text: on a match it keeps isLogin true and opens
     * NoCompanyActivity; otherwise it only records hasCompany false and the user stays on this
     * screen.
     */
    public void getAuthorityFilter(String token, String phone) {
        Log.e("LoginActivity", "getAuthorityFilter: ");
        NetApi.toSubscribe(ZuulRetrofitFactory.getInstance().API().authorityFilter(token, phone, "0", phone, 5), new BaseObserver<AuthorityFilterBean>(this, false, true, true) {
            @Override
            protected void onSuccess(AuthorityFilterBean bean) {
                SPUtil.put(LoginActivity.this, "hasCompany", true);
                SPUtil.put(LoginActivity.this, "enterpriseId", bean.getEnterpriseId());
                SPUtil.put(LoginActivity.this, "employeeId", bean.getEmpId());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }

            @Override
            protected void onFailure(Throwable e) {
                if (e.getMessage().equals("账号未激活")) {
                    SPUtil.put(LoginActivity.this, "isLogin", true);
                    SPUtil.put(LoginActivity.this, "hasCompany", false);
                    startActivity(new Intent(LoginActivity.this, NoCompanyActivity.class));
                }else {
                    SPUtil.put(LoginActivity.this, "hasCompany", false);
                }
            }

            @Override
            public void onDispose(Disposable disposable) {
                // Adding the subscription to the shared composite lets onDestroy cancel a request
                // that is still running.
                LoginActivity.this.disposable.add(disposable);
            }
        });
    }

    /**
     * Checks the registration phone again here, because this button is not gated by the watchers.
     * An empty or invalid number only shows a toast and starts nothing.
     */
    @OnClick(R.id.get_code_textview)
    public void getCode() {
        String phone = zhuce_phone_edittext.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showShort(this, "请输入手机号");
        } else if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(this, "无效手机号");
        }  else{
            if(step2SixtySecondCountDown == null){
                step2SixtySecondCountDown = new SixtySecondCountDown();
                step2SixtySecondCountDown.setSixtySecontCountDown(new SixtySecontCountDownImpl(){

                    @Override
                    public void onFinish() {
                        get_code_textview.setEnabled(true);
                        get_code_textview.setText(getResources().getText(R.string.send_code_post_remind));
                        get_code_textview.setTextColor(getResources().getColor(R.color.color_393939));
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Shows whole seconds left: 45900 ms becomes "45" followed by sLate.
                        get_code_textview.setText(millisUntilFinished / 1000 + sLate);
                    }
                });
            }
            // The countdown starts before the request and the button stays disabled until
            // onFinish. So a failed send still blocks a new request until the countdown ends.
            step2SixtySecondCountDown.start();
            get_code_textview.setEnabled(false);
            get_code_textview.setTextColor(getResources().getColor(R.color.bar_grey));
            // Reads the field again rather than reusing phone; both come from the same EditText
            // within one click.
            sendCode(zhuce_phone_edittext.getText().toString());
        }
    }

    @OnClick({R.id.forget_pwd_tv, R.id.forget_pwd_show_tv})
    public void goForgetPage(View view) {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.zhuce_layout_ok)
    public void goZhuceDetail() {
        // Comparison with the locally stored code. If no code has been received yet, code is null
        // and equals returns false, so the user sees the error toast.
        if (code_input_edittext.getText().toString().equals(code)) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", zhuce_phone_edittext.getText().toString());
            startActivity(new Intent(this, RegisterDetailActivity.class).putExtras(bundle));
        } else {
            ToastUtils.showShort(this, "验证码检验错误");
        }

    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Only an empty phone is rejected here; the watchers keep the button disabled until the
        // phone and password rules are both met.
        final String phone = login_input_phone_edittext.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showShort(this, "请输入手机号码");
        }else{
            final String pwd = edittext_pwd.getText().toString();
            // Sends the phone, the password and fixed extra arguments to the account service.
            NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().login(phone, pwd, "云麦考勤系统", 0, 5), new BaseObserver<LoginBean>(this, true, false, true) {
                @Override
                protected void onSuccess(LoginBean bean) {
                    // Saves the token, login flag, phone and user id before chaining to
                    // getAuthorityFilter with the same token and phone. The saved phone is what
                    // initData prefills next time.
                    SPUtil.put(LoginActivity.this, "token", bean.getToken());
                    SPUtil.put(LoginActivity.this, "isLogin", true);
                    SPUtil.putPhone(LoginActivity.this, "phone", phone);
                    SPUtil.put(LoginActivity.this, "userId", bean.getId());
                    getAuthorityFilter(bean.getToken(), phone);
                }

                @Override
                protected void onFailure(Throwable e) {
                    // A failed login leaves the stored token and phone as they were and only
                    // clears isLogin.
                    SPUtil.put(LoginActivity.this, "isLogin", false);
                }

                @Override
                public void onDispose(Disposable disposable) {
                    LoginActivity.this.disposable.add(disposable);
                }
            });
        }

    }

    @OnClick(R.id.iv_pwd_status)
    public void loginPwdStaus() {
        // Flips the eye icon's selected state first, so changeStatus receives the new state
        // together with the current password text.
        if (iv_pwd_status.isSelected()) {
            iv_pwd_status.setSelected(false);
        }else {
            iv_pwd_status.setSelected(true);
        }
        ViewUtils.changeStatus(edittext_pwd, iv_pwd_status.isSelected(), edittext_pwd.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops any pending observer callback from touching this activity once it
        // is destroyed.
        if(disposable != null){
            if(!disposable.isDisposed()){
                disposable.dispose();
            }
        }
        super.onDestroy();
        // Frees slot 0 in the manager and cancels the countdown, so onTick and onFinish no longer
        // update the send-code button.
        LoginActivityManager.getInstance().clearSingleActivity(0);
        if(step2SixtySecondCountDown != null){
            step2SixtySecondCountDown.cancel();
        }
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected IView getView() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the typed code when the user comes back, for example from RegisterDetailActivity.
        // The code watcher then clears isRegisterCodeOk and disables confirm, so a code must be
        // entered again.
        if(!code_input_edittext.getText().toString().equals("")){
            code_input_edittext.setText("");
        }
    }

    @OnClick(R.id.textView_login)
    public void switchToLogin() {
        // Does nothing when the login panel is already visible. Otherwise the login title is
        // enlarged to 36 and bolded, and the registration title is shrunk to 20 and moved to a
        // 121dp left margin.
        if (login_ll.getVisibility() != View.VISIBLE) { // 切换到登录界面
            textView_login.setTextSize(36);
            textView_login.setTextColor(getResources().getColor(R.color.wheitjblack));

            textView_login.setTypeface(Typeface.DEFAULT_BOLD); // 加粗显示

            textView_zhuce.setTextSize(20);
            textView_zhuce.setTextColor(getResources().getColor(R.color.colorTextViewBlack));

            textView_zhuce.setTypeface(null); // 正常显示
            RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) textView_zhuce.getLayoutParams();
            textParam.leftMargin = ConvertUtils.dip2px(this, 121);
            textView_zhuce.setLayoutParams(textParam);

            login_ll.setVisibility(View.VISIBLE);
            zhuce_ll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.textView_zhuce)
    public void switchToZhuce() {
        // Mirror of switchToLogin. The registration title gets the 94dp margin while it is the
        // large, bold title, and it returns to 121dp when login is chosen.
        if (zhuce_ll.getVisibility() != View.VISIBLE) { // 切换到注册界面
            textView_zhuce.setTextSize(36);
            textView_zhuce.setTextColor(getResources().getColor(R.color.wheitjblack));

            textView_zhuce.setTypeface(Typeface.DEFAULT_BOLD); // 加粗显示
            RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) textView_zhuce.getLayoutParams();
            textParam.leftMargin = ConvertUtils.dip2px(this, 94);
            textView_zhuce.setLayoutParams(textParam);

            textView_login.setTextSize(20);
            textView_login.setTextColor(getResources().getColor(R.color.colorTextViewBlack));

            textView_login.setTypeface(null); // 正常显示

            zhuce_ll.setVisibility(View.VISIBLE);
            login_ll.setVisibility(View.GONE);
        }
    }

    public void sendCode(String phone) {
        // Only a non-empty invalid number is rejected here; an empty string is passed on to the
        // request. getCode already filters out both cases before calling this.
        if (!phone.equals("") && !RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(this, "无效号码");
        } else {
            NetApi.toSubscribe(AccountRetrofitFactory.getInstance().API().sendCode(phone), new BaseObserver<String>(this){

                @Override
                protected void onSuccess(String o) {
                    // Keeps the server's code for goZhuceDetail; each successful send replaces the
                    // previous one.
                    code = o;
                    ToastUtils.showShort(LoginActivity.this, "验证码发送成功");
                }

                @Override
                protected void onFailure(Throwable e) {
                    // Resetting to "" makes a code from an earlier successful send stop matching
                    // after a failed send.
                    code = "";
                }

                @Override
                public void onDispose(Disposable disposable) {
                    LoginActivity.this.disposable.add(disposable);
                }
            });
        }
    }
}
