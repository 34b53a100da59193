/*
 * A CountDownTimer of about sixty seconds, ticking once per second, that forwards both callbacks
 * to a listener set through setSixtySecontCountDown.
 */
package com.alreza.yunmaiattence.customview;

import android.os.CountDownTimer;

import com.alreza.yunmaiattence.impl.SixtySecontCountDownImpl;

public class SixtySecondCountDown extends CountDownTimer {
    private SixtySecontCountDownImpl sixtySecontCountDown;

    public SixtySecondCountDown() {
        // 60 * 1000 + 200 = 60200 ms in total, with a tick every 1000 ms.
        super(60 * 1000 + 200, 1000);
    }

    @Override
    public void onFinish() {
        // The listener must be set before start(), because both callbacks call it without a null
        // check.
        sixtySecontCountDown.onFinish();

    }


    @Override
    public void onTick(long millisUntilFinished) {
        sixtySecontCountDown.onTick(millisUntilFinished);
    }


    public void setSixtySecontCountDown(SixtySecontCountDownImpl sixtySecontCountDown) {
        this.sixtySecontCountDown = sixtySecontCountDown;
    }
}
