/*
 * A Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and paints it with rounded corners, where any corner can be kept square. The
 * constructor takes Glide's shared bitmap pool and the corner radius in output pixels.
 * setNeedCorner chooses which corners are rounded and returns this for chaining. All four flags
 * start false, which leaves every corner square, so setNeedCorner must be called to get any
 * rounding.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;
    private float radius;

    private boolean isLeftTop;
    private boolean isRightTop;
    private boolean isRightBottom;
    private boolean isLeftBottom;

    /**
     * Parameters run left-top, right-top, left-bottom, right-bottom; a true flag rounds that
     * corner.
     */
    public RoundedCornersTransform setNeedCorner(boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBottom = isRightBottom;
        return this;
    }

    public RoundedCornersTransform(Context context, float radius) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * 按呈现尺寸居中裁切图片，并画出圆角（未选中的角保持直角）。
     *
     * @param context
     * @param resource 当前裁切的图片
     * @param outWidth 呈现的宽度
     * @param outHeight 呈现的高度
     * @return
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int targetHeight, targetWidth;
        // Picks the largest crop of the source that has the output's aspect ratio. It starts from
        // the full source side that matches the longer output side, and if the other side would
        // overflow the source, it fits to that side instead. For a 200x100 output and a 400x400
        // source, the crop is 400x200. With a 400x100 source, the height of 200 would exceed 100,
        // so the crop becomes 200x100.
        if (outWidth > outHeight) {//宽大于高
            float wh = outHeight;
            float sh = outWidth;
            targetWidth = source.getWidth();
            targetHeight = (int) (source.getWidth() * (wh / sh));
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (source.getHeight() * (sh / wh));
            }
        } else if (outWidth < outHeight) {//宽小于高
            float wh = outWidth;
            float sh = outHeight;
            targetHeight = source.getHeight();
            targetWidth = (int) (source.getHeight() * (wh / sh));
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (source.getWidth() * (sh / wh));
            }
        } else {
            // For a square output, the crop is a square of the source's shorter side.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }
        // The configured radius is in output pixels, but drawing happens at crop resolution, so
        // the radius is scaled by crop height over output height; a 200-high crop for a 100-high
        // output doubles it.
        float radius = this.radius * ((float) targetHeight / outHeight);

        // Reuses a pooled bitmap of the exact size when Glide has one and allocates a new one
        // otherwise; BitmapResource.obtain ties the result back to the same pool.
        Bitmap result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // dx and dy are the offsets that center the crop inside the source. The shader is shifted
        // by their negatives, so the crop window's top-left pixel lands at the canvas origin.
        int dx = (source.getWidth() - targetWidth) / 2;
        int dy = (source.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The full rounded rect is drawn first. Square patches painted afterwards with the same
        // image shader put back the exact source pixels in the corners that should stay square.
        canvas.drawRoundRect(rectF, radius, radius, paint);//画四边的圆角

        if (!isLeftTop) {
            canvas.drawRect(0,0,radius,radius,paint);
        }

        if (!isRightTop) {
            canvas.drawRect(canvas.getWidth() - radius,0,canvas.getWidth(),radius,paint);
        }

        if (!isLeftBottom) {
            canvas.drawRect(0,canvas.getHeight()-radius,radius,canvas.getHeight(),paint);
        }

        if (!isRightBottom) {
            canvas.drawRect(canvas.getWidth()-radius,canvas.getHeight()-radius,canvas.getWidth(),canvas.getHeight(),paint);
        }
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
