/*
 * Draws a TextView's normal content turned 45 degrees clockwise about the view's center. Layout
 * and measurement are unchanged, so the rotated text can extend past the view's bounds and be
 * clipped.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateTextView extends AppCompatTextView{

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw (Canvas canvas){
        canvas.rotate(45, getMeasuredWidth()/2,getMeasuredHeight()/2);
        super.onDraw(canvas);
    }
}
