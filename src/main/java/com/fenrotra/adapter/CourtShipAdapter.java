/*
 * Shows a RecyclerView list of courtship entries. Each has a round and a large avatar, profile
 * labels, and a declaration text that folds to three lines when longer. The fold state lives in
 * mTextStateList, keyed by entry id, and survives holder reuse. The first bind of an id measures
 * the text in a pre-draw pass and stores whether it overflows; later binds restore the stored
 * state without measuring, and a click on the fold label switches between collapsed and expanded.
 * Tapping the item opens PersonShowActivity with the entry's id.
 */
package com.fenrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;
import com.fenrotra.model.bean.CourtShipBean;
import com.fenrotra.ui.activity.PersonShowActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CourtShipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and binding read its current size and items.
     */
    private final ArrayList<CourtShipBean.CodeBean.DataBean> datas;
    private final Context context;
    private LayoutInflater mInflater;
    //利用HashMap按id保存每个条目的状态
    private HashMap<String, Integer> mTextStateList;

    //最大展示行数
    private final int MAX_LINE_COUNT = 3;
    //未知状态
    private final int STATE_UNKNOW = -1;
    //不需展示展开收起
    private final int STATE_NOT_OVERFLOW = 1;
    //收起状态
    private final int STATE_COLLAPSED = 2;
    //展开状态
    private final int STATE_EXPANDED = 3;

    /**
     * Applied only to the small avatar, which Glide crops to a circle; the large photo loads
     * uncropped.
     */
    RequestOptions requestOptions = RequestOptions.circleCropTransform();

    public CourtShipAdapter(Context context, ArrayList<CourtShipBean.CodeBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        // One inflater from the adapter's context serves every onCreateViewHolder call.
        mInflater = LayoutInflater.from(context);
        mTextStateList = new HashMap<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.courtship_item, parent, false);
        return new CourtShipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CourtShipViewHolder instances.
        final CourtShipViewHolder courtShipViewHolder = (CourtShipViewHolder) holder;
        // The id, whatever its form (null included), keys the fold state.
        final CourtShipBean.CodeBean.DataBean dataBean = datas.get(position);
        //从缓存中获取当前条目的状态
        int status = mTextStateList.containsKey(dataBean.getId()) ? mTextStateList.get(dataBean.getId()) : STATE_UNKNOW;
        // One avatar key feeds two sizes: the -avatar_100 variant for the round thumbnail and
        // -avatar_700 for the large image.
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals("")){
            Glide.with(context)
                    .load("http://cdn.photos.example/" + dataBean.getAvatar() + "-avatar_100")
                    .apply(requestOptions)
                    .into(courtShipViewHolder.courtshipSmall);
            Glide.with(context)
                    .load("http://cdn.photos.example/" + dataBean.getAvatar() + "-avatar_700")
                    .into(courtShipViewHolder.courtshipBig);
        } else {
            // A recycled holder must not keep the previous person's photos.
            Glide.with(context).clear(courtShipViewHolder.courtshipSmall);
            Glide.with(context).clear(courtShipViewHolder.courtshipBig);
        }

        // Here the text null counts as missing, just like a null or empty value.
        if (dataBean.getNickname() != null && !dataBean.getNickname().equals("") && !dataBean.getNickname().equals("null")){
            courtShipViewHolder.courtshipName.setText(dataBean.getNickname());
        } else {
            courtShipViewHolder.courtshipName.setText("--");
        }

        if (dataBean.getEducation() != null && !dataBean.getEducation().equals("") && !dataBean.getEducation().equals("null")){
            courtShipViewHolder.courEducation.setText(dataBean.getEducation());
            courtShipViewHolder.courEducation.setVisibility(View.VISIBLE);
        } else {
            courtShipViewHolder.courEducation.setVisibility(View.GONE);
        }

        // A height of 170 shows as 170cm; in the same way, a weight of 60 shows below as 60kg.
        if (dataBean.getHeight() != null && !dataBean.getHeight().equals("") && !dataBean.getHeight().equals("null")){
            courtShipViewHolder.courHeight.setText(dataBean.getHeight() + "cm");
            courtShipViewHolder.courHeight.setVisibility(View.VISIBLE);
        } else {
            courtShipViewHolder.courHeight.setVisibility(View.GONE);
        }

        if (dataBean.getWeight() != null && !dataBean.getWeight().equals("") && !dataBean.getWeight().equals("null")){
            courtShipViewHolder.courWeight.setText(dataBean.getWeight() + "kg");
            courtShipViewHolder.courWeight.setVisibility(View.VISIBLE);
        } else {
            courtShipViewHolder.courWeight.setVisibility(View.GONE);
        }

        if (dataBean.getLive() != null && !dataBean.getLive().equals("") && !dataBean.getLive().equals("null")){
            courtShipViewHolder.courLive.setText(dataBean.getLive());
            courtShipViewHolder.courLive.setVisibility(View.VISIBLE);
        } else {
            courtShipViewHolder.courLive.setVisibility(View.GONE);
        }

        // No stored state means this id has never been measured, so the text is first laid out
        // with no line limit and measured just before drawing.
        if (status == STATE_UNKNOW) {
            // A pre-draw callback runs after layout, when getLineCount reflects the width the text
            // actually got.
            courtShipViewHolder.courtshipIdea.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //移除监听，防止多次回调
                    courtShipViewHolder.courtshipIdea.getViewTreeObserver().removeOnPreDrawListener(this);

                    // With MAX_LINE_COUNT at 3, a four-line text is cut to three lines and stored
                    // as collapsed; a three-line text is stored as not overflowing.
                    if (courtShipViewHolder.courtshipIdea.getLineCount() > MAX_LINE_COUNT) {
                        //大于限制行数进行裁剪，并且显示"全文"按钮
                        courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                        courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                        courtShipViewHolder.tvFold.setText("全文");
                        //记录状态为正常收起状态
                        mTextStateList.put(dataBean.getId(), STATE_COLLAPSED);
                    } else {
                        //不需要任何改变，保存状态为不需改变
                        courtShipViewHolder.tvFold.setVisibility(View.GONE);
                        //保存当前状态
                        mTextStateList.put(dataBean.getId(), STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets the pending draw go ahead with the new line limit.
                    return true;
                }
            });

            //初始状态，设置为最大
            courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
            // The text is set after the listener is added and before the next draw, so the
            // measurement sees this entry's text.
            if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
            } else {
                // This fallback text is measured and folded like any real declaration.
                courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
            }
        } else {
            // A known state is applied directly and the measurement is skipped, so a reused holder
            // shows the same fold the entry had before.
            switch (status) {
                case STATE_NOT_OVERFLOW://无需改变
                    courtShipViewHolder.tvFold.setVisibility(View.GONE);
                    break;

                case STATE_COLLAPSED://未展开
                    // setMaxLines only limits what is shown; the full text stays set, so expanding
                    // just lifts the limit.
                    courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                    courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                    courtShipViewHolder.tvFold.setText("全文");
                    break;

                case STATE_EXPANDED://已展开
                    courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
                    courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                    courtShipViewHolder.tvFold.setText("收起");
                    break;
            }

            if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
            } else {
                courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
            }
        }

        // The click reads the state again at tap time, so it sees the result the pre-draw pass
        // stored after this bind.
        courtShipViewHolder.tvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取当前条目的状态
                int status = mTextStateList.containsKey(dataBean.getId()) ? mTextStateList.get(dataBean.getId()) : STATE_UNKNOW;

                // Only collapsed and expanded switch; an entry that does not overflow or is still
                // unknown ignores the tap.
                if (status == STATE_COLLAPSED) {//如果为收起状态，点击后，变为展开
                    //改变状态为展开状态
                    courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
                    courtShipViewHolder.tvFold.setText("收起");
                    // Entries that share an id share this state, since the map has one slot per
                    // id.
                    mTextStateList.put(dataBean.getId(), STATE_EXPANDED);

                } else if (status == STATE_EXPANDED) {//如果为展开状态，点击后，变为收起
                    //改变状态为收起
                    courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                    courtShipViewHolder.tvFold.setText("全文");
                    //保存当前状态
                    mTextStateList.put(dataBean.getId(), STATE_COLLAPSED);
                }
            }
        });

        courtShipViewHolder.courtshipLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an id there is no profile to open, so the tap is ignored.
                if (dataBean.getId() == null || dataBean.getId().equals("")){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, PersonShowActivity.class);
                // The id travels in the extra named personalId.
                intent.putExtra("personalId", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static nested holder, so it keeps no reference to the adapter; ButterKnife fills its fields
     * through CourtShipAdapter$CourtShipViewHolder_ViewBinding.
     */
    static class CourtShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courtship_small)
        ImageView courtshipSmall;
        @BindView(R.id.courtship_name)
        TextView courtshipName;
        @BindView(R.id.courtship_idea)
        TextView courtshipIdea;
        @BindView(R.id.courtship_big)
        ImageView courtshipBig;
        @BindView(R.id.courtship_ll)
        LinearLayout courtshipLl;
        @BindView(R.id.tv_expand_or_fold)
        TextView tvFold;
        @BindView(R.id.cour_education)
        TextView courEducation;
        @BindView(R.id.cour_height)
        TextView courHeight;
        @BindView(R.id.cour_weight)
        TextView courWeight;
        @BindView(R.id.cour_live)
        TextView courLive;

        CourtShipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
