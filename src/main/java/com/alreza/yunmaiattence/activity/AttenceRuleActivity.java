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
import com.alreza.yunmaiattence.util.UploadIMG;

public class AttenceRuleActivity extends BaseActivity{
    @BindView(R.id.iv_headPic)
    ImageView iv_headPic;
    /**
     * These views use literal ids; each must match a view in activity_atten_rule or binding fails.
     */
    @BindView(2131231036)
    TextView tv_user_name;
    @BindView(2131231035)
    TextView tv_user_msg;
    @BindView(2131231034)
    TextView tv_work_type;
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
        // Joins department and post with a dash, so "Sales" and "Lead" give "Sales-Lead". With
        // neither saved, it shows just "-".
        tv_user_msg.setText((String)SPUtil.get(this,"departmentName",
                "")+"-"+(String)SPUtil.get(this,"post",""));
        getBitmapFromNet();
        initBottomView();
    }

    private void initBottomView() {
    }

    /**
     * 通过头像路径使用Glide获取图片
     */
    public void getBitmapFromNet() {
        String headPicUrl = (String) SPUtil.get(this, "headPicUrl", "");
        // An empty or missing saved URL shows the bundled default head picture and skips the
        // network load.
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
