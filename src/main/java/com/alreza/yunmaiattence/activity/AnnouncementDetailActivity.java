/*
 * Displays a single announcement's title, date and content, which @IntentInject fills from the
 * launching intent; AnnouncementActivity puts them in a Bundle under keys equal to these field
 * names. initData only copies the three strings into their TextViews, and unlike the other screens
 * this one asks for full-screen mode.
 */
package com.alreza.yunmaiattence.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.base.intentioc.IntentInject;
import com.alreza.common_base.base.intentioc.NotProguard;
import com.alreza.yunmaiattence.R;

public class AnnouncementDetailActivity extends BaseActivity {


    @IntentInject
    @NotProguard
    String title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @IntentInject
    @NotProguard
    String date;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @IntentInject
    @NotProguard
    String content;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @OnClick(R.id.linear_back)
    public void back() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annoucement_detail;
    }

    @Override
    protected void initData() {
        // A null field, for example when the extra is missing, is passed straight to setText.
        tv_title.setText(title);
        tv_date.setText(date);
        tv_content.setText(content);

    }
}
