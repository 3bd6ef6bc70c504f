/*
 * Builds the rows of a RecyclerView for a list of like records, where each row shows one user's
 * avatar, nickname, location, like time and VIP mark. The tag passed to the constructor ("ilike"
 * or "belike") decides which user object in each record is read, both when binding and when a row
 * is tapped. onCreateViewHolder inflates a row, the holder binds its widgets, and onBindViewHolder
 * fills them in or, through clearRow, empties them. Tapping a row opens PersonShowActivity with
 * that user's ID.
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
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;
import com.fenrotra.model.bean.IlikeWhoBean;
import com.fenrotra.ui.activity.PersonShowActivity;
import com.fenrotra.utils.DateUtils;

import java.util.ArrayList;

public class IlikeWhoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used as given, with no copy. After changing it, the caller must notify
     * the adapter so that getItemCount and binding see the same contents.
     */
    private final ArrayList<IlikeWhoBean.CodeBean.DataBean> datas;
    private final Context context;
    private LayoutInflater mInflater;
    /**
     * Compared with exact, case-sensitive equals. Any value other than "ilike" or "belike" leaves
     * the rows unfilled and makes taps do nothing.
     */
    private String listTag;

    public IlikeWhoAdapter(Context context, ArrayList<IlikeWhoBean.CodeBean.DataBean> lists, String tag) {
        this.context = context;
        this.datas = lists;
        this.listTag = tag;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View view = mInflater.inflate(R.layout.ilikewho_item, parent, false);
        return new IlikeViewHolder(view);
    }

    /**
     * Empties a row whose user is gone, so a recycled holder shows nobody.
     */
    private void clearRow(IlikeViewHolder viewHolder) {
        Glide.with(context).clear(viewHolder.headerView);
        viewHolder.adress.setText("");
        viewHolder.name.setText("");
        viewHolder.time.setText("");
        viewHolder.isvip.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        IlikeViewHolder viewHolder = (IlikeViewHolder) holder;

        // "ilike" reads getUsers() and "belike" reads getUsersI(). When the chosen user object is
        // null (a deleted account), the row is cleared.
        if (listTag.equals("ilike")) {
            if (datas.get(position).getUsers() != null) {

                // The image address joins the avatar key with a fixed size suffix. The placeholder
                // drawable shows while the image loads or if it fails.
                Glide.with(context).load("http://cdn.example/" + datas.get(position).getUsers().getAvatar() + "-avatar_300")
                        .apply(new RequestOptions().placeholder(R.drawable.default_headers_small)).into(viewHolder.headerView);

                // A null or empty location gets a fixed placeholder string, not a blank, so the
                // field never looks broken.
                if (datas.get(position).getUsers().getLive() != null && !datas.get(position).getUsers().getLive().equals("")) {
                    viewHolder.adress.setText("" + datas.get(position).getUsers().getLive());
                } else {
                    viewHolder.adress.setText("暂无");
                }

                // Every field is written on both branches, so a recycled holder never keeps the
                // previous user's text.
                if (datas.get(position).getUsers().getNickname() != null && !datas.get(position).getUsers().getNickname().equals("")) {
                    viewHolder.name.setText("" + datas.get(position).getUsers().getNickname());
                } else {
                    viewHolder.name.setText("");
                }

                // The like time belongs to the record, not to the user object, and is passed as-is
                // to DateUtils.formatDisplayTime for display.
                if (datas.get(position).getLikeTime() != null && !datas.get(position).getLikeTime().equals("")) {
                    viewHolder.time.setText(DateUtils.formatDisplayTime(datas.get(position).getLikeTime(), null));
                } else {
                    viewHolder.time.setText("");
                }

                // The VIP mark appears only for the exact string "Yes". Null, "No" or any other
                // value hides it.
                if (datas.get(position).getUsers().getIsVip() != null && datas.get(position).getUsers().getIsVip().equals("Yes")) {
                    viewHolder.isvip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isvip.setVisibility(View.GONE);
                }
            } else {
                clearRow(viewHolder);
            }

        } else if (listTag.equals("belike")) {

            // This mirrors the "ilike" branch field for field, but reads getUsersI(). Changes to
            // one branch usually need the same change in the other.
            if (datas.get(position).getUsersI() != null) {
                Glide.with(context).load("http://cdn.example/" + datas.get(position).getUsersI().getAvatar() + "-avatar_300")
                        .apply(new RequestOptions().placeholder(R.drawable.default_headers_small)).into(viewHolder.headerView);
                if (datas.get(position).getUsersI().getLive() != null && !datas.get(position).getUsersI().getLive().equals("")) {
                    viewHolder.adress.setText("" + datas.get(position).getUsersI().getLive());
                } else {
                    viewHolder.adress.setText("暂无");
                }

                if (datas.get(position).getUsersI().getNickname() != null && !datas.get(position).getUsersI().getNickname().equals("")) {
                    viewHolder.name.setText("" + datas.get(position).getUsersI().getNickname());
                } else {
                    viewHolder.name.setText("");
                }

                if (datas.get(position).getLikeTime() != null && !datas.get(position).getLikeTime().equals("")) {
                    viewHolder.time.setText(DateUtils.formatDisplayTime(datas.get(position).getLikeTime(), null));
                } else {
                    viewHolder.time.setText("");
                }

                if (datas.get(position).getUsersI().getIsVip() != null && datas.get(position).getUsersI().getIsVip().equals("Yes")) {
                    viewHolder.isvip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isvip.setVisibility(View.GONE);
                }
            } else {
                clearRow(viewHolder);
            }
        }

        // A new listener is set on every bind, replacing the one from the holder's previous
        // position. It reads the record at the position captured when this bind happened.
        viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listTag.equals("ilike")) {
                    // With no user object or no ID, the tap does nothing instead of opening an
                    // empty profile.
                    if (datas.get(position).getUsers() != null && datas.get(position).getUsers().getId() != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonShowActivity.class);
                        intent.putExtra("personalId", datas.get(position).getUsers().getId());
                        context.startActivity(intent);
                    }
                } else if (listTag.equals("belike")) {
                    if (datas.get(position).getUsersI() != null && datas.get(position).getUsersI().getId() != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonShowActivity.class);
                        intent.putExtra("personalId", datas.get(position).getUsersI().getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Plain holder whose widget fields ButterKnife fills through
     * IlikeWhoAdapter$IlikeViewHolder_ViewBinding.
     */
    static class IlikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_view)
        ImageView headerView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;
        @BindView(R.id.isvip)
        ImageView isvip;

        IlikeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
