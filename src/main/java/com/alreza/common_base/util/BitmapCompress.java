/*
 * getimage reads only the picture's size, picks an inSampleSize from the long side and decodes the
 * bitmap at that scale. compressImage then encodes it as JPEG at falling quality and writes the
 * bytes to a new file in the app's cache, whose path is returned.
 */
package com.alreza.common_base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: first by sampling down to about 800 px, then by lowering the JPEG
 * quality until it is about 100 KB. Blocks, so call it off the main thread.
 */
public class BitmapCompress {
    /**
     * 长边目标像素
     */
    private static final float MAX_SIDE = 800f;
    /**
     * 目标大小（KB）
     */
    private static final int MAX_SIZE_KB = 100;

    private BitmapCompress() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 压缩图片，返回压缩后文件的绝对路径
     */
    public static String getimage(String srcPath, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读尺寸，不加载像素
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap but fills outWidth and outHeight.
        // For an unreadable file they stay negative, so be stays 1 and the second decode fails
        // into the IOException.
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int be = 1;
        int longSide = Math.max(w, h);
        if (longSide > MAX_SIDE) {
            // Example: a 3000x2000 picture gives ceil(3000/800) = 4 and is decoded at 750x500; the
            // decoder rounds the sample size down to a power of two.
            be = (int) Math.ceil(longSide / MAX_SIDE);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + srcPath);
        }
        return compressImage(bitmap, context);
    }

    //质量压缩并写入缓存文件
    private static String compressImage(Bitmap image, Context context) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The size is measured in whole KB, so the loop stops once the output is under 103424
        // bytes. Quality falls by 10 down to 10, and that last output is kept even if it is still
        // larger.
        while (baos.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // getExternalCacheDir returns null when external storage is not available.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
