/*
 * Hosts three main screens (message, home and company) as fragments in one container and switches
 * among them when the bottom navigation bar reports a tap. initData calls clearAll on
 * LoginActivityManager, fills fragmentMap, registers NavigationClickListener, and then adds the
 * home fragment as the first visible one. Each switch looks up the fragment by
 * NavigationButtonType, adds it on first use and otherwise only shows it, and hides the fragment
 * recorded in lastFragment, so fragments keep their state between tabs. A back press exits only if
 * it comes within two seconds of the one before.
 */
package com.alreza.yunmaiattence;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.BindView;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.yunmaiattence.customview.HomeBottomNavigationLayout;
import com.alreza.yunmaiattence.enum_.NavigationButtonType;
import com.alreza.yunmaiattence.frgm.CompanyFragment;
import com.alreza.yunmaiattence.frgm.HomeFragment;
import com.alreza.yunmaiattence.frgm.MsgFragment;
import com.alreza.yunmaiattence.util.LoginActivityManager;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.home_bottom_navigation_layout)
    HomeBottomNavigationLayout mBottomNavigationLayout;

    /**
     * The fragment currently shown; switchFragment hides it and then replaces it, so it must be
     * set before the first switch.
     */
    private Fragment lastFragment;
    /**
     * Time of the last back press that showed the exit hint, where 0 means there has been none
     * yet.
     */
    private long exitTime = 0;

    /**
     * Created once with the activity and reused on every switch through fragmentMap, so each tab
     * keeps a single instance.
     */
    private MsgFragment msgFragment = new MsgFragment();
    private HomeFragment homeFragment = new HomeFragment();
    private CompanyFragment companyFragment = new CompanyFragment();

    Map<NavigationButtonType, Fragment> fragmentMap = new HashMap<>();

    @Override
    protected IPresenter createPresenter() {
        // No presenter or view object is supplied to BaseActivity.
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * main页控制fragment
     */
    public void dataInit() {
        fragmentMap.put(NavigationButtonType.MSG, msgFragment);
        fragmentMap.put(NavigationButtonType.HOME, homeFragment);
        fragmentMap.put(NavigationButtonType.COMPANY, companyFragment);
        // mBottomNavigationLayout must already be bound by ButterKnife at this point, or this call
        // throws NullPointerException.
        mBottomNavigationLayout.setAnInterface(new NavigationClickListener(this));
    }

    @Override
    protected void initData() {
        LoginActivityManager.getInstance().clearAll();
        dataInit();
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // Adding the fragment with the HOME tag lets the fragment manager find it by tag, and
        // lastFragment is set right after so the first switch has a fragment to hide.
        beginTransaction.add(R.id.activity_main, homeFragment, NavigationButtonType.HOME.tag);
        beginTransaction.commit();
        lastFragment = homeFragment;
    }

    @Override
    public void onBackPressed() {
        // Because exitTime starts at 0, the first press always shows the hint. If a press at time
        // t records t, a second press at t+1500 is within 2000 ms and exits, while one at t+2500
        // shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Home页实现fragment切换
     */
    public void switchFragment(NavigationButtonType type) {
        Fragment fragment = fragmentMap.get(type);
        // A type with no entry in fragmentMap is ignored.
        if (fragment != null) {
            FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
            // An already-added fragment is only shown, which keeps its views and state; the
            // fragment manager rejects adding the same instance twice.
            if (fragment.isAdded()) {
                beginTransaction.show(fragment).hide(lastFragment);
            } else {
                beginTransaction.add(R.id.activity_main, fragment, type.tag).show(fragment).hide(lastFragment);

            }
            beginTransaction.commit();
            lastFragment = fragment;
        }
    }

    /**
     * Static nested class that holds an explicit activity reference and only forwards each
     * navigation tap to switchFragment.
     */
    static class NavigationClickListener implements HomeBottomNavigationLayout.NavigationButtonClickInterface {
        final MainActivity activity;

        NavigationClickListener(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public void clickNum(NavigationButtonType type) {
            activity.switchFragment(type);
        }
    }
}
