package com.fenrotra.widgets.swipecards;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Settings of the swipe-card stack, shared by the layout manager and the touch callback.
 */
public class CardSetting {

    /** Cards laid out at once: the top card and the ones peeking out below it. */
    public static final int SHOW_COUNT = 3;
    /** Each card below the top one is this much smaller (fraction of full size). */
    public static final float SCALE_GAP = 0.08f;
    /** Each card below the top one sits this many dp lower. */
    public static final int TRANSLATE_GAP_DP = 14;
    /** Fraction of the list's width (height for up/down) a card must travel to be swiped out. */
    public static final float SWIPE_THRESHOLD = 0.3f;
    /** Rotation in degrees of a card dragged sideways as far as the threshold. */
    public static final float MAX_ROTATION = 15f;
    /** The top card goes out left (dislike), right (like) or up (super like). */
    public static final int SWIPE_DIRECTIONS = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP;

    private OnSwipeCardListener mListener;

    public void setSwipeListener(OnSwipeCardListener listener) {
        mListener = listener;
    }

    public OnSwipeCardListener getSwipeListener() {
        return mListener;
    }
}
