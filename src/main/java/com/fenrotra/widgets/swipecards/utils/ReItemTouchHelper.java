package com.fenrotra.widgets.swipecards.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.fenrotra.widgets.swipecards.CardTouchHelperCallback;

/**
 * ItemTouchHelper of the card stack, plus swipeManually for the like / dislike / super-like
 * buttons.
 */
public class ReItemTouchHelper extends ItemTouchHelper {

    private CardTouchHelperCallback<?> mCallback;

    public ReItemTouchHelper(@NonNull CardTouchHelperCallback<?> callback) {
        super(callback);
        this.mCallback = callback;
    }

    /**
     * Swipes the top card out in a direction: 1 up, 2 down, 4 left, 8 right (the ItemTouchHelper
     * values), ending in the same callback path as a finger swipe. Does nothing without a card.
     */
    public void swipeManually(int direction) {
        RecyclerView recyclerView = mCallback.getRecyclerView();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null && recyclerView.isLayoutRequested()) {
            // The list changed and has not been laid out again yet: lay it out now, as the next
            // frame would.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY));
            recyclerView.layout(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
            holder = recyclerView.findViewHolderForAdapterPosition(0);
        }
        if (holder == null) {
            return;
        }
        mCallback.swipeOut(holder, direction);
    }
}
