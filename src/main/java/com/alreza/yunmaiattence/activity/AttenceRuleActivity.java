/*
 * Shows the user's name, department with post, and avatar from values read through SPUtil. It then
 * asks the server for today's attendance data and puts its scheduling text into the shift view.
 * initData fills the local values first and starts the network request last. The request's
 * Disposable is captured in onDispose and disposed in onDestroy, which cancels a request still
 * pending when the activity is destroyed. createView and createPresenter both return null.
 */
package com.alreza.yunmaiattence.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.TodayAttenceBean;
import com.alreza.yunmaiattence.net.AttenceRetrofitFactory;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.UploadIMG;

import io.reactivex.disposables.Disposable;

public class AttenceRuleActivity extends BaseActivity{
    @BindView(R.id.iv_headPic)
    ImageView iv_headPic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_msg)
    TextView tv_user_msg;
    @BindView(R.id.tv_type)
    TextView tv_work_type;
    Disposable disposable;
    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_atten_rule;
    }

    @Override
    protected void initData() {
        tv_user_name.setText((String)SPUtil.get(this,"name",""));
        // A missing department or post still leaves the hyphen; for example, with only post
        // "Engineer" stored, the view reads "-Engineer".
        tv_user_msg.setText((String)SPUtil.get(this,"departmentName",
                "")+"-"+(String)SPUtil.get(this,"post",""));
        getBitmapFromNet();
        initBottomView();
    }

    /**
     * 今日班次，和打卡页的tv_work_type一样取自getTodayAttenceData的scheduling
     */
    private void initBottomView() {
        // When no id is stored, the default -1 is passed to the request unchanged.
        int enterpriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        int jobNumber = (int) SPUtil.get(this, "jobNumber", -1);
        NetApi.toSubscribe(AttenceRetrofitFactory.getInstance().API().getTodayAttenceData
                (enterpriseId, jobNumber), new BaseObserver<TodayAttenceBean>(this, false, true, true) {
            @Override
            protected void onSuccess(TodayAttenceBean bean) {
                // A null body leaves the view at its layout text, and onFailure below adds no
                // handling of its own.
                if (bean != null) {
                    tv_work_type.setText(bean.getScheduling());
                }
            }

            @Override
            protected void onFailure(Throwable e) {
            }

            @Override
            public void onDispose(Disposable d) {
                // Holding the Disposable here is what lets onDestroy cancel the call.
                disposable = d;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The isDisposed check skips a subscription that has already ended, and disposal happens
        // before super.onDestroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 通过头像路径使用Glide获取图片
     */
    public void getBitmapFromNet() {
        String headPicUrl = (String) SPUtil.get(this, "headPicUrl", "");
        // A null or empty URL falls back to the bundled blank-head drawable instead of calling
        // Glide.
        if (headPicUrl != null && !headPicUrl.equals("")) {
            UploadIMG.bindImageByGlide(this, iv_headPic, headPicUrl);
        } else {
            iv_headPic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pic_me_head_null));
        }
    }
    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
