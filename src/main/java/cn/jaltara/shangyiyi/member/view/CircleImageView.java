/*
 * Clips whatever the ImageView draws to a centred circle: it draws into an offscreen layer and
 * then erases everything outside the circle. The mask path and the clearing paint are built once,
 * and the circle is rebuilt on every draw from the current size, so the view follows resizes.
 * Because the erase works on pixels already drawn, any drawable, including cross-fading ones, is
 * clipped the same way.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image centre-cropped inside a circle (any drawable, so Glide's
 * cross-fade works too).
 */
public class CircleImageView extends ImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMask = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        // CLEAR erases the pixels under the path instead of painting over them.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // INVERSE_WINDING makes the path cover everything outside the circle, which is the part
        // that gets erased.
        mMask.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The separate layer keeps CLEAR from erasing what lies behind the view; restoring the
        // layer composites only the circle.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        mMask.reset();
        // The radius comes from the shorter side: a 200×100 view gets a circle of radius 50
        // centred at (100, 50).
        mMask.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.drawPath(mMask, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
