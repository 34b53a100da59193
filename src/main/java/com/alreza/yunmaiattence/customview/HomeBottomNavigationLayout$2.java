package com.alreza.yunmaiattence.customview;

import android.view.View;

import com.alreza.yunmaiattence.enum_.NavigationButtonType;

/**
 * Click listener for the home tab; it selects NavigationButtonType.HOME on its layout.
 */
class HomeBottomNavigationLayout$2 implements View.OnClickListener {
    final HomeBottomNavigationLayout layout;

    HomeBottomNavigationLayout$2(HomeBottomNavigationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        layout.clickNavigate(NavigationButtonType.HOME);
    }
}
