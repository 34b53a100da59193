package com.alreza.yunmaiattence;

import com.alreza.yunmaiattence.customview.HomeBottomNavigationLayout$NavigationButtonClickInterface;
import com.alreza.yunmaiattence.enum_.NavigationButtonType;

class MainActivity$1 implements HomeBottomNavigationLayout$NavigationButtonClickInterface {
    final MainActivity activity;

    MainActivity$1(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void clickNum(NavigationButtonType type) {
        // Forwards each bottom-bar tap to switchFragment. The activity stays referenced for as
        // long as the bar holds this listener.
        activity.switchFragment(type);
    }
}
