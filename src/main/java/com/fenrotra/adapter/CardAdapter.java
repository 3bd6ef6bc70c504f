/*
 * Turns a list of CardsBean.CodeBean entries into person cards for a RecyclerView.
 * onCreateViewHolder inflates the seipe_item layout into a CardHolder whose views ButterKnife
 * fills. onBindViewHolder copies the entry at the position into those views, hides optional labels
 * that are empty, and sets a click that opens PersonShowActivity with the entry's id. The list is
 * held by reference, so getItemCount and each bind read whatever it contains at that moment.
 */
package com.fenrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.ui.activity.PersonShowActivity;
import com.fenrotra.widgets.SrcImageView;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    private Context mContext;
    private List<CardsBean.CodeBean> mCardBeanList;
    /**
     * Built once in the constructor and shared by every avatar load.
     */
    private RequestOptions mRequestOptions;

    public CardAdapter(Context context, List<CardsBean.CodeBean> mCardBeanList) {
        this.mContext = context;
        this.mCardBeanList = mCardBeanList;
        mRequestOptions = new RequestOptions();
        // Placeholder and error both show the default card background, and DiskCacheStrategy.NONE
        // keeps these photos out of Glide's disk cache.
        mRequestOptions
                .placeholder(R.drawable.card_default_film_bg)
                .error(R.drawable.card_default_film_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @NonNull
    @Override
    public CardAdapter.CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and the RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seipe_item, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardAdapter.CardHolder holder, final int position) {
        final CardsBean.CodeBean bean = mCardBeanList.get(position);

        // A missing or empty avatar skips the load; a recycled holder drops the previous photo.
        if (bean.getAvatar() != null && !bean.getAvatar().equals("")) {
            // The avatar key is framed by the CDN prefix and the -avatar_700 suffix; key abc
            // becomes a path ending in abc-avatar_700.
            Glide.with(holder.itemView).load("http://cdn.photos.example/" + bean.getAvatar() + "-avatar_700")
                    .apply(mRequestOptions)
                    .into(holder.cardImg);
        } else {
            Glide.with(holder.itemView).clear(holder.cardImg);
        }

        // Every field below is either set or hidden on each bind, so a reused holder never shows
        // another card's text.
        if (bean.getNickname() != null && !bean.getNickname().equals("")) {
            holder.tvName.setText(bean.getNickname());
        } else {
            holder.tvName.setText("--");
        }

        // Comparing from the literal makes a null isVip count as not VIP instead of throwing.
        if ("Yes".equals(bean.getIsVip())) {
            holder.cardIsvip.setVisibility(View.VISIBLE);
        } else {
            holder.cardIsvip.setVisibility(View.GONE);
        }

        // Age 0 is treated as unknown and hides the label; age 28 shows as 28岁.
        if (bean.getAge() != 0) {
            holder.tvAge.setText(bean.getAge() + "岁");
            holder.tvAge.setVisibility(View.VISIBLE);
        } else {
            holder.tvAge.setVisibility(View.GONE);
        }

        if (bean.getEducation() != null && !bean.getEducation().equals("")) {
            holder.tvEducation.setText(bean.getEducation());
            holder.tvEducation.setVisibility(View.VISIBLE);
        } else {
            holder.tvEducation.setVisibility(View.GONE);
        }

        if (bean.getMarry() != null && !bean.getMarry().equals("")) {
            holder.tvMarry.setText(bean.getMarry());
            holder.tvMarry.setVisibility(View.VISIBLE);
        } else {
            holder.tvMarry.setVisibility(View.GONE);
        }

        if (bean.getLive() != null && !bean.getLive().equals("")) {
            holder.tvLive.setText(bean.getLive());
            holder.tvLive.setVisibility(View.VISIBLE);
        } else {
            holder.tvLive.setVisibility(View.GONE);
        }

        // Set anew on each bind, replacing the listener from the holder's previous entry; it
        // captures this bean, not the position.
        holder.cardItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry with a null or empty id opens nothing.
                if (bean.getId() == null || bean.getId().equals("")){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, PersonShowActivity.class);
                // The id is passed under the extra key personalId.
                intent.putExtra("personalId", bean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCardBeanList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_img)
        SrcImageView cardImg;
        @BindView(R.id.iv_dislike)
        ImageView ivDislike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_live)
        TextView tvLive;
        @BindView(R.id.tv_education)
        TextView tvEducation;
        @BindView(R.id.tv_marry)
        TextView tvMarry;
        @BindView(R.id.card_item_ll)
        LinearLayout cardItemLl;
        @BindView(R.id.card_isvip)
        ImageView cardIsvip;

        CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
