/*
 * Drives the user-center screen: it fills the view from the profile cached in MemoryData and
 * handles avatar changes, location submission and logout. An avatar change runs as one chain under
 * a progress dialog: subitMitHead fetches an upload token, updateheadPicture posts the image with
 * that token as a multipart form over OkHttp, toUpdateheadUrl sends the returned key to the server
 * through the model, and updatePersonalInfo refetches the profile, stores it in MemoryData and
 * redraws through setPersoalDatas, which closes the dialog. Failure steps close the dialog, and
 * most also show a message. Logout clears the cookie set, stored credentials and cached profile,
 * then signs out of the chat client.
 */
package com.fenrotra.presenter.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenrotra.R;
import com.fenrotra.api.Constant;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.contract.mine.MineFragmentContract;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.RxHelper;
import com.fenrotra.model.bean.ChangeInfoBean;
import com.fenrotra.model.bean.GpsBean;
import com.fenrotra.model.bean.HeadTokenBean;
import com.fenrotra.model.bean.Headbean;
import com.fenrotra.model.bean.LoginoutBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.model.bean.UpDateheadViewBean;
import com.fenrotra.model.mine.MineFragmentModel;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;
import com.fenrotra.widgets.CommomDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Function：用户中心页 presenter层
 */
@SuppressWarnings("deprecation")
public class MineFragmentPresenter extends MineFragmentContract.MineFragmentPresenter {

    /**
     * The app's shared client, used here only for the direct multipart avatar upload; every other
     * request goes through the model.
     */
    private final OkHttpClient client = RetrofitCreateHelper.getOkHttpClient();
    /**
     * Request code for the gallery pick; onActivityResult acts only on a result with this code,
     * and both permission paths open the gallery with it.
     */
    private static final int REQUEST_PHOTO = 101;
    /**
     * Matched in onRequestPermissionsResult before the gallery is opened from a permission grant.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;


    /**
     * 创建用户中心页 presenter层的实例
     */
    @NonNull
    public static MineFragmentPresenter newInstance() {
        return new MineFragmentPresenter();
    }

    @Override
    protected MineFragmentContract.IMineFragmentModel getModel() {
        // Supplies a new MineFragmentModel as the model this presenter's requests go through.
        return MineFragmentModel.newInstance();
    }

    @Override
    public void onStart() {
        // Start only redraws from cached data; no request is made here.
        if (mIView == null || mIModel == null) return;
        setPersoalDatas();// 设置view值
    }

    @Override
    public void changgeHeader() {
        // The popup shown here is closed again by btnPhotoClicked or btnCancelClicked.
        mIView.showPopupView();
    }

    /**
     * This and the next three handlers have empty bodies, so those presses take no presenter
     * action.
     */
    @Override
    public void btnPersonalInfo() {
    }

    @Override
    public void btnVipcenter() {
    }

    @Override
    public void btnIlinkeWho() {
    }

    @Override
    public void btnWholikeI() {
    }


