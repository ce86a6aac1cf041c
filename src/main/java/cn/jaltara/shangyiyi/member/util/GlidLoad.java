/*
 * Loads a URL into an ImageView with Glide in three shapes: as is, cropped to a circle by the
 * nested CircleTransform, or centre-cropped and then rounded at the chosen corners by
 * RoundedCornersTransformation. Each call starts a request bound to the given context.
 */
package cn.jaltara.shangyiyi.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading through Glide: plain, circular, or with rounded corners.
 */
public class GlidLoad {

    public static void SetImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void CircleImage(Context context, String url, ImageView imageView) {
        // dontAnimate skips Glide's fade-in, so the circle appears at once.
        Glide.with(context).load(url).bitmapTransform(new CircleTransform(context)).dontAnimate().into(imageView);
    }

    public static void RoundImage(Context context, String url, ImageView imageView, int radius,
                                  RoundedCornersTransformation.CornerType cornerType) {
        // CenterCrop runs first, so the corners are rounded on the cropped image rather than on
        // the source shape.
        Glide.with(context).load(url)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, radius, cornerType))
                .into(imageView);
    }

    /** Crops the centre square of the bitmap to a circle. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The circle's diameter is the shorter side; e.g. a 300×200 bitmap gives a 200×200
            // result.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // Reuses a pooled bitmap of that size when Glide has one, otherwise allocates a new
            // one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifts the source so its centre lands on the square's centre: for 300×200 the shift
            // is (-50, 0), so columns 50 to 249 are drawn.
            matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // The radius is half the square, so the circle touches all four edges.
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so it must be unique to this transform.
            return "GlidLoad.CircleTransform";
        }
    }
}
