package com.alreza.yunmaiattence;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.alreza.yunmaiattence.activity.NullPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: runs the launcher in Robolectric (the app's host here) against the stand-in
 * backend, lets the splash route on the stored flags and prints the screen it lands on.
 * Run with the README's start command.
 */
public class AppStart extends AppTestSupport {

    @Test
    public void start() {
        System.out.println("backend: " + backend().url());
        Activity splash = launch(NullPageActivity.class);
        final Intent[] next = new Intent[1];
        waitFor("the splash to route", () -> (next[0] = started(splash)) != null);
        Activity screen = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
        assertNotNull(screen);
        idle();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
