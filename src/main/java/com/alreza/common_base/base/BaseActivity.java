package com.alreza.common_base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alreza.common_base.base.intentioc.IntentInject;

import java.lang.reflect.Field;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the ButterKnife views,
 * fills the @IntentInject fields from the Intent extras and then runs initView, initViews and
 * initData. The bindings are released once in onDestroy.
 */
public abstract class BaseActivity extends Activity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        injectIntentExtras();
        initView();
        initViews();
        initData();
    }

    /**
     * 按字段名从Intent的extras取值。没有该extra时字段保持原值；int字段取Integer extra。
     */
    private void injectIntentExtras() {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Class<?> cls = getClass();
        while (cls != null && cls != BaseActivity.class) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(IntentInject.class)) {
                    continue;
                }
                Object value = extras.get(field.getName());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            cls = cls.getSuperclass();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A binding throws when it is unbound twice, so it is dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected IPresenter createPresenter() {
        return null;
    }

    protected IView createView() {
        return null;
    }

    protected IPresenter getPresenter() {
        return null;
    }

    protected IView getView() {
        return null;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * true hides the status bar (FLAG_FULLSCREEN) before the layout is set.
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected boolean needsTitleBar() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean showsTitleBar() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean shouldShowBackButton() {
        return false;
    }

    protected boolean isTranslucent() {
        return false;
    }
}
