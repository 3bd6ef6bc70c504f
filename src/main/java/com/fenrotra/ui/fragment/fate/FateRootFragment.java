/*
 * Hosts the fate screen: this fragment supplies a layout with a container and loads one
 * FateFragment into it as its root child, but only when no FateFragment child is already present.
 */
package com.fenrotra.ui.fragment.fate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.ui.fragment.fate.child.FateFragment;

public class FateRootFragment extends BaseCompatFragment {


    public static FateRootFragment newInstance() {


        Bundle args = new Bundle();

        FateRootFragment fragment = new FateRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Checking for an existing FateFragment child first keeps this method from loading a
        // second copy into the container.
        if(findChildFragment(FateFragment.class) == null){
            loadRootFragment(R.id.fl_container_fate,FateFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fate_root;
    }

}
