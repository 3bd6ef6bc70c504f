/*
 * Shows a stack of swipeable cards fetched through the presenter and turns each swipe into an
 * action. initCardView creates the shared list listDatas, requests a batch of 30 and hands that
 * same list to the touch callback and the adapter, and showList later refills it. Drags and button
 * taps both end in onSwipedOut, where like and super like send the card's ID via toaddNewOne once
 * getHeadStatuss and, for super like, the VIP check pass. A failed check puts the card back at the
 * head of the list and shows a dialog, and an emptied deck disables the buttons and fetches the
 * next batch.
 */
package com.fenrotra.ui.fragment.fate.child;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrotra.R;
import com.fenrotra.adapter.CardAdapter;
import com.fenrotra.base.BasePresenter;
import com.fenrotra.base.fragment.BaseMVPCompatFragment;
import com.fenrotra.contract.fate.FateContract;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.model.bean.Headbean;
import com.fenrotra.presenter.fate.FatePresenter;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.ToastUtils;
import com.fenrotra.widgets.CommomDialog;
import com.fenrotra.widgets.swipecards.CardLayoutManager;
import com.fenrotra.widgets.swipecards.CardSetting;
import com.fenrotra.widgets.swipecards.CardTouchHelperCallback;
import com.fenrotra.widgets.swipecards.OnSwipeCardListener;
import com.fenrotra.widgets.swipecards.utils.ReItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class FateFragment extends BaseMVPCompatFragment<FateContract.FatePresenter> implements FateContract.IFateView {

    @BindView(R.id.card_list)
    RecyclerView cardRecycleview;
    @BindView(R.id.hate_button)
    ImageButton hateButton;
    @BindView(R.id.super_like)
    ImageButton superLikeButton;
    @BindView(R.id.like_button)
    ImageButton likeButton;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.titlebar_fate)
    LinearLayout titlebarFate;

    /**
     * Card data shared with the adapter and the touch callback. showList and the failed-check
     * paths change it, and each of those changes is followed by notifyDataSetChanged so the
     * adapter sees it.
     */
    private List<CardsBean.CodeBean> listDatas;
    /**
     * Kept as a field so onViewClicked can start swipes through swipeManually.
     */
    ReItemTouchHelper mReItemTouchHelper;
    private CardAdapter cardAdapter;


    public static FateFragment newInstance() {


        Bundle args = new Bundle();

        FateFragment fragment = new FateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Offsets the title bar by the status bar height so it sits below the status bar.
        AppUtils.setMargins(titlebarFate,0,AppUtils.getStatusBarHeight(),0,0);

        initCardView();
    }

    private void initCardView() {

        // Created first because the request, the callback and the adapter below all work on this
        // one list.
        listDatas = new ArrayList<>();

        // The batch size is passed as a string; onSwipedClear asks for the same "30" again.
        mPresenter.toGetCardsList("30");


        // 初始化配置
        CardSetting cardSetting = new CardSetting();
        // Directions match the buttons in onViewClicked: LEFT is dislike, RIGHT is like and UP is
        // super like.
        cardSetting.setSwipeListener(new OnSwipeCardListener<CardsBean.CodeBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, final float ratio, float alphaRatio , int direction) {
                // Fades the card as it moves. For example, a ratio of 500 gives 1 - 0.5 * 0.2 =
                // 0.9 for the card and 500 / 1000 = 0.5 for the matching icon.
                viewHolder.itemView.setAlpha(1f - Math.abs(ratio / 1000) * 0.2f);

                ImageView dIv = viewHolder.itemView.findViewById(R.id.iv_dislike);
                ImageView lIv = viewHolder.itemView.findViewById(R.id.iv_like);
                // Only the icon for the current horizontal direction fades in, and any other
                // direction hides both icons.
                if(direction == ItemTouchHelper.LEFT) {
                    dIv.setAlpha(Math.abs(ratio) / 1000);
                }else if(direction == ItemTouchHelper.RIGHT){
                    lIv.setAlpha(Math.abs(ratio) / 1000);
                } else {
                    dIv.setAlpha(0f);
                    lIv.setAlpha(0f);
                }
            }

            @Override
            public void onSwipedOut(RecyclerView.ViewHolder viewHolder, CardsBean.CodeBean o , int direction) {
                // Undoes whatever onSwiping left on the card's alpha and on both icons before the
                // swipe is acted on.
                ImageView dIv = viewHolder.itemView.findViewById(R.id.iv_dislike);
                ImageView lIv = viewHolder.itemView.findViewById(R.id.iv_like);
                viewHolder.itemView.setAlpha(1f);
                dIv.setAlpha(0f);
                lIv.setAlpha(0f);

                switch (direction){
                    case ItemTouchHelper.UP:
                        // A card without an ID cannot be sent, so the swipe ends here without the
                        // card being put back.
                        if(o.getId() == null || o.getId().equals(""))
                            return;

                        // When getHeadStatuss returns false it has already done any re-adding and
                        // shown any dialog itself, so here the swipe just ends.
                        if(!(getHeadStatuss(o))){

                            return;

                        }

                        // VIP status is a string. "No" puts the card back and offers membership,
                        // "Yes" sends the super like, and null or any other value sends nothing.
                        if(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null){

                            if((MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No"))){

                                // Puts the swiped card back at the head of the list and refreshes
                                // the adapter before the membership dialog is built.
                                listDatas.add(0,o);
                                cardAdapter.notifyDataSetChanged();

                                // No dialog is created while the activity is finishing, but the
                                // card has already been put back.
                                if(getActivity().isFinishing()){
                                    return;
                                }

                                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "办理会员,添加超级喜欢!",
                                        new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                // The confirm flag is not read, so every close
                                                // through this listener opens
                                                // RechargeMemberActivity.
                                                startNewActivity(RechargeMemberActivity.class);
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("").setTitle("提示");

                                dialog.show();
                                return;

                            }else{

                                if((MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes"))) {

                                    // Super like sends the same toaddNewOne request as a right
                                    // swipe.
                                    mPresenter.toaddNewOne(o.getId());

                                }

                            }
                            }


                        break;

                    // A downward swipe does nothing.
                    case ItemTouchHelper.DOWN:
                        break;

                    case ItemTouchHelper.LEFT:
                        // Dislike only runs the avatar check, and nothing is sent to the
                        // presenter.
                        if (!(getHeadStatuss(o))){
                            return;
                        }
                        break;
                    // Like needs a non-empty ID and a passing avatar check before the ID goes to
                    // the presenter.
                    case ItemTouchHelper.RIGHT:
                        if(o.getId() == null || o.getId().equals(""))
                            return;

                            if(!(getHeadStatuss(o))){
                                return;
                            }
                        mPresenter.toaddNewOne(o.getId());
                        break;

                    default:
                        break;

                }
            }

            // Runs once the deck has been swiped empty. It disables all three buttons and requests
            // the next batch of 30.
            @Override
            public void onSwipedClear() {
                setButtonStatue(false);

                mPresenter.toGetCardsList("30");
            }

        });

        CardTouchHelperCallback cardCallback = new CardTouchHelperCallback(cardRecycleview, listDatas, cardSetting);
        mReItemTouchHelper = new ReItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(mReItemTouchHelper, cardSetting);
        cardRecycleview.setLayoutManager(cardLayoutManager);
        cardAdapter = new CardAdapter(getContext(), listDatas);
        cardRecycleview.setAdapter(cardAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Each tap goes through swipeManually rather than straight to the presenter, so taps pass the
     * same checks in onSwipedOut as drags do.
     */
    @OnClick({R.id.hate_button, R.id.super_like, R.id.like_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hate_button:
                // With an empty deck there is nothing to swipe. The direction passed is the one
                // handled in onSwipedOut.
                if(listDatas.size() == 0)return;
                mReItemTouchHelper.swipeManually(ItemTouchHelper.LEFT);
                break;
            case R.id.super_like:
                if(listDatas.size() == 0)return;

                mReItemTouchHelper.swipeManually(ItemTouchHelper.UP);
                break;
            case R.id.like_button:
                if(listDatas.size() == 0)return;

                mReItemTouchHelper.swipeManually(ItemTouchHelper.RIGHT);
                break;
        }
    }


    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return FatePresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fate;
    }

    @Override
    public void showNetworkError(String error) {
        // Shows the error text as a toast and leaves the deck as it is.
        ToastUtils.showToast(error);
    }

    @Override
    public void showList(CardsBean o) {

        // A null, missing or empty response leaves the current deck unchanged.
        if(o == null || o.getCode() == null || o.getCode().size() <= 0)
            return;

        // Replaces rather than appends: the old cards are cleared, and the adapter is told, before
        // the refill.
        if(listDatas.size() > 0){

            listDatas.clear();
            cardAdapter.notifyDataSetChanged();
        }

        // Example: with IDs "a", "" and "b", x=0 adds "a". At x=1 the empty entry is removed and x
        // drops to 0, so the next pass checks "b", now at index 1, and adds it.
        for(int x=0; x< o.getCode().size() ; x++){
            if(o.getCode().get(x).getId() == null || o.getCode().get(x).getId().equals("")){
                // Entries without an ID are removed from the response list itself, not just
                // skipped.
                o.getCode().remove(x);
                // stay on this index, the next entry has moved into it
                x--;
            }else {
                listDatas.add(o.getCode().get(x));
            }

        }

        // When every entry lacked an ID, no further notify is made, and the list stays as cleared
        // above.
        if(listDatas.size() > 0){
            cardAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setButtonStatue(Boolean enable) {
        // All three buttons are switched together.
        hateButton.setEnabled(enable);
        superLikeButton.setEnabled(enable);
        likeButton.setEnabled(enable);
    }

    @Override
    public void showEmpty() {
        // Only makes the empty layout visible; nothing in this class hides it again, not even
        // showList.
        emptyLl.setVisibility(View.VISIBLE);
    }



    public boolean getHeadStatus(CardsBean.CodeBean o){
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() == null || ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true") ){

            listDatas.add(0,o);
            cardAdapter.notifyDataSetChanged();

            if(getActivity().isFinishing()){
                return false;
            }

            CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "请上传照片通过后使用缘分!",
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            RxBus.get().send(10010, 4);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("").setTitle("提示");

            dialog.show();
            return false;
        } else {
            try {
                Gson gson = new Gson();
                Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                if (!("successful".equals(headbean.getStatus()))) {

                    listDatas.add(0, o);

                    cardAdapter.notifyDataSetChanged();


                    if (getActivity().isFinishing()) {
                        return false;

                    }

                    CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "请上传照片通过后使用缘分!",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    RxBus.get().send(10010, 4);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("").setTitle("提示");

                    dialog.show();
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {

                // A status that cannot be read this way lets the swipe through.
                return true;

            }
        }
    }

    /**
     * Gates swipe actions on the user's avatar and has side effects. It returns false with no
     * dialog when the personal info, its code or its avatar is null. An avatar whose text is empty
     * puts the card back, shows the upload dialog and returns false. Any other avatar returns
     * true.
     */
    public boolean getHeadStatuss(CardsBean.CodeBean o){
        if((MemoryData.getInstance().getPersonalInfoBean() == null) || (MemoryData.getInstance().getPersonalInfoBean().getCode() == null) || (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() == null)){
            return false;
        } else {
            // Prefixing "" turns whatever object is stored into text, so only an avatar whose text
            // is empty gets the dialog.
            if ((MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() == null || ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()).
                    equals("")) ) {
                listDatas.add(0, o);

                cardAdapter.notifyDataSetChanged();

                if (getActivity().isFinishing()) {
                    return false;
                }

                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "请上传照片通过后使用缘分!",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The confirm flag is not read, so every close through this
                                // listener posts event 10010 with value 4 on RxBus before
                                // dismissing.
                                RxBus.get().send(10010, 4);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("").setTitle("提示");

                dialog.show();
                return false;
            }else {
                return true;
            }
        }

    }



}
