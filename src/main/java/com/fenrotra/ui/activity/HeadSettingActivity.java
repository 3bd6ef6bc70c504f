/*
 * Lets the user crop a picture and hands the result back over an event bus. The picture's Uri
 * arrives as the launching Intent's data and is shown in the clip view. Tapping OK runs
 * generateUri inside an Observable, which clips the view, writes a JPEG into the cache directory
 * and emits that file's Uri. The subscriber wraps the Uri in an RxEventHeadBean, sends it under
 * event code 10001 and closes the screen; any error becomes a toast instead. The activity
 * registers with RxBus in initData and unregisters in onDestroy.
 */
package com.fenrotra.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrotra.R;
import com.fenrotra.base.activity.BaseCompatActivity;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.rxbus.RxEventHeadBean;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.headclip.ClipViewLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class HeadSettingActivity extends BaseCompatActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.cvl_rect)
    ClipViewLayout cvlRect;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shifts the title bar down by the status bar's height so its content starts below the
        // status bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);

        titleContent.setText("裁剪");

        // The image to crop is read from the Intent's data Uri, so callers must supply it with
        // setData rather than as an extra.
        cvlRect.setImageSrc(getIntent().getData());
    }

    @Override
    protected void initData() {
        super.initData();
        RxBus.get().register(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressedSupport();
                break;
            case R.id.tv_ok:
                // Clipping and writing run as the Observable's subscribe step, so any exception
                // they throw reaches the error consumer below rather than the success consumer.
                Observable.create(new ObservableOnSubscribe<Uri>() {
                    @Override
                    public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                        emitter.onNext(generateUri());
                        emitter.onComplete();
                    }
                }).compose(RxHelper.rxSchedulerHelper()).subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri it) throws Exception {
                        RxEventHeadBean bean = new RxEventHeadBean(it);
                        // Listeners on event code 10001 receive the bean carrying the cache file
                        // Uri; the event is sent before the screen is closed.
                        RxBus.get().send(10001, bean);
                        onBackPressedSupport();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No clipped image (e.g. the picture did not load): the screen stays.
                        ToastUtils.showToast("图片裁剪失败,请重新选择");
                    }
                });
                break;
            case R.id.back_image:
                onBackPressedSupport();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        RxBus.get().unRegister(this);
    }

    // Writes the clipped image as JPEG into the cache dir and returns its file Uri
    private Uri generateUri() {
        // Clipping reads the crop area currently shown by cvlRect, so the result depends on where
        // the user has positioned the image.
        Bitmap bitmap = cvlRect.clip();
        // The file name is fixed, so each confirmed crop overwrites the previous file in the cache
        // directory.
        File mLastFile = new File(getCacheDir(), "zhilian_head_image.jpg");
        Uri uri = Uri.fromFile(mLastFile);
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    if (bitmap == null) {
                        bitmap = cvlRect.clip();
                    }
                    // Quality 100 is the highest JPEG setting, trading file size for detail.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            } catch (IOException e) {
                // When opening fails, the IOException is only logged and the Uri is still
                // returned, so the subscriber sends it either way.
                Log.e("android", "Cannot open file: " + uri, e);
            } finally {
                // Closing happens in finally so the stream is released whether or not compress
                // completed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uri;
    }
}
