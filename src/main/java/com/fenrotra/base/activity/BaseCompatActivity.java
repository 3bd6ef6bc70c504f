/*
 * Gives every screen the same setup order, one reusable wait dialog that any thread may show or
 * hide, closing without a transition when asked, and keyboard hiding. BaseMVPCompatActivity wraps
 * onCreate, so its presenter is attached before this setup runs and started after it. The dialog
 * is created on first use and dismissed in onDestroy.
 */
package com.fenrotra.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenrotra.base.IBaseActivity;

import butterknife.ButterKnife;

/**
 * Activity base: sets getLayoutId() as the content view, binds it with ButterKnife, then calls
 * initData() and initView(). Back goes through onBackPressedSupport().
 */
public abstract class BaseCompatActivity extends AppCompatActivity implements IBaseActivity {

    /**
     * Created on the UI thread the first time showWaitDialog runs and reused after that, so later
     * calls only change its message.
     */
    private ProgressDialog mWaitDialog;
    /**
     * false: finish() closes the screen without a transition animation.
     */
    private boolean isTransAnim = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; initData and initView can then use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs before initView; nothing by default.
     */
    protected void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setIsTransAnim(boolean isTransAnim) {
        this.isTransAnim = isTransAnim;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish() to replace its exit animation; 0, 0
        // means none.
        if (!isTransAnim) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back key handling; closes the screen unless overridden.
     */
    public void onBackPressedSupport() {
        finish();
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public void hideKeybord() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showWaitDialog(final String msg) {
        // Posted to the UI thread because IBaseActivity lets callers on other threads use this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can no longer show a dialog window, so the request is
                // dropped.
                if (isFinishing()) return;
                if (mWaitDialog == null) {
                    mWaitDialog = new ProgressDialog(BaseCompatActivity.this);
                    // Neither back nor an outside touch closes it; only hideWaitDialog or
                    // onDestroy does.
                    mWaitDialog.setCancelable(false);
                    mWaitDialog.setCanceledOnTouchOutside(false);
                }
                mWaitDialog.setMessage(msg);
                // A second call while it is showing just updates the text.
                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
            }
        });
    }

    @Override
    public void hideWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left on a destroyed
        // activity; a hide still queued then finds nothing showing.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        super.onDestroy();
    }
}
