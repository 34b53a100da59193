/*
 * Checks where the splash and the guide's last page send the user, routing on the hasGuideShowed
 * and hasCompany preference flags, which each test sets step by step.
 */
package com.alreza.yunmaiattence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.activity.GuideActivity;
import com.alreza.yunmaiattence.activity.LoginActivity;
import com.alreza.yunmaiattence.activity.NullPageActivity;

import org.junit.Test;

/** Launch routing and the guide. */
public class LaunchTest extends AppTestSupport {

    private String routeFromSplash() {
        Activity splash = launch(NullPageActivity.class);
        // Keeps the intent once found, so later polls only wait for finishing and no longer call
        // started().
        final Intent[] next = new Intent[1];
        // The splash's timer thread starts the next screen, then finishes: wait for both.
        waitFor("the splash to route", () -> (next[0] != null || (next[0] = started(splash)) != null)
                && splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void splashRoutesOnStoredFlags() {
        // With neither flag stored, the splash goes to the guide.
        assertEquals(GuideActivity.class.getName(), routeFromSplash());

        SPUtil.put(context(), "hasGuideShowed", true);
        // Guide seen but no company stored: the splash goes to login.
        assertEquals(LoginActivity.class.getName(), routeFromSplash());

        SPUtil.put(context(), "hasCompany", true);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    private String startFromLastGuidePage() {
        GuideActivity guide = launch(GuideActivity.class);
        // Launching the guide alone stores hasGuideShowed.
        assertEquals(true, SPUtil.get(guide, "hasGuideShowed", false));
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 2 is the last of the three, where the start button is tapped.
        pager.setCurrentItem(2);
        idle();
        click(guide, R.id.tv_start_app);
        assertTrue(guide.isFinishing());
        return started(guide).getComponent().getClassName();
    }

    @Test
    public void guideLastPageLeadsToLoginOrMain() {
        assertEquals(LoginActivity.class.getName(), startFromLastGuidePage());

        SPUtil.put(context(), "hasCompany", true);
        assertEquals(MainActivity.class.getName(), startFromLastGuidePage());
    }
}
