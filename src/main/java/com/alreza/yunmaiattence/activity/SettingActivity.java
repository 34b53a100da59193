/*
 * Settings screen whose click handlers open the about-us and account-security screens, pick a
 * language from a bottom popup, or log out. Logging out clears LoginActivityManager and every
 * value stored through SPUtil, then starts LoginActivity as the root of a new task. The chosen
 * language is only saved under the "language" key, and the popup is shown with that saved value.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.view.Gravity;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.common_base.util.ViewUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.util.LoginActivityManager;
import com.alreza.yunmaiattence.widget.ChooseLanguagePopWindow;

public class SettingActivity extends BaseActivity {

    @OnClick(R.id.ib_setting_back)
    public void back() {
        finish();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_setting_edit_exit)
    public void exit() {
        // Both stores are cleared before LoginActivity starts, so values such as enterpriseId and
        // language are gone when it opens.
        LoginActivityManager.getInstance().clearAll();
        SPUtil.clear(SettingActivity.this);
        // 清空任务栈，登录页按返回不会回到已退出的主页
        startActivity(new Intent(SettingActivity.this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // This finish ends the current activity directly, while the CLEAR_TASK flag clears the
        // rest of the old task.
        finish();
    }

    @OnClick(R.id.item_about_us)
    public void goAboutUsPage() {
        startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
    }

    @OnClick(R.id.item_account_security)
    public void goAccountSecurityPage() {
        startActivity(new Intent(SettingActivity.this, AccountSecurityActivity.class));
    }

    @OnClick(R.id.item_choose_language)
    public void goChooseLanguagePage() {
        // 与登录页相同的语言选择
        final ChooseLanguagePopWindow languagePopWindow = new ChooseLanguagePopWindow(this);
        languagePopWindow.setItemClick(new ChooseLanguagePopWindow.ItemClickBack() {
            @Override
            public void back(String message) {
                languagePopWindow.dismiss();
                // The choice is only stored here; nothing on this screen is reloaded.
                SPUtil.put(SettingActivity.this, "language", message);
            }
        });
        languagePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.lightOff(SettingActivity.this);
            }
        });
        // lightUp runs after the popup is shown, and the dismiss listener calls lightOff, so each
        // showing pairs the two calls.
        languagePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ViewUtils.lightUp(this);
        // Passes the saved language, or the default label when none is stored.
        languagePopWindow.setPosition((String) SPUtil.get(this, "language", "中文简体"));
    }


}
