/*
 * Draws a bitmap clipped to a circle. setBitmap stores it and invalidates, and onDraw scales it so
 * its shorter side fills the view's shorter side. onDraw then centres it through a shader matrix
 * and paints one circle, reusing the same matrix and paint on every draw.
 */
package com.alreza.yunmaiattence.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round head picture: the bitmap given to setBitmap is scaled to cover the view and clipped to a
 * circle. Without a bitmap it draws like a plain ImageView.
 */
public class CirclePhotoView extends ImageView {
    private Bitmap bitmap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();

    public CirclePhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bitmap is kept by reference; passing null makes onDraw fall back to plain ImageView
     * drawing.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout, width and height are zero, so only the ImageView drawing happens then.
        if (bitmap == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        int size = Math.min(width, height);
        // 按短边缩放并居中，超出圆形的部分被裁掉
        float scale = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 200x100 view with a 400x300 bitmap gives size 100 and scale 100/300≈0.33. The
        // bitmap becomes about 133x100 and is shifted about 33 px right and 0 down.
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(width / 2f, height / 2f, size / 2f, paint);
    }
}
