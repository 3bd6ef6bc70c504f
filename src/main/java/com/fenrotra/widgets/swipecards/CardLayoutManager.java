package com.fenrotra.widgets.swipecards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotra.widgets.swipecards.utils.ReItemTouchHelper;

/**
 * Lays out the first few items as a stack of cards: item 0 on top at full size, each following
 * one a little smaller and lower. Only item 0 can be swiped (see CardTouchHelperCallback); the
 * touch helper is attached to the list by this manager.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private ReItemTouchHelper mItemTouchHelper;
    /**
     * setting is not read: the stack's sizes are CardSetting's constants.
     */
    public CardLayoutManager(ReItemTouchHelper itemTouchHelper, CardSetting setting) {
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mItemTouchHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), CardSetting.SHOW_COUNT);
        // The bottom card is added first, so item 0 is the last child: drawn above the others and
        // the first one found under a finger.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            placeAtLevel(view, position);
        }
    }

    /**
     * Puts a card at a stack level: 0 is the top card at rest, 1 the one below it, and so on.
     * Fractions are used while the top card is dragged away.
     */
    static void placeAtLevel(View view, float level) {
        float scale = 1f - level * CardSetting.SCALE_GAP;
        // Scaled about its bottom edge, so a lower card shows below the one above it.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(0f);
        view.setTranslationX(0f);
        view.setTranslationY(level * CardSetting.TRANSLATE_GAP_DP * view.getResources().getDisplayMetrics().density);
    }
}
