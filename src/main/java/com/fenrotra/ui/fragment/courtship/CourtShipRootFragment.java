package com.fenrotra.ui.fragment.courtship;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.ui.fragment.courtship.child.CourtShipFragment;

/**
 * @describe 相亲
 */
public class CourtShipRootFragment extends BaseCompatFragment {

    public static CourtShipRootFragment newInstance() {
        Bundle args = new Bundle();
        CourtShipRootFragment fragment = new CourtShipRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

        // Only load CourtShipFragment when no child of that class exists, so a child already
        // present after recreation is not joined by a second copy.
        if (findChildFragment(CourtShipFragment.class) == null) {
            loadRootFragment(R.id.fl_container_courtship, CourtShipFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courtship_root;
    }
}
