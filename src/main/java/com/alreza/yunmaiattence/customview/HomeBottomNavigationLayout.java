/*
 * Bottom tab bar with three tabs that keeps one tab icon selected at a time. Each tab's click
 * listener calls clickNavigate with a fixed button type; that method looks the icon up in
 * viewHashMap, moves the selected state from lastSelectView to it, records currentPosition and
 * notifies the registered callback. HOME starts selected without a callback, and tapping the
 * current tab again does nothing.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alreza.yunmaiattence.enum_.NavigationButtonType;
import com.zenbetec.sunshinemai.R;

import java.util.HashMap;

public class HomeBottomNavigationLayout extends LinearLayout {
    private NavigationButtonClickInterface anInterface;
    /**
     * lastSelectView and currentPosition must refer to the same tab; clickNavigate updates them
     * together.
     */
    private View lastSelectView;
    private NavigationButtonType currentPosition = NavigationButtonType.HOME;
    /**
     * Filled once in the constructor with three entries, one icon view per tab type.
     */
    private HashMap<NavigationButtonType, View> viewHashMap = new HashMap<>();

    public HomeBottomNavigationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the freshly inflated children.
        View navigation = LayoutInflater.from(context).inflate(R.layout.widget_bottom_navigation, this, true);
        // Click listeners go on these views, while the selected state is set on the separate views
        // registered in viewHashMap below.
        navigation.findViewById(R.id.insn_bottom_tab_msg_ll).setOnClickListener(new MsgTabClickListener(this));
        navigation.findViewById(R.id.insn_bottom_tab_home_ll).setOnClickListener(new HomeTabClickListener(this));

        navigation.findViewById(R.id.insn_bottom_tab_company_ll).setOnClickListener(new CompanyTabClickListener(this));

        lastSelectView = navigation.findViewById(R.id.insn_bottom_tab_home_iv);
        // Matches the initial currentPosition of HOME; no callback fires for this starting state.
        lastSelectView.setSelected(true);
        viewHashMap.put(NavigationButtonType.MSG, navigation.findViewById(R.id.insn_bottom_tab_msg_iv));
        viewHashMap.put(NavigationButtonType.HOME, lastSelectView);
        viewHashMap.put(NavigationButtonType.COMPANY, navigation.findViewById(R.id.insn_bottom_tab_company_iv));


    }


    final void clickNavigate(NavigationButtonType navigation) {
        // A second tap on the already selected tab changes nothing and does not notify.
        if (currentPosition != navigation) {
            View selectView = viewHashMap.get(navigation);
            // The new icon is selected before the old one is cleared; they are different views
            // because the types differ here.
            selectView.setSelected(true);
            lastSelectView.setSelected(false);
            lastSelectView = selectView;
            currentPosition = navigation;
            // The callback is optional; with none set, only the visual selection changes.
            if (null != anInterface) {
                anInterface.clickNum(navigation);
            }
        }
    }

    public void setAnInterface(NavigationButtonClickInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Static nested listener holding an explicit reference to the layout; the three listener
     * classes differ only in the button type they pass.
     */
    static class MsgTabClickListener implements View.OnClickListener {
        final HomeBottomNavigationLayout layout;

        MsgTabClickListener(HomeBottomNavigationLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            layout.clickNavigate(NavigationButtonType.MSG);
        }
    }

    static class HomeTabClickListener implements View.OnClickListener {
        final HomeBottomNavigationLayout layout;

        HomeTabClickListener(HomeBottomNavigationLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            layout.clickNavigate(NavigationButtonType.HOME);
        }
    }

    static class CompanyTabClickListener implements View.OnClickListener {
        final HomeBottomNavigationLayout layout;

        CompanyTabClickListener(HomeBottomNavigationLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            layout.clickNavigate(NavigationButtonType.COMPANY);
        }
    }

    /**
     * Receives the newly chosen type, and only when the selection actually changes.
     */
    public interface NavigationButtonClickInterface {
        void clickNum(NavigationButtonType navigationButtonType);
    }
}
