package com.alreza.yunmaiattence.customview;

import android.view.View;

import com.alreza.yunmaiattence.enum_.NavigationButtonType;

/**
 * Click listener for the company tab; it selects NavigationButtonType.COMPANY on its layout.
 */
class HomeBottomNavigationLayout$3 implements View.OnClickListener {
    final HomeBottomNavigationLayout layout;

    HomeBottomNavigationLayout$3(HomeBottomNavigationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        layout.clickNavigate(NavigationButtonType.COMPANY);
    }
}
