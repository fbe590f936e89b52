/*
 * Draws a page indicator: a centred row of equal circles, one per page, with one coloured circle
 * drawn on top. The caller moves that circle with setNavAddress as the pager scrolls. setCount
 * changes how many circles there are and asks for a new measure, because the width depends on the
 * count, while setNavAddress only redraws.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: a row of grey dots, and a highlighted dot that follows the pager between them.
 */
public class NavView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mPosition;
    private float mOffset;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in density-independent units, so the dots look the same on any screen.
        mRadius = 4 * density;
        mSpacing = 16 * density;
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Moves the highlight to page position, offset (0..1) of the way towards the next page.
     */
    public void setNavAddress(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one mSpacing slot per dot plus padding; resolveSize lets an exact or at-most
        // limit from the parent win.
        int width = (int) (mCount * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        // Each dot is centred in its own slot and the whole row is centred in the view. For
        // example, at density 1 with 3 dots in a 100px view: (100 - 48) / 2 + 8 = 34, so the dots
        // sit at 34, 50 and 66.
        float left = (getWidth() - mCount * mSpacing) / 2 + mSpacing / 2;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(left + i * mSpacing, cy, mRadius, mPaint);
        }
        mPaint.setColor(Color.parseColor("#34AD78"));
        // Position plus offset moves the highlight between slots: position 1 with offset 0.5 draws
        // it at left + 1.5 * mSpacing, halfway between the second and third dots.
        canvas.drawCircle(left + (mPosition + mOffset) * mSpacing, cy, mRadius, mPaint);
    }
}
