package com.fenrotra.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Photo of a card in the fate stack: fills the card and crops the overflow (centerCrop).
 */
public class SrcImageView extends AppCompatImageView {

    public SrcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
