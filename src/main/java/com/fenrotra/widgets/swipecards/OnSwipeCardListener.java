package com.fenrotra.widgets.swipecards;

import android.support.v7.widget.RecyclerView;

/**
 * Events of the swipe-card stack. Directions are the ItemTouchHelper values: 1 up, 2 down, 4 left,
 * 8 right.
 */
public interface OnSwipeCardListener<T> {

    /**
     * The top card is being dragged (or flies out, or goes back).
     *
     * @param ratio      signed progress towards the swipe threshold in thousandths: 0 at rest,
     *                   -1000/1000 at (and past) the threshold; negative to the left or up
     * @param alphaRatio the same progress as a fraction, 0..1
     * @param direction  the direction the card is moving in, 0 when it is at rest
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, float alphaRatio, int direction);

    /**
     * The card went out. Its item has already been removed from the list and the adapter
     * notified.
     */
    void onSwipedOut(RecyclerView.ViewHolder viewHolder, T o, int direction);

    /**
     * The list is empty after a card went out.
     */
    void onSwipedClear();
}
