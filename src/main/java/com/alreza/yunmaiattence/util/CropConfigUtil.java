package com.alreza.yunmaiattence.util;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Starts uCrop for a head picture: a square crop written to a new file in the cache dir. The
 * result comes back to the activity under requestCode, its Uri read with UCrop.getOutput.
 */
public class CropConfigUtil {

    /**
     * 裁剪后头像的最大边长
     */
    private static final int MAX_SIZE = 500;

    public static void startUCrop(Activity activity, Uri source, int requestCode) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(MAX_SIZE, MAX_SIZE)
                .start(activity, requestCode);
    }
}
