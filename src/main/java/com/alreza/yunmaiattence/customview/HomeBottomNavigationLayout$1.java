package com.alreza.yunmaiattence.customview;

import android.view.View;

import com.alreza.yunmaiattence.enum_.NavigationButtonType;

/**
 * Click listener for the message tab; it selects NavigationButtonType.MSG on its layout.
 */
class HomeBottomNavigationLayout$1 implements View.OnClickListener {
    final HomeBottomNavigationLayout layout;

    HomeBottomNavigationLayout$1(HomeBottomNavigationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        layout.clickNavigate(NavigationButtonType.MSG);
    }
}
