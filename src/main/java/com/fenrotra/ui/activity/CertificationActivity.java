/*
 * Real-name verification screen: the user enters a name and ID number, may attach a cropped ID
 * photo, and sees either the entry form or a verified panel. Decisions sit in the presenter, and
 * the activity carries out its callbacks. initView asks for the current card status, and
 * showDefault, showFailOrSuccess and showDialogMessage switch panels or show errors. The photo
 * path runs from the popup to btnCameraClicked or btnPhotoClicked, then gotoSystemCamera or
 * gotoSystemPhoto, then onActivityResult forwarded to the presenter, then gotoHeadSettingsActivity
 * for UCrop cropping, then setCropImage. RxBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.fenrotra.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yalantis.ucrop.UCrop;
import com.fenrotra.R;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.contract.mine.CertificationContract;
import com.fenrotra.presenter.mine.CertificationPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.FileUtils;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.PersonalCardWindow;
import com.fenrotra.widgets.PersonalPopupsWindow;

import java.io.File;

/**
 * 实名认证页面
 */

public class CertificationActivity extends BaseMVPCompatActivity<CertificationContract.CertificationPresenter>
        implements CertificationContract.ICertificationView {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.title_bars)
    LinearLayout titleBars;
    @BindView(R.id.certification_img)
    ImageView certificationImg;
    @BindView(R.id.submit_card)
    Button submitCard;
    @BindView(R.id.isno_certification)
    LinearLayout isnoCertification;
    @BindView(R.id.isyes_certification)
    LinearLayout isyesCertification;
    @BindView(R.id.success_name)
    TextView successName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_cardid)
    EditText edtCardid;

    /**
     * Camera, gallery or cancel chooser. It is created in setPop, so it exists only after
     * initView.
     */
    PersonalPopupsWindow personalPopupsWindow;
    /**
     * Popup that shows error text passed to showDialogMessage.
     */
    PersonalCardWindow personalCardWindow;
    /**
     * Path of the last cropped image. It stays empty until setCropImage receives a Uri.
     */
    private String cardsImagePath = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pushes the title bar down by the status bar height so it is not drawn under it.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Registered here and unregistered in onDestroy, so each screen instance subscribes once.
        RxBus.get().register(this);

        setTitleText();
        setPop();
        // The status request comes after setPop, so both popups exist before any presenter
        // callback can use them.
        mPresenter.getCardStatus();
    }

    /**
     * 设置PopWindow
     */
    private void setPop() {
        personalPopupsWindow = new PersonalPopupsWindow(CertificationActivity.this);
        personalPopupsWindow.setOnItemClickListener(new PersonalPopupsWindow.OnItemClickListener() {
            @Override
            public void onCaremaClicked() {
                mPresenter.btnCameraClicked();
            }

            @Override
            public void onPhotoClicked() {
                mPresenter.btnPhotoClicked();
            }

            // Cancel only hides the popup and sends nothing to the presenter.
            @Override
            public void onCancelClicked() {
                personalPopupsWindow.dismiss();
            }
        });

        personalCardWindow = new PersonalCardWindow(CertificationActivity.this);
    }

    /**
     * 设置Title文本
     */
    private void setTitleText() {
        titleContent.setText("实名认证");
    }

    @OnClick({R.id.back_image, R.id.certification_img, R.id.submit_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.certification_img://身份证照片
                // A fresh layout is inflated only to serve as the view argument for
                // showAtLocation. BOTTOM|LEFT with zero offsets places the popup at the window's
                // bottom-left.
                View inflate = LayoutInflater.from(this).inflate(R.layout.fragment_mine, null);
                personalPopupsWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                break;
            case R.id.submit_card:
                // The name is checked before the ID number, so only the first empty field is
                // reported.
                if (edtName.getText().toString().length() == 0) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                if (edtCardid.getText().toString().length() == 0) {
                    ToastUtils.showToast("请输入身份证");
                    return;
                }

                // Both values are trimmed before they go to the presenter.
                mPresenter.subitMitCardName(edtName.getText().toString().trim(), edtCardid.getText().toString().trim());
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CertificationPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public Context getThisActivity() {
        return CertificationActivity.this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results all go to the presenter unchanged, and it tells them
        // apart by requestCode.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, and then the presenter gets the same arrays.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);//将结果转发给Presenter处理
    }

    @Override
    public void dissmissPopwindow() {
        // Only dismisses when visible, so it is harmless to call at any time.
        if (personalPopupsWindow.isShowing()) {
            personalPopupsWindow.dismiss();
        }
    }

    @Override
    public void showNetworkError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void gotoSystemPhoto(int requestCode) {
        // The gallery pick is wrapped in a titled chooser. The caller's requestCode brings the
        // result back through onActivityResult.
        Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(mIntent, "请选择身份证");
        startActivityForResult(wrapperIntent, requestCode);
    }

    @Override
    public void gotoSystemCamera(File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //Android7.0以上,通过FileProvider获取Uri
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else { //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoHeadSettingsActivity(Uri uri) {
        // A null source Uri ends the flow without cropping.
        if (uri == null) {
            return;
        }
        //crop
        // 设置裁剪保存路径
        File file = new File(getCacheDir(), "mCropImage.png");
        Uri destinationUri = Uri.fromFile(file);
        // The crop box is locked to 16:10 and the output is capped at 1932 by 1200 pixels.
        UCrop uCrop = UCrop.of(uri, destinationUri)
                .withAspectRatio(16f, 10f)
                .withMaxResultSize(1932, 1200);
        uCrop = advancedConfig(uCrop);
        // UCrop delivers its result to onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(CertificationActivity.this, UCrop.REQUEST_CROP);
    }

    /**
     * crop 配置
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.md_light_black_500));// 标题背景色
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white)); // 左右标题按钮颜色
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.md_light_black_500));// 底部菜单栏按钮背景色
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.md_light_black_500));

        // 100 means highest quality, that is, the least compression.
        options.setCompressionQuality(100);// 图片压缩比
        return uCrop.withOptions(options);
    }

    @Override
    public void showDefault(String type) {
        // Only "default" changes anything; any other value leaves both panels as they are.
        if (type.equals("default")) {
            isnoCertification.setVisibility(View.VISIBLE);
            isyesCertification.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailOrSuccess(String type, final String data) {
        // "fail" shows the entry form, and "success" shows the verified panel. Only the success
        // branch is posted to the UI thread.
        if (type.equals("fail")) {
            isnoCertification.setVisibility(View.VISIBLE);
            isyesCertification.setVisibility(View.GONE);

        }else if(type.equals("success")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAG", "accept:getCardStatus " + data);
                    // An empty data string falls back to the name typed in edtName. With data ""
                    // the text becomes the field's content followed by the suffix.
                    if(data.equals("")){
                        successName.setText(edtName.getText().toString()+",您已认证成功");
                    }else{
                        successName.setText(data+",您已认证成功");
                    }

                    isnoCertification.setVisibility(View.GONE);
                    isyesCertification.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void showDialogMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty also covers null, so a null or empty message shows no popup.
                if (!TextUtils.isEmpty(message)) {
                    personalCardWindow.setErrorText(message);
                    View inflate = LayoutInflater.from(CertificationActivity.this).inflate(R.layout.fragment_mine, null);
                    personalCardWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                }
            }
        });
    }

    @Override
    public void setCropImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // The content Uri is turned into a file path before decoding. If decoding fails, the old
        // image stays, but the path is still stored.
        String realFilePathFromUri = FileUtils.getRealFilePathFromUri(AppUtils.getContext(), uri);
        Bitmap bm = BitmapFactory.decodeFile(realFilePathFromUri);
        if (bm != null) {
            certificationImg.setImageBitmap(bm);
        }
        cardsImagePath = realFilePathFromUri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        RxBus.get().unRegister(this);
    }
}
