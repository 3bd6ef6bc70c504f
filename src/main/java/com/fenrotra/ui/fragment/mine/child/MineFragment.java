/*
 * Shows the user's profile page (name, ID, counter values, avatar, VIP badge, progress strip) and
 * routes taps either to other screens or to the presenter. initUI registers the fragment on RxBus,
 * builds the photo popup and then asks for location, whose latitude and longitude go to the
 * presenter as strings. The presenter drives the view back through the contract methods, and RxBus
 * events 10001, 10008 and 10009 push a new avatar or trigger profile reloads. Avatar and VIP
 * decisions read the shared personal info cached in MemoryData.
 */
package com.fenrotra.ui.fragment.mine.child;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenrotra.R;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.fragment.BaseMVPCompatFragment;
import com.fenrotra.contract.mine.MineFragmentContract;
import com.fenrotra.model.bean.Headbean;
import com.fenrotra.model.bean.rxbus.RxEventHeadBean;
import com.fenrotra.presenter.mine.MineFragmentPresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.ui.activity.CertificationActivity;
import com.fenrotra.ui.activity.HeadSettingActivity;
import com.fenrotra.ui.activity.IlikeWhoActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.PersonInfoActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.FileUtils;
import com.fenrotra.utils.GPSUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.CommomDialog;
import com.fenrotra.widgets.PersonalPopupWindow;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseMVPCompatFragment<MineFragmentContract.MineFragmentPresenter>
        implements MineFragmentContract.IMineFragmentView {

    /**
     * Pushed down by the status bar height in initUI so the title bar sits below it.
     */
    @BindView(R.id.titlebar_mine)
    LinearLayout titlebarMine;
    @BindView(R.id.mine_information)
    LinearLayout mineInformation;
    @BindView(R.id.ilikewho)
    LinearLayout ilikewho;
    @BindView(R.id.wholikeme)
    LinearLayout wholikeme;
    @BindView(R.id.vip_center)
    LinearLayout vipCenter;
    @BindView(R.id.login_out)
    LinearLayout loginOut;
    @BindView(R.id.certerfition_ll)
    LinearLayout certerfitionLl;
    /**
     * Shown with the error text passed to showHeadUrl and hidden when that text is empty.
     */
    @BindView(R.id.show_error)
    TextView showError;
    @BindView(R.id.mine_headview)
    ImageView mineHeadview;
    @BindView(R.id.head_isvip)
    ImageView headIsvip;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.have_number)
    TextView haveNumber;
    @BindView(R.id.add_number)
    TextView addNumber;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    /**
     * Progress strip shown by showMineDialog and hidden by finishMineDialog; progressTv carries
     * its text.
     */
    @BindView(R.id.progress_ll)
    LinearLayout progressLl;

    /**
     * Created once in initPopupView during initUI; gotoSystemPhoto, showPopupView,
     * dismissPopupView, popupIsShowing and the 10001 handler all use it, so they rely on initUI
     * having run first.
     */
    PersonalPopupWindow popupWindow;


    /**
     * Factory with an empty argument bundle; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
//       上通知栏
        AppUtils.setMargins(titlebarMine, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Subscribes the @Subscribe methods below; the matching unRegister is in onDestroy.
        RxBus.get().register(this);
        // The popup must exist before any click or bus event touches popupWindow.
        initPopupView();
        getLocationPermisstion();
    }


    /**
     * Asks for fine location only once: the preference flag is set to "true" after the first
     * answer, granted or not, so later calls go straight to getLocation. A denial only shows a
     * toast; getLocation still runs and its own checks decide whether anything is sent.
     */
    private void getLocationPermisstion() {
        if (SpUtils.getString(GlobalApplication.getContext(), "isShowLocationPermisstion", "")
                .equals("true")) {
            getLocation();
        } else {
            RxPermissions rxPermission = new RxPermissions(MineFragment.this);
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    SpUtils.putString(GlobalApplication.getContext(), "isShowLocationPermisstion", "true");
                    if (!granted) {
                        ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                    }
                    getLocation();

                }
            });
        }
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        // The presenter is called only when the provider is enabled and a location exists; the
        // doubles become strings by concatenation, so 31.2 and 121.5 are sent as "31.2" and
        // "121.5".
        Location location = GPSUtils.getInstance(getActivity()).getLocation();
        if (GPSUtils.getInstance(getActivity()).isLocationProviderEnabled() && location != null) {
            mPresenter.toSubmitLocation(location.getLatitude() + "", location.getLongitude() + "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @OnClick({R.id.certerfition_ll, R.id.mine_information, R.id.ilikewho, R.id.wholikeme,
            R.id.vip_center, R.id.login_out, R.id.mine_headview})
    public void onViewClicked(View view) {
        // One Intent is filled per case and its target set with setClass before startActivity; the
        // logout and avatar taps go to the presenter instead of starting an activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.certerfition_ll://认证
                intent.setClass(mActivity, CertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_information://个人资料
                intent.setClass(mActivity, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ilikewho://我喜欢谁
                intent.putExtra("liketype", "ilike");
                intent.setClass(mActivity, IlikeWhoActivity.class);
                startActivity(intent);
                break;
            case R.id.wholikeme: //谁喜欢我
                // Returns without navigating if the cached personal info, its code or its isVip
                // value is null, so the tap does nothing until profile data has loaded.
                if (MemoryData.getInstance().getPersonalInfoBean() == null ||
                        MemoryData.getInstance().getPersonalInfoBean().getCode() == null ||
                        MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() == null)
                    return;
                // Only the exact string "Yes" counts as VIP and opens the list with liketype
                // "belike"; any other value, such as "No", opens RechargeMemberActivity tagged
                // isfrom "wholikeme".
                if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                    intent.putExtra("liketype", "belike");
                    intent.setClass(mActivity, IlikeWhoActivity.class);
                } else {
                    intent.putExtra("isfrom", "wholikeme");
                    intent.setClass(mActivity, RechargeMemberActivity.class);
                }

                startActivity(intent);
                break;
            case R.id.vip_center://VIP中心
                intent.setClass(mActivity, RechargeMemberActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out://退出登录
                mPresenter.btnLoginout();
                break;
            case R.id.mine_headview://头像
                mPresenter.changgeHeader();
                break;
        }
    }

    /**
     * Fills the header texts; the id gets an "ID:" prefix, so "123" reads "ID:123".
     */
    @Override
    public void setNameIDNumber(String name, String id, String number, String addcount) {
        mineName.setText(name);
        mineId.setText("ID:" + id);
        haveNumber.setText(number);//心动值
        // Compared as text. For "5" this shows "+5". For "0" the label is hidden.
        if (!addcount.equals("0")) {
            addNumber.setVisibility(View.VISIBLE);
            addNumber.setText("+" + addcount);//心动值变化
        } else {
            addNumber.setVisibility(View.GONE);
        }
    }

    /**
     * An empty headUrl sets the default avatar background and returns before the error label is
     * touched, so earlier error text stays as it was. Otherwise the error label is toggled and
     * Glide loads a URL built from a fixed prefix, headUrl and the suffix "-avatar_700".
     */
    @Override
    public void showHeadUrl(String errorMgs, String headUrl) {
        if (headUrl.equals("")) {
            mineHeadview.setBackgroundResource(R.drawable.mine_headdef);
            return;
        }
        if (errorMgs.equals("")) {
            showError.setVisibility(View.GONE);
        } else {
            showError.setVisibility(View.VISIBLE);
            showError.setText(errorMgs);
        }
        Glide.with(mActivity).load("http://img-cdn.example/" + headUrl + "-avatar_700").into(mineHeadview);
    }

    @Override
    public void showHead(Bitmap bitmap) {
    }

    /**
     * Closes the popup first, then opens a chooser over the gallery pick intent; resId is the
     * request code, so the result returns to onActivityResult with that same code.
     */
    @Override
    public void gotoSystemPhoto(int resId) {
        if (popupWindow.isShowing()) popupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(
                Intent.createChooser(intent, "请选择图片"),
                resId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter receives every result, whatever its request code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then the presenter gets the same arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void gotoHeadSettingActivity(Uri uri) {
        // With a null uri nothing opens; otherwise HeadSettingActivity receives the image as the
        // intent data.
        if (uri == null) return;
        Intent intent = new Intent();
        intent.setClass(mActivity, HeadSettingActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showNetworkError(String mg) {
        ToastUtils.showToast(mg);
    }

    @Override
    public void showMineDialog(String str) {
        // Text is set only when the strip is not already on screen, so a second call while it
        // shows keeps the first message.
        if (!progressLl.isShown()) {
            progressTv.setText(str);
            progressLl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void finishMineDialog() {
        // Posting to the UI thread lets callers on a background thread close the strip; the null
        // check covers progressLl having been cleared by unbind before the runnable runs.
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressLl != null) {
                    if (progressLl.isShown()) {
                        progressLl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void loginOutJump() {
        // Finishing the host activity after starting LoginActivity means back does not return to
        // this screen.
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void isShowVip(Boolean isshow) {
        // A null isshow throws NullPointerException when unboxed here.
        if (isshow) {
            headIsvip.setVisibility(View.VISIBLE);
        } else {
            headIsvip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPopupView() {
        //设置Pop布局
        View mineView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_mine, null);
        // A freshly inflated fragment_mine view is passed as the parent; the popup sits at
        // bottom-left with zero offset.
        popupWindow.showAtLocation(mineView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void dismissPopupView() {
        popupWindow.dismiss();
    }

    @Override
    public void initPopupView() {
        popupWindow = new PersonalPopupWindow(mActivity);
        // Both popup items only forward to the presenter; the popup takes no action itself here.
        popupWindow.setOnItemClickListener(new PersonalPopupWindow.OnItemClickListener() {
            @Override
            public void onPhotoClicked() {
                mPresenter.btnPhotoClicked();
            }

            @Override
            public void onCancelClicked() {
                mPresenter.btnCancelClicked();
            }
        });
    }

    @Override
    public boolean popupIsShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Handles a newly chosen avatar. If the cached avatar status is null or its text form is
     * "true", the picked file is previewed at once and its path sent to the presenter. Otherwise a
     * "waiting" status closes the popup and shows a dialog with only an OK button, and any other
     * status uploads the same way.
     */
    @Subscribe(code = 10001)
    public void rxBusEvent(RxEventHeadBean rxEventHeadBean) {
        Uri uri = rxEventHeadBean.getUri();
        if (uri == null) return;
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() == null ||
                ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {
            String realFilePath = FileUtils.getRealFilePathFromUri(AppUtils.getContext(), uri);
            // decodeFile gives null for an unreadable path; the preview is then skipped but the
            // path still goes to the presenter.
            Bitmap bitmap = BitmapFactory.decodeFile(realFilePath);
            if (bitmap != null) {
                mineHeadview.setImageBitmap(bitmap);
            }
            mPresenter.subitMitHead(realFilePath);
        } else {
            try{
                //判断如果是waiting 就提示请看其他人的资料
                Gson gson = new Gson();
                // The Gson round trip reads whatever object the status holds as a Headbean so its
                // status field can be compared.
                String json = gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus());
                Headbean headbean = gson.fromJson(json, Headbean.class);
                if ("waiting".equals(headbean.getStatus())){
                    if (popupWindow.isShowing()) popupWindow.dismiss();

                    new CommomDialog(getActivity(), R.style.dialog, "头像审核中,请先看其他人资料", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("").setPositiveButton("OK").setTitle("提示").show();
                    // Returning here means nothing is uploaded while the status is "waiting".
                    return;
                }

                String realFilePath = FileUtils.getRealFilePathFromUri(AppUtils.getContext(), uri);
                Bitmap bitmap = BitmapFactory.decodeFile(realFilePath);
                if (bitmap != null) {
                    mineHeadview.setImageBitmap(bitmap);
                }
                mPresenter.subitMitHead(realFilePath);
            }catch (Exception e){
            }
        }

    }


    /**
     * Event 10008 carries no payload and only forwards to setPersoalDatas.
     */
    @Subscribe(code = 10008)
    public void rxBusEvent() {
        mPresenter.setPersoalDatas();
    }


    /**
     * Event 10009 carries no payload and only forwards to updatePersonalInfo.
     */
    @Subscribe(code = 10009)
    public void rxBusEvents() {
        mPresenter.updatePersonalInfo();
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        // Supplies a new MineFragmentPresenter to the base class.
        return MineFragmentPresenter.newInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bus events from reaching a destroyed fragment.
        RxBus.get().unRegister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void createLoadingDialogs(Context context) {


    }

}
