package com.fenrotra.widgets.swipecards;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe handling of the card stack. The top card (item 0) follows the finger; once it goes out
 * its item is removed from the shared list and the adapter notified, then the listener hears
 * onSwipedOut, and onSwipedClear when the list is empty after that.
 */
public class CardTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private RecyclerView mRecyclerView;
    private List<T> mList;
    private CardSetting mSetting;

    public CardTouchHelperCallback(@NonNull RecyclerView recyclerView, @NonNull List<T> list, CardSetting setting) {
        this.mRecyclerView = recyclerView;
        this.mList = list;
        this.mSetting = setting;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the top card can be swiped.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? CardSetting.SWIPE_DIRECTIONS : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return CardSetting.SWIPE_THRESHOLD;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Back to rest, so the view is clean when it is laid out again.
        View itemView = viewHolder.itemView;
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        itemView.setRotation(0f);

        T item = mList.remove(position);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        OnSwipeCardListener<T> listener = mSetting.getSwipeListener();
        if (listener != null) {
            listener.onSwipedOut(viewHolder, item, direction);
            if (mList.isEmpty()) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            showSwiping(viewHolder, dX, dY);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
        OnSwipeCardListener<T> listener = mSetting.getSwipeListener();
        if (listener != null) {
            listener.onSwiping(viewHolder, 0f, 0f, 0);
        }
    }

    /**
     * Sends the top card out in a direction (ItemTouchHelper.UP/LEFT/RIGHT) without a finger:
     * the last step of a drag is reported, then the same onSwiped as a finger swipe.
     */
    public void swipeOut(RecyclerView.ViewHolder viewHolder, int direction) {
        float dX = 0f;
        float dY = 0f;
        if (direction == ItemTouchHelper.LEFT) {
            dX = -mRecyclerView.getWidth();
        } else if (direction == ItemTouchHelper.RIGHT) {
            dX = mRecyclerView.getWidth();
        } else if (direction == ItemTouchHelper.UP) {
            dY = -mRecyclerView.getHeight();
        }
        showSwiping(viewHolder, dX, dY);
        onSwiped(viewHolder, direction);
    }

    /**
     * Tilts the dragged card, brings the cards below it up as it goes, and tells the listener how
     * far it is: ratio -1000..1000 of the swipe threshold (negative left/up).
     */
    @SuppressWarnings("unchecked")
    private void showSwiping(RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        float thresholdX = Math.max(1f, mRecyclerView.getWidth() * CardSetting.SWIPE_THRESHOLD);
        float thresholdY = Math.max(1f, mRecyclerView.getHeight() * CardSetting.SWIPE_THRESHOLD);
        float progress;
        int direction;
        if (Math.abs(dX) >= Math.abs(dY)) {
            progress = Math.min(1f, Math.abs(dX) / thresholdX);
            direction = dX < 0 ? ItemTouchHelper.LEFT : (dX > 0 ? ItemTouchHelper.RIGHT : 0);
        } else {
            progress = Math.min(1f, Math.abs(dY) / thresholdY);
            direction = dY < 0 ? ItemTouchHelper.UP : ItemTouchHelper.DOWN;
        }
        float ratio = (direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.UP) ? -progress * 1000 : progress * 1000;

        float tilt = Math.max(-1f, Math.min(1f, dX / thresholdX));
        viewHolder.itemView.setRotation(tilt * CardSetting.MAX_ROTATION);

        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int position = mRecyclerView.getChildLayoutPosition(child);
            if (child != viewHolder.itemView && position > 0) {
                CardLayoutManager.placeAtLevel(child, position - progress);
            }
        }

        OnSwipeCardListener<T> listener = mSetting.getSwipeListener();
        if (listener != null) {
            listener.onSwiping(viewHolder, ratio, progress, direction);
        }
    }
}
