package com.fenrotra.base;

import android.app.Activity;

/**
 * View side of a fragment.
 */
public interface IBaseFragment {

    /**
     * The activity that hosts the fragment.
     */
    Activity getBindActivity();
}
