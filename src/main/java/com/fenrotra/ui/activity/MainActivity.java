/*
 * Hosts the five tab root fragments in one container and switches tabs by showing one fragment and
 * hiding the one currently shown. mFragments, mTabs and mCurrentIndex are indexed like TAGS and
 * TAB_IDS, so those two arrays must keep the same length and order. The current index survives
 * recreation through the saved state, and the page stays registered with RxBus from initView until
 * onDestroy.
 */
package com.fenrotra.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fenrotra.R;
import com.fenrotra.base.activity.BaseCompatActivity;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.ui.fragment.courtship.CourtShipRootFragment;
import com.fenrotra.ui.fragment.fate.FateRootFragment;
import com.fenrotra.ui.fragment.meet.MeetRootFragment;
import com.fenrotra.ui.fragment.message.MessageRootFragment;
import com.fenrotra.ui.fragment.mine.MineRootFragment;

/**
 * 主页面
 * Five tabs (遇见, 缘分, 求爱, 消息, 我的), switched by showing one root fragment and hiding the
 * others. RxBus 10010 switches to the tab index it carries (4 = mine), 10012 closes the page.
 */
public class MainActivity extends BaseCompatActivity {

    private static final String[] TAGS = {"meet", "fate", "courtship", "message", "mine"};
    private static final int[] TAB_IDS = {R.id.tab_meet, R.id.tab_fate, R.id.tab_courtship, R.id.tab_message, R.id.tab_mine};

    /**
     * Filled in initView, either restored by tag or newly created.
     */
    private Fragment[] mFragments = new Fragment[TAGS.length];
    private TextView[] mTabs = new TextView[TAGS.length];
    /**
     * Index of the shown tab; 0 (meet) on a fresh start.
     */
    private int mCurrentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);

        if (savedInstanceState != null) {
            mCurrentIndex = savedInstanceState.getInt("currentTab", 0);
        }
        // After a recreation the fragment manager has restored the tabs (and their hidden state):
        // find them by tag, and add only the ones that are missing.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
            if (mFragments[i] == null) {
                mFragments[i] = newTabFragment(i);
                ft.add(R.id.fl_main_container, mFragments[i], TAGS[i]);
                // Newly added fragments other than the current one start hidden, so only one tab
                // shows. A fragment found by tag keeps whatever shown or hidden state it had.
                if (i != mCurrentIndex) {
                    ft.hide(mFragments[i]);
                }
            }
        }
        // A single transaction adds all missing tabs at once.
        ft.commit();

        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            mTabs[i] = findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Colours the tabs once the current index is known.
        setTabColors();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return MeetRootFragment.newInstance();
            case 1:
                return FateRootFragment.newInstance();
            case 2:
                return CourtShipRootFragment.newInstance();
            case 3:
                return MessageRootFragment.newInstance();
            // Index 4, and any other index, falls through to the mine tab.
            default:
                return MineRootFragment.newInstance();
        }
    }

    private void showTab(int index) {
        // Reselecting the shown tab does nothing. The index must be 0 to 4; any other value throws
        // from the arrays.
        if (index == mCurrentIndex) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .show(mFragments[index])
                .hide(mFragments[mCurrentIndex])
                .commit();
        mCurrentIndex = index;
        setTabColors();
    }

    private void setTabColors() {
        for (int i = 0; i < mTabs.length; i++) {
            // The current tab gets one colour and the rest get another.
            mTabs[i].setTextColor(Color.parseColor(i == mCurrentIndex ? "#dd4b39" : "#666666"));
        }
    }

    /**
     * 切换到指定的页面 (FateFragment sends 4, the mine tab)
     */
    @Subscribe(code = 10010)
    public void rxBusEvent(Integer index) {
        // Runs on the sender's thread, since the annotation keeps the default thread mode, and
        // showTab's fragment transaction runs there too.
        showTab(index);
    }

    /**
     * 密码修改后关闭主页面
     */
    @Subscribe(code = 10012)
    public void rxBusEvents() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initView when the page is recreated.
        outState.putInt("currentTab", mCurrentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops calling a destroyed page.
        RxBus.get().unRegister(this);
    }
}
