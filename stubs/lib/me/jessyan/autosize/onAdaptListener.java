/*
 * Stand-in for AndroidAutoSize 1.x (me.jessyan.autosize.onAdaptListener): small working
 * replacement written from the app's callers, called members only.
 */
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
