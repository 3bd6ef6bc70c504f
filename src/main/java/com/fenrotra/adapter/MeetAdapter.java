/*
 * Shows a RecyclerView of member cards, each with a rounded avatar, VIP mark, location, nickname
 * and an age/education/marriage summary line. Rows are inflated in onCreateViewHolder, their
 * widgets are bound by the holder, and they are filled from the shared list in onBindViewHolder.
 * Tapping a card opens PersonShowActivity with that member's ID.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;
import com.fenrotra.model.bean.MeetBean;
import com.fenrotra.ui.activity.PersonShowActivity;

import java.util.ArrayList;

public class MeetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One rounded-corner transform with a radius of 20 pixels, together with its request options,
     * is shared by all avatar loads, so it is not rebuilt on every bind.
     */
    RoundedCorners roundedCorners = new RoundedCorners(20);
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * The caller's list, stored without copying. The row count and bound data come straight from
     * it.
     */
    private final ArrayList<MeetBean.CodeBean.DataBean> datas;
    private final Context context;
    private LayoutInflater mInflater;

    public MeetAdapter(Context context, ArrayList<MeetBean.CodeBean.DataBean> exposeList) {
        this.context = context;
        this.datas = exposeList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.meet_item, parent, false);
        return new MeetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MeetViewHolder viewHolder = (MeetViewHolder) holder;

        // Loads only when an avatar key is present, using the larger "-avatar_700" suffix. A
        // recycled holder drops the previous photo otherwise.
        if (datas.get(position).getAvatar() != null && !datas.get(position).getAvatar().equals("")) {
            Glide.with(context).load("http://cdn.example/" + datas.get(position).getAvatar() + "-avatar_700").apply(options)
                    .into(viewHolder.meetHeadview);
        } else {
            Glide.with(context).clear(viewHolder.meetHeadview);
        }

        // The VIP mark is shown only for the exact string "Yes" and hidden otherwise, so a
        // recycled row never keeps a stale mark.
        if (datas.get(position).getIsVip().equals("Yes")) {
            viewHolder.meetIsvip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.meetIsvip.setVisibility(View.GONE);
        }

        if (datas.get(position).getLive() != null && !datas.get(position).getLive().equals("")) {
            viewHolder.meetLive.setText(datas.get(position).getLive());
        } else {
            // An empty or missing location, like an empty or missing nickname below, falls back to
            // the same fixed placeholder string.
            viewHolder.meetLive.setText("暂无");
        }

        if (datas.get(position).getNickname() != null && !datas.get(position).getNickname().equals("")) {
            viewHolder.meetName.setText(datas.get(position).getNickname());
        } else {
            viewHolder.meetName.setText("暂无");
        }

        // Age always appears with its unit, while education and marital status are each added
        // after a "·" only when present. For example, age 28, education "Bachelor" and marriage
        // "Single" give "28岁·Bachelor·Single". With education null, the same record gives
        // "28岁·Single".
        String info = datas.get(position).getAge() + "岁" + (datas.get(position).getEducation() == null ? "" : "·" + datas.get(position).getEducation())
                + (!("" + datas.get(position).getMarry()).equals("") && datas.get(position).getMarry() != null ? "·" + datas.get(position).getMarry() : "");
        viewHolder.meetIntroduce.setText(info);

        // The listener is replaced on each bind and uses the position captured by that bind to
        // pick the member ID.
        viewHolder.meetItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PersonShowActivity.class);
                intent.putExtra("personalId", datas.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holder whose widget fields are filled by MeetAdapter$MeetViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class MeetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meet_headview)
        ImageView meetHeadview;
        @BindView(R.id.meet_isvip)
        ImageView meetIsvip;
        @BindView(R.id.meet_live)
        TextView meetLive;
        @BindView(R.id.meet_name)
        TextView meetName;
        @BindView(R.id.meet_introduce)
        TextView meetIntroduce;
        @BindView(R.id.meet_item_ll)
        LinearLayout meetItemLl;

        MeetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
