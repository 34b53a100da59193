package com.alreza.yunmaiattence.enum_;

/**
 * The bottom navigation tabs. tag is the fragment tag of the tab's page.
 */
public enum NavigationButtonType {
    MSG("msg"),
    HOME("home"),
    COMPANY("company");

    public final String tag;

    NavigationButtonType(String tag) {
        this.tag = tag;
    }
}
