/*
 * Draws five stars by hand on a Canvas and sizes them to fit the view. setRating clamps the value
 * and redraws. onDraw paints each star grey, then paints it again in gold, clipped to the filled
 * fraction. onTouchEvent turns the touch x into a star count through the same starSize() and gap()
 * that onDraw uses, so a touched star matches a drawn one.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5 (partial stars are filled in part). Touching the bar
 * sets the rating in whole stars; callers that only display a rating swallow the touches.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRating(float rating) {
        // Clamped to 0..5, so -1 becomes 0 and 7 becomes 5.
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    private float gap() {
        // Gap between stars is 4dp; at density 2 that is 8px.
        return 4 * getResources().getDisplayMetrics().density;
    }

    private float starSize() {
        // Each star is a square: the content width minus four gaps, split five ways, but no taller
        // than the content height. For example, width 240 at density 2 gives (240-32)/5 = 41.6,
        // and a content height of 30 then makes it 30.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STARS - 1)) / STARS;
        return Math.max(0, Math.min(w, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content asks for 16dp stars: at density 2 that is 32*5 + 8*4 = 192px wide and 32px
        // tall, plus padding.
        float size = 16 * getResources().getDisplayMetrics().density;
        int w = (int) (size * STARS + gap() * (STARS - 1)) + getPaddingLeft() + getPaddingRight();
        int h = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Centers the row of stars vertically inside the padded area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            mStar.reset();
            // Ten points 36° apart, starting straight up at -π/2, alternate between the outer
            // radius (size/2) and the inner radius (size/5) to trace a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (r * Math.cos(angle));
                float y = top + size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
            // The fraction of star i to fill: rating 3.5 fills stars 0 to 2 fully, star 3 by 0.5,
            // and skips star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                // The left-part clip is saved and restored, so it does not cut off the stars drawn
                // after it.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, the touch is not consumed and falls through to views underneath.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the gesture while the finger slides along
            // the bar.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // With star size 40, gap 8 and no padding, x=50 gives 50/48 ≈ 1.04, which rounds up to 2
        // stars, and x=20 gives 1. A touch left of the padding gives 0, and setRating caps
        // anything past the end at 5.
        float raw = (event.getX() - getPaddingLeft()) / (starSize() + gap());
        setRating((float) Math.ceil(Math.max(0, raw)));
        // Every event is consumed, so ACTION_MOVE keeps updating the rating as the finger slides.
        return true;
    }
}
