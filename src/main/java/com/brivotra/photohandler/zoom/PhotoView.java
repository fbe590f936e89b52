/*
 * Draws its drawable through three matrices. A base matrix fits the picture, centred, in the view.
 * A supplementary matrix is scaled and moved by the pinch, double-tap and scroll listeners. Their
 * product is what gets drawn. Every change goes through applyMatrix, which rebuilds the product
 * and corrects the supplementary matrix so the picture fills or centres in the view. onTouchEvent
 * feeds both detectors, then tells the parent whether it may take the gesture, based on the zoom
 * and on the picture's horizontal edges.
 */
package com.brivotra.photohandler.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture and zooms it: pinch to scale (1x to 4x), double tap to switch
 * between 1x and 2x, drag to move a zoomed picture. While zoomed, the drag stays with the picture
 * until it reaches an edge, then the pager may take it.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch buffer reused by each getScale call.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the resulting zoom to 1..4 and recomputes the factor actually applied: at
                // 3.5x, a detector factor of 1.5 gives target 4, so 4 / 3.5 ≈ 1.14 is applied.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                // Scaling about the focus point keeps the spot between the fingers in place.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fitted size returns to fit; at exactly 1x the picture doubles
                // about the tapped point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Pans only while zoomed and not mid-pinch. dx and dy are scroll distances, so
                // they are negated to move the picture with the finger.
                if (getScale() > 1f && !mScaleDetector.isInProgress()) {
                    mSuppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * Reads only the x scale; each postScale here is uniform, so it stands for both axes. 1 means
     * fitted.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Final fields are still null if the superclass constructor calls this before PhotoView's
        // initialisers run.
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            fitBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    /**
     * Fits the whole picture in the view, centred.
     */
    private void fitBase() {
        Drawable d = getDrawable();
        // Waits until there is a drawable and the view has a size; onSizeChanged calls this again
        // later.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A 2000x1000 picture in a 1000x1000 view scales by 0.5 to 1000x500, placed 250 px from
        // the top.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view where it can, centred where it is smaller.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            // Corrects the supplementary matrix, then rebuilds the product so the drawn matrix
            // includes the correction.
            mSuppMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float shift(float start, float end, int size) {
        // If the picture fits on this axis, it is centred: with size 1000 and the picture spanning
        // 100..700, the shift is (1000 - 600) / 2 - 100 = 100, giving 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // If the picture is wider, a gap at the start is closed by pulling the start edge to 0.
        if (start > 0) {
            return -start;
        }
        // A gap at the end is closed by pulling the end edge to the view's size.
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may intercept (for example to page) unless the picture is zoomed and
            // neither horizontal edge has been reached.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f && !atHorizontalEdge());
        }
        // Always consumes the event, so the detectors keep getting the rest of the gesture.
        return true;
    }

    private boolean atHorizontalEdge() {
        Drawable d = getDrawable();
        if (d == null) {
            return true;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        // Uses the drawn matrix from the last applyMatrix; an edge counts as reached once it
        // touches or passes the view's border.
        return rect.left >= 0 || rect.right <= getWidth();
    }
}
