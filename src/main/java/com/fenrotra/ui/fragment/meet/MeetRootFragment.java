/*
 * Host fragment for the meet screen: newInstance gives it an empty argument bundle, getLayoutId
 * supplies fragment_meet_root, and initUI puts a MeetFragment into the fl_container_meet
 * container.
 */
package com.fenrotra.ui.fragment.meet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.ui.fragment.meet.child.MeetFragment;

public class MeetRootFragment extends BaseCompatFragment {

    public static MeetRootFragment newInstance() {
        Bundle args = new Bundle();
        MeetRootFragment fragment = new MeetRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

        // Loads only when no MeetFragment child is found, so running initUI again on a host that
        // already holds one does not add a second copy.
        if (findChildFragment(MeetFragment.class) == null) {
            loadRootFragment(R.id.fl_container_meet, MeetFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet_root;
    }
}
