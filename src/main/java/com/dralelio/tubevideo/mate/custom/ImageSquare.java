/*
 * ImageView kept square by measuring its height with the width's constraint.
 */
package com.dralelio.tubevideo.mate.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width.
 */
public class ImageSquare extends ImageView {

    public ImageSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width of 120 px thus gives an exact height of 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
