/*
 * Stand-in for the BGAQRCode scanner view (it decodes camera frames; the camera is a device that
 * can't run here). It keeps the scanner's state and draws a dark preview area with the scan box.
 * Decoded text comes from outside through onDecoded (a host with a decoder, or a test): while
 * spotting, it stops spotting and hands the text to the delegate, as one scan result. The caller
 * starts spotting again with startSpot.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean scanRectShown;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFF202020);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF33CC66);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
        scanRectShown = false;
        invalidate();
    }

    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Delivers one decoded text to the delegate if the view is spotting; otherwise drops it. */
    public void onDecoded(String text) {
        if (spotting && cameraOpen && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRectShown) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
