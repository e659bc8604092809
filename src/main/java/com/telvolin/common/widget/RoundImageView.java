/*
 * Draws an ImageView with rounded corners. It renders the view into an offscreen bitmap, then
 * erases each corner's outer region with a DST_OUT paint before copying the bitmap to the real
 * canvas. Corner size comes from the roundWidth and roundHeight radii, read from XML attributes or
 * set through the setters. When rounding is off, drawing passes straight to ImageView.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvolin.R;

/**
 * 圆角ImageView
 */
public class RoundImageView extends ImageView {
    /** 圆角开关 */
    private boolean roundEnabled;
    /** 圆角高度 */
    private int roundHeight;
    /** 圆角宽度 */
    private int roundWidth;
    /** 笔刷 */
    private Paint cornerPaint;
    /** 位图画笔 */
    private Paint bitmapPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
    }

    /**
     * Styled attributes are read by index: 0 is the corner width, 1 the corner height and 2 the on
     * switch, which defaults to true when absent. Without an attribute set, as from the
     * one-argument constructor, rounding stays off and both radii stay 0.
     */
    public RoundImageView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
        if (paramAttributeSet != null) {
            TypedArray localTypedArray = context.obtainStyledAttributes(paramAttributeSet, R.styleable.RoundImageView);
            this.roundWidth = localTypedArray.getDimensionPixelSize(0, roundWidth);
            this.roundHeight = localTypedArray.getDimensionPixelSize(1, roundHeight);
            this.roundEnabled = localTypedArray.getBoolean(2, true);
            localTypedArray.recycle();
        }
        this.cornerPaint = new Paint();
        this.cornerPaint.setColor(Color.WHITE);
        this.cornerPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever this paint draws, so each corner path turns
        // transparent; only the opaque alpha of the white colour matters, and white itself never
        // shows.
        this.cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bitmapPaint = new Paint();
        // A plain paint copies the finished bitmap unchanged.
        this.bitmapPaint.setXfermode(null);
    }

    /**
     * 画左上角圆角
     *
     * @param paramCanvas
     *            画布
     */
    private void drawTopLeftCorner(Canvas paramCanvas) {
        // The path traces the square corner region outside the quarter circle. For example, with
        // both radii 20 it runs from (0,20) to (0,0) to (20,0), then arcs along the oval
        // (0,0,40,40) from its top point back to (0,20). This cuts away the area outside a
        // radius-20 circle centred at (20,20).
        Path localPath = new Path();
        localPath.moveTo(0.0F, roundHeight);
        localPath.lineTo(0.0F, 0.0F);
        localPath.lineTo(roundWidth, 0.0F);
        localPath.arcTo(new RectF(0.0F, 0.0F, (roundWidth * 2), (roundHeight * 2)), -90.0F, -90.0F);
        localPath.close();
        paramCanvas.drawPath(localPath, this.cornerPaint);
    }

    /**
     * 画左下角圆角
     *
     * @param paramCanvas
     *            画布
     */
    private void drawBottomLeftCorner(Canvas paramCanvas) {
        Path localPath = new Path();
        // Mirrors the top-left corner at the bottom edge: the arc starts at the bottom point
        // (roundWidth, height) and sweeps 90 degrees to the left point (0, height - roundHeight).
        localPath.moveTo(0.0F, getHeight() - roundHeight);
        localPath.lineTo(0.0F, getHeight());
        localPath.lineTo(roundWidth, getHeight());
        localPath.arcTo(new RectF(0.0F, getHeight() - roundHeight * 2, (roundWidth * 2 + 0), getHeight()), 90.0F, 90.0F);
        localPath.close();
        paramCanvas.drawPath(localPath, this.cornerPaint);
    }

    /**
     * 画右下角圆角
     *
     * @param paramCanvas
     *            画布
     */
    private void drawBottomRightCorner(Canvas paramCanvas) {
        Path localPath = new Path();
        // Starts on the bottom edge; the arc runs from the right point (width, height -
        // roundHeight), which is the current point, to the bottom point (width - roundWidth,
        // height), where the path began.
        localPath.moveTo(getWidth() - roundWidth, getHeight());
        localPath.lineTo(getWidth(), getHeight());
        localPath.lineTo(getWidth(), getHeight() - roundHeight);
        localPath.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0.0F, 90.0F);
        localPath.close();
        paramCanvas.drawPath(localPath, this.cornerPaint);
    }

    /**
     * 画右上角圆角
     *
     * @param paramCanvas
     *            画布
     */
    private void drawTopRightCorner(Canvas paramCanvas) {
        Path localPath = new Path();
        // The arc starts at the top point (width - roundWidth, 0), matching the path's last point,
        // and sweeps clockwise to (width, roundHeight).
        localPath.moveTo(getWidth(), roundHeight);
        localPath.lineTo(getWidth(), 0.0F);
        localPath.lineTo(getWidth() - roundWidth, 0.0F);
        localPath.arcTo(new RectF(getWidth() - roundWidth * 2, 0.0F, getWidth(), roundHeight * 2 + 0), -90.0F, 90.0F);
        localPath.close();
        paramCanvas.drawPath(localPath, this.cornerPaint);
    }

    @Override
    public void draw(Canvas paramCanvas) {
        if (roundEnabled) {
            // A new bitmap the size of the view is made on every draw. Bitmap.createBitmap rejects
            // a zero width or height, so this branch needs a laid-out view.
            Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(localBitmap);
            // The normal ImageView rendering goes into the offscreen canvas first, so the corners
            // can be cut from it before it reaches the screen.
            super.draw(localCanvas);
            drawTopLeftCorner(localCanvas);
            drawTopRightCorner(localCanvas);
            drawBottomLeftCorner(localCanvas);
            drawBottomRightCorner(localCanvas);
            paramCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, this.bitmapPaint);
            // The bitmap is freed right after it is copied, since a fresh one is made at the next
            // draw.
            localBitmap.recycle();
        } else {
            super.draw(paramCanvas);
        }
    }

    /**
     * 设置圆角开关
     *
     * @param b
     */
    public void setRoundEnabled(boolean b) {
        // The setters only store values and do not call invalidate, so a change shows at the next
        // redraw.
        this.roundEnabled = b;
    }

    /**
     * 设置圆角高度
     *
     * @param paramInt
     */
    public void setRoundHeight(int paramInt) {
        this.roundHeight = paramInt;
    }

    /**
     * 设置圆角宽度
     *
     * @param paramInt
     */
    public void setRoundWidth(int paramInt) {
        this.roundWidth = paramInt;
    }

}
