/*
 * Hosts the "mine" tab as a container: it inflates fragment_mine_root and, on its first lazy
 * initialization, loads a MineFragment into fl_container_mine.
 */
package com.fenrotra.ui.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.ui.fragment.mine.child.MineFragment;

public class MineRootFragment extends BaseCompatFragment {

    public static MineRootFragment newInstance(){
        Bundle args = new Bundle();
        MineRootFragment fragment = new MineRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The check skips loading when a MineFragment is already a child, for example after state
        // restore, so a second copy is not stacked.
        if (findChildFragment(MineFragment.class) == null){
            loadRootFragment(R.id.fl_container_mine, MineFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_root;
    }
}