    @Override
    public void btnPhotoClicked() {
        // Without read permission the user is first asked in a dialog. Only on confirm are both
        // storage permissions requested, and RxPermissions emits true only when every requested
        // permission is granted, so the gallery opens only then.
        if (ContextCompat.checkSelfPermission(mIView.getBindActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The cast requires the bound activity to be MainActivity.
            CommomDialog dialog = new CommomDialog(mIView.getBindActivity(), R.style.dialog, "若情需要开启存储权限,以便上传您的头像照片。", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // 申请WRITE_EXTERNAL_STORAGE权限
                        new RxPermissions((MainActivity) mIView.getBindActivity())
                                .request(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            mIView.gotoSystemPhoto(REQUEST_PHOTO);
                                        }
                                    }
                                });

                    }
                    // The dialog closes on both buttons; a confirmed permission request carries on
                    // after it is gone.
                    dialog.dismiss();
                }
            }).setNegativeButton("取消").setPositiveButton("开启").setTitle("提示");
            dialog.show();

        } else {
            // Permission is already held, so the gallery opens at once.
            mIView.gotoSystemPhoto(REQUEST_PHOTO);
        }

        // The popup closes in either branch, right after the dialog or gallery is launched.
        if (mIView.popupIsShowing())
            mIView.dismissPopupView();

    }

    @Override
    public void btnCancelClicked() {
        if (mIView.popupIsShowing())
            mIView.dismissPopupView();
    }

    @Override
    public void subitMitHead(final String imagepath) {
        if (mIView == null || mIModel == null) return;
        // This dialog stays up across the whole token, upload, key and refresh chain; on the
        // success path it is closed only in setPersoalDatas.
        mIView.showMineDialog("照片正在上传中,请勿操作");
        mRxManager.register(mIModel.getHeadtoken()
                        .subscribe(new Consumer<HeadTokenBean>() {
                            @Override
                            public void accept(HeadTokenBean headTokenBean) throws Exception {
                                if (mIView == null) return;

                                // Only a status of exactly success continues; the bean's code
                                // field is used as the upload token.
                                if (headTokenBean != null && headTokenBean.getStatus() != null && headTokenBean.getStatus().equals("success")) {

                                    updateheadPicture(headTokenBean.getCode(), imagepath);

                                } else {
                                    mIView.finishMineDialog();
                                    // The empty-string prefix turns a null message into the text
                                    // null instead of throwing.
                                    mIView.showNetworkError("" + headTokenBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mIView == null) return;

                                mIView.showNetworkError("网络错误...");
                                mIView.finishMineDialog();
                            }
                        })

        );
    }

    /**
     * 上传头头像
     *
     * @param imagePath 需要上传图片的路径
     */
    private void updateheadPicture(String uploadToken, String imagePath) {
        // OkHttp reads the file when the request body is written, so a missing or unreadable path
        // surfaces in onFailure rather than here.
        File file = new File(imagePath);
        // The media type is fixed at image/png whatever the file's real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The form carries the file under the part name file with the filename head_image, plus
        // the token in its own part.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置类型为Form类型
                .addFormDataPart("file", "head_image", fileBody)  // 分别填入参数，第三个参数是Body
                .addFormDataPart("token", uploadToken)
                .build();
        Request request = new Request.Builder().url("https://up.qiniu.com").post(multipartBody).build();
        // enqueue runs the call asynchronously, and OkHttp delivers both callbacks on its own
        // background thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败时调用
                if (mIView == null) return;

                // A transport failure only closes the dialog; no message is shown.
                mIView.finishMineDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功时调用
                if (mIView == null) return;

                if (response.isSuccessful()) {

                    // body().string() consumes the response body, so it can be read only once. The
                    // parsed code.fkey is the stored key used in the avatar URL. A reply that is not
                    // JSON counts as a failed upload.
                    UpDateheadViewBean upDateheadViewBean = null;
                    try {
                        upDateheadViewBean = new Gson().fromJson("" + response.body().string(), UpDateheadViewBean.class);
                    } catch (JsonSyntaxException e) {
                    }

                    if (upDateheadViewBean != null && "success".equals(upDateheadViewBean.getStatus())) {
                        // The stored key becomes the avatar query parameter of the profile-update
                        // URL that toUpdateheadUrl sends through the model.
                        toUpdateheadUrl("https://app.datingsite.example/mine_info?avatar=" + upDateheadViewBean.getCode().getFkey());
                    } else {
                        mIView.finishMineDialog();
                        // A null bean here means the body was not valid JSON, so the generic
                        // network-error text is shown instead of a server message.
                        mIView.showNetworkError(upDateheadViewBean == null ? "网络错误..." : upDateheadViewBean.getMsg());
                    }
                } else {
                    // The unread body is closed so its connection is released.
                    response.close();
                    mIView.finishMineDialog();
                    mIView.showNetworkError("网络错误...");
                }

            }
        });

    }


    /**
     * 将链接传给服务器
     *
     * @param headUrl 用户头像的url
     */
    private void toUpdateheadUrl(String headUrl) {
        mRxManager.register(mIModel.updateheadUrl(headUrl)
                        .subscribe(new Consumer<ChangeInfoBean>() {
                            @Override
                            public void accept(ChangeInfoBean changeInfoBean) throws Exception {
                                if (mIView == null) return;

                                if (changeInfoBean != null && changeInfoBean.getStatus().equals("success")) {
                                    // The chain continues into the profile refresh; the dialog
                                    // stays open until setPersoalDatas closes it.
                                    updatePersonalInfo();
                                } else {
                                    mIView.finishMineDialog();
                                    mIView.showNetworkError(changeInfoBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mIView == null) return;

                                mIView.showNetworkError("网络错误...");
                                mIView.finishMineDialog();
                            }
                        })
        );
    }


    /**
     * 刷新页面信息
     */
    @SuppressLint("CheckResult")
    @Override
    public void updatePersonalInfo() {
        // Both stored credentials must be non-empty, else the method returns without a request;
        // clearLogin empties them, so after logout nothing is fetched.
        String mUuid = SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "");
        String mPassword = SpUtils.getString(GlobalApplication.getContext(), "personalPassword", "");
        if (mUuid != null && !mUuid.equals("") && mPassword != null && !mPassword.equals("")) {

            // An API client for the app host is built here directly rather than through the model,
            // and this subscription is not registered with mRxManager.
            RetrofitCreateHelper.createApi(Constant.class, "https://app.datingsite.example")
                    .getPersonalInfo(mUuid)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new Consumer<PersonalInfoBean>() {
                        @Override
                        public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                            if (personalInfoBean.getStatus() != null && personalInfoBean.getStatus().equals("success")) {
                                // Only the code part of the cached bean is replaced, then the
                                // screen is redrawn from it.
                                MemoryData.getInstance().getPersonalInfoBean().setCode(personalInfoBean.getCode());
                                setPersoalDatas(); // 更新个人信息
                            } else {
                                mIView.finishMineDialog();
                                mIView.showNetworkError("" + personalInfoBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (mIView == null) return;

                            mIView.finishMineDialog();
                            mIView.showNetworkError("网络错误...");
                        }
                    });
        }
    }

    @Override
    public void btnLoginout() {
        if (mIView == null || mIModel == null) return;

        // The stored session is cleared once the server has answered, so the logout request still
        // carries its cookie.
        mRxManager.register(mIModel.loginout()
                        .subscribe(new Consumer<LoginoutBean>() {
                            @Override
                            public void accept(LoginoutBean loginoutBean) throws Exception {
                                // Local logout runs whether the server call succeeds or fails.
                                clearLogin();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                clearLogin();
                            }
                        }));
    }

    private void clearLogin() {
        if (mIView == null) return;

        // Putting a null set under cookie removes that key, as SharedPreferences treats null as
        // remove, and commit writes synchronously before the credentials are cleared.
        SharedPreferences.Editor editor = GlobalApplication.getContext().getSharedPreferences(
                "config", Context.MODE_PRIVATE).edit();
        HashSet<String> set = null;
        editor.putStringSet("cookie", set);
        editor.commit();

        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
        SpUtils.putString(GlobalApplication.getContext(), "username", "");
        SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "");

        // With the cached code null, setPersoalDatas does nothing until a new profile is loaded.
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);

        //退出环信登陆
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The same jump also runs from onError, so a failed chat sign-out does not stop
                // it.
                mIView.loginOutJump();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                mIView.loginOutJump();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant of the first permission under READ_EXTERNAL_STORAGE_REQUEST_CODE opens the
        // gallery; an empty result array, which Android returns when the request is interrupted,
        // is ignored.
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mIView == null) {
                return;
            }
            mIView.gotoSystemPhoto(REQUEST_PHOTO); // 权限申请成功后会调用到此处
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick does not return RESULT_OK and is ignored; a chosen image's Uri is
        // passed to gotoHeadSettingActivity.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {

            Uri imageUri = data.getData();
            mIView.gotoHeadSettingActivity(imageUri);
        }
    }

    @Override
    public void toSubmitLocation(String latitude, String longitude) {

        if (mIView == null || mIModel == null) return;
        Log.e("TAG", "accept:====latitude " + latitude);
        Log.e("TAG", "accept:====longitude " + longitude);
        // The reply is only logged and errors are swallowed, so location submission never changes
        // the screen.
        mRxManager.register(mIModel.submitLocation(latitude, longitude)
                        .subscribe(new Consumer<GpsBean>() {
                            @Override
                            public void accept(GpsBean gpsBean) throws Exception {
                                if (mIView == null) return;

                                Log.e("TAG", "accept:==== " + gpsBean.getMsg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mIView == null) return;
                            }
                        })
        );
    }

    @Override
    public void setPersoalDatas() {
        // Without a cached profile code nothing is drawn and the dialog is not closed here.
        // Inside, an avatar status that is null or whose text form is true clears the notice and
        // the avatar; any other value is parsed below.
        if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
            // 解析用户头像状态
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() != null
                    && !("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {
                try {
                    Gson gson = new Gson();
                    // Serialising the value to JSON and reading it back turns whatever form Gson
                    // parsed it into into a Headbean. A status of successful shows no notice,
                    // waiting shows a fixed review notice, and failed shows the server's msg, each
                    // with the avatar; any other status shows nothing.
                    Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                    if (headbean.getStatus().equals("successful")) {
                        mIView.showHeadUrl("", "" + headbean.getAvatar());
                    } else if (headbean.getStatus().equals("waiting")) {
                        mIView.showHeadUrl("审核中,请先看其他人资料", "" + headbean.getAvatar());
                    } else if (headbean.getStatus().equals("failed")) {
                        mIView.showHeadUrl("" + headbean.getMsg(), "" + headbean.getAvatar());
                    }
                } catch (Exception ex) {
                    // Any parse failure, including a missing status, closes the dialog and skips
                    // the avatar update; the method then carries on with the fields below.
                    mIView.finishMineDialog();
                }
            } else {
                mIView.showHeadUrl("", "");
            }


            // A non-empty avatar key saves the nickname and a CDN thumbnail URL, built from the
            // key plus a fixed size suffix, to preferences; clearLogin empties both.
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() != null &&
                    !("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()).equals("")) {
                // 保存用户信息
                SpUtils.putString(GlobalApplication.getContext(), "username", "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname());
                SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "http://cdn.datingsite.example/" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() + "-avatar_100");
            }

            // 是否显示VIP标志
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
                // Only the exact strings Yes and No change the VIP badge; any other value leaves
                // it as it was.
                if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                    mIView.isShowVip(true);
                } else if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")) {
                    mIView.isShowVip(false);
                }
            }

            // 设置显示的内容
            mIView.setNameIDNumber(MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname() == null ? "" : MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname(),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getId() == 0 ? "" : ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getId()),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotal() == 0 ? "0" : ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotal()),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotalDay() == 0 ? "0" : ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotalDay()));

            // The call above shows a zero id as empty text while zero counts show as 0, so id 0,
            // likes 12 and likes today 0 give empty, 12 and 0. This is where the avatar chain's
            // dialog closes on success.
            mIView.finishMineDialog();
        }
    }
}
