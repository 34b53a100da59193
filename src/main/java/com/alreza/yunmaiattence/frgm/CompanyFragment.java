/*
 * Shows the company tab: the company name read from SPUtil under enterpriseName, and two rows that
 * start the structure and attendance rule screens. The name is read again each time the tab
 * becomes visible. The fragment has no view or presenter of its own, so both factory methods
 * return null.
 */
package com.alreza.yunmaiattence.frgm;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseFragment;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.activity.AttenceRuleActivity;
import com.alreza.yunmaiattence.activity.CompanyStructureActivity;

/**
 * The company tab: the company name and two rows, the company structure and the attendance rules.
 */
public class CompanyFragment extends BaseFragment {

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @Override
    protected int getLayoutId() {
        return R.layout.frgm_company_layout;
    }

    @Override
    protected void initData() {
        showCompanyName();
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * The name is stored by HomeFragment once the profile has loaded.
     */
    private void showCompanyName() {
        // Until HomeFragment has stored the name, this shows the "" default.
        tv_company_name.setText((String) SPUtil.get(getActivity(), "enterpriseName", ""));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab may first appear before the profile reply has stored the name, so showing it
        // again re-reads SPUtil. The null check skips calls made before the views are bound.
        if (!hidden && tv_company_name != null) {
            showCompanyName();
        }
    }

    @OnClick(R.id.ll_structure)
    public void goStructure() {
        startActivity(new Intent(getActivity(), CompanyStructureActivity.class));
    }

    @OnClick(R.id.ll_attence_rule)
    public void goAttenceRule() {
        startActivity(new Intent(getActivity(), AttenceRuleActivity.class));
    }
}
