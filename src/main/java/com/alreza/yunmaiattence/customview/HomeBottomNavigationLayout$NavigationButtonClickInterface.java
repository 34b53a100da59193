package com.alreza.yunmaiattence.customview;

import com.alreza.yunmaiattence.enum_.NavigationButtonType;

/**
 * Receives the newly selected tab type after the selection changes.
 */
public interface HomeBottomNavigationLayout$NavigationButtonClickInterface {
    void clickNum(NavigationButtonType navigationButtonType);
}
