package com.fenrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Foldable section: its content is shown when expanded and takes no space when collapsed.
 * initExpand sets the starting state; expand() and collapse() change it.
 */
public class UMExpandLayout extends FrameLayout {

    private boolean isExpand = true;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the starting state without waiting for a click.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        setVisibility(isExpand ? VISIBLE : GONE);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        initExpand(true);
    }

    public void collapse() {
        initExpand(false);
    }
}
