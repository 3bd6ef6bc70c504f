/*
 * Drives the real-name certification page: it asks the model for the current certification state,
 * submits a name and ID number, and runs the photo flow that feeds the view's crop and image
 * display. Network calls go through mIModel, their subscriptions are handed to mRxManager, and
 * each result is rendered on mIView, which every callback checks for null first. The photo flow
 * spans several calls in order: btnCameraClicked may detour through the permission request,
 * openCamera records mCameraFile, and onActivityResult later reads that file back and then takes
 * the crop's output under UCrop.REQUEST_CROP.
 */
package com.fenrotra.presenter.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenrotra.contract.mine.CertificationContract;
import com.fenrotra.model.bean.CardCerBean;
import com.fenrotra.model.bean.IdCardBean;
import com.fenrotra.model.mine.CertifitionModel;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Function：实名认证页 逻辑处理层
 */
public class CertificationPresenter extends CertificationContract.CertificationPresenter {

    /**
     * Request codes for the camera and gallery results. onActivityResult switches on them
     * alongside UCrop.REQUEST_CROP, so the three values must stay distinct from each other and
     * from that constant.
     */
    private static final int REQUEST_CAMERA = 104;
    private static final int REQUEST_PHOTO = 105;
    /**
     * onRequestPermissionsResult ignores any request code other than this one.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 106;

    /**
     * The file the camera writes; its Uri goes to the crop when the camera returns.
     */
    private File mCameraFile;

    /**
     * 创建一个实名认证页 逻辑处理层的实例
     */
    @NonNull
    public static CertificationPresenter newInstance() {
        return new CertificationPresenter();
    }

    @Override
    protected CertificationContract.ICertificationModel getModel() {
        return CertifitionModel.newInstance();
    }

    @Override
    public void onStart() {
    }

    /**
     * 查看认证状态: code.state "success" shows the certified panel with the server's name, "fail"
     * and any other state the not-certified panel.
     */
    @Override
    public void getCardStatus() {
        // No request is made while the view or model is missing, so nothing is shown either.
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.getCardStatus()
                .subscribe(new Consumer<CardCerBean>() {
                    @Override
                    public void accept(CardCerBean cardCerBean) throws Exception {
                        // Checked again here because the response arrives later, and the view may
                        // have been released in between.
                        if (mIView == null) return;

                        // The outer status says whether the call itself succeeded, and code.state
                        // is read only then. A non-success status or a missing code shows the
                        // server message as an error instead. Example: status "success" with state
                        // "fail" and msg "x" calls showFailOrSuccess("fail", "x").
                        if ("success".equals(cardCerBean.getStatus()) && cardCerBean.getCode() != null) {
                            String state = cardCerBean.getCode().getState();
                            if ("success".equals(state)) {
                                String name = cardCerBean.getCode().getName();
                                // A missing name becomes an empty string, so the certified panel
                                // never receives null.
                                mIView.showFailOrSuccess("success", name == null ? "" : name);
                            } else if ("fail".equals(state)) {
                                mIView.showFailOrSuccess("fail", "" + cardCerBean.getMsg());
                            } else {
                                mIView.showDefault("default");
                            }
                        } else {
                            mIView.showNetworkError(cardCerBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) return;

                        // Every thrown error, whatever its cause, shows the same fixed message.
                        mIView.showNetworkError("网络错误...");
                    }
                })
        );
    }

    /**
     * 提交实名认证
     *
     * @param realName 姓名
     * @param number   身份证号
     */
    @Override
    public void subitMitCardName(String realName, String number) {
        // Both contract entry points run the same submission through submitCard.
        submitCard(realName, number);
    }

    @Override
    public void subitMitCard(String realName, String number) {
        submitCard(realName, number);
    }

    /**
     * Success shows the certified panel with the submitted name; a refusal shows the server's
     * message in the refusal window.
     */
    private void submitCard(final String realName, String number) {
        // Same guards as getCardStatus.
        if (mIView == null || mIModel == null) return;
        mRxManager.register(mIModel.getCardNameStatus(realName, number)
                .subscribe(new Consumer<IdCardBean>() {
                    @Override
                    public void accept(IdCardBean idCardBean) throws Exception {
                        if (mIView == null) return;

                        if ("success".equals(idCardBean.getStatus())) {
                            // The name shown is the one typed in, kept by the callback, not one
                            // returned by the server.
                            mIView.showFailOrSuccess("success", realName);
                        } else {
                            // Any status other than "success" counts as a refusal.
                            mIView.showDialogMessage(idCardBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) return;

                        mIView.showNetworkError("网络错误...");
                    }
                })
        );
    }

    /**
     * 拍照: asks for the camera permission first when it is missing; the answer comes back
     * through onRequestPermissionsResult.
     */
    @Override
    public void btnCameraClicked() {
        if (mIView == null) return;
        mIView.dissmissPopwindow();
        // getThisActivity is cast to Activity because the permission calls need one.
        Activity activity = (Activity) mIView.getThisActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // With the permission already granted, the camera opens at once. Otherwise openCamera
            // runs later from onRequestPermissionsResult, and only if the user agrees.
            openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    private void openCamera() {
        // Each call creates a new file in the app's cache directory, named camera_ plus the
        // current time in milliseconds plus .jpg. The REQUEST_CAMERA branch reads the picture from
        // this file, not from the returned Intent.
        mCameraFile = new File(mIView.getThisActivity().getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        mIView.gotoSystemCamera(mCameraFile, REQUEST_CAMERA);
    }

    /**
     * 从相册选择
     */
    @Override
    public void btnPhotoClicked() {
        if (mIView == null) return;
        mIView.dissmissPopwindow();
        // The gallery's pick comes back to onActivityResult under REQUEST_PHOTO.
        mIView.gotoSystemPhoto(REQUEST_PHOTO);
    }

    /**
     * Camera and gallery pictures go to the crop; the crop's result is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped for every request code.
        if (mIView == null || resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Null when this presenter instance has created no camera file; the result is then
                // ignored.
                if (mCameraFile != null) {
                    mIView.gotoHeadSettingsActivity(Uri.fromFile(mCameraFile));
                }
                break;
            case REQUEST_PHOTO:
                if (data != null) {
                    // The gallery returns the chosen picture as the Intent's data Uri.
                    mIView.gotoHeadSettingsActivity(data.getData());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    // UCrop.getOutput reads the cropped image's Uri from the result Intent.
                    mIView.setCropImage(UCrop.getOutput(data));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes do not belong to this presenter.
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE || mIView == null) return;
        // Only one permission is requested, so only the first result is read. An empty array
        // counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // The denial message goes through showNetworkError, the view's general message
            // display.
            mIView.showNetworkError("未能获取相机权限,无法拍照");
        }
    }
}
