/*
 * Rounds the corners of a Glide-loaded bitmap. transform draws the source through a bitmap shader
 * into a bitmap of the same size, clipped to a rounded-rectangle path whose per-corner radii come
 * from round(). It hands the result back to Glide wrapped with the bitmap pool that the
 * constructor fetched. getId folds radius and corner type into the key Glide uses to tell
 * differently configured transformations apart.
 */
package cn.jaltara.shangyiyi.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide transformation that rounds the chosen corners of a bitmap by radius pixels.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final BitmapPool pool;
    private final int radius;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled ARGB_8888 bitmap of the source's size when one is free and allocates one
        // otherwise, so the output keeps the source's dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Each corner gets the radius when the corner type names that corner or one of its two
        // sides; e.g. TOP gives tl and tr the radius and br, bl 0.
        float tl = round(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT);
        float tr = round(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT);
        float br = round(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT);
        float bl = round(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT);
        Path path = new Path();
        // Radii go as x,y pairs clockwise from top-left, the order Path.addRoundRect expects.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return BitmapResource.obtain(result, pool);
    }

    /** The radius if the corner type is ALL or one of the given types, else 0. */
    private float round(CornerType... types) {
        if (cornerType == CornerType.ALL) {
            return radius;
        }
        for (CornerType type : types) {
            if (type == cornerType) {
                return radius;
            }
        }
        return 0;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType.name() + ")";
    }
}
