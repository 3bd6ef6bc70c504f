package com.fenrotra.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId(), binds it with ButterKnife and calls initUI().
 * onLazyInitView() runs once, the first time the fragment is visible: resumed, not hidden and no
 * ancestor fragment hidden. Tabs are switched with show/hide, so a fragment that becomes shown
 * also lets its child fragments run their lazy init.
 */
public abstract class BaseCompatFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected Context mContext;

    private Unbinder mUnbinder;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        initUI(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    /**
     * Called once, the first time the fragment is visible to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    /**
     * Runs the lazy init of this fragment if it is now visible, then of its children.
     */
    private void dispatchLazyInit() {
        if (!isResumed() || !isShownToUser()) return;
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseCompatFragment) {
                ((BaseCompatFragment) child).dispatchLazyInit();
            }
        }
    }

    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) return false;
        }
        return true;
    }

    /**
     * Adds the fragment to containerId of the child FragmentManager, tagged with its class name,
     * unless a fragment with that tag is already there. Committed at once, so findChildFragment
     * finds it right after.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        String tag = fragment.getClass().getName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) return;
        getChildFragmentManager().beginTransaction().add(containerId, fragment, tag).commitNow();
    }

    /**
     * The child fragment loaded by loadRootFragment with that class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void startNewActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeybord() {
        View focus = mActivity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
