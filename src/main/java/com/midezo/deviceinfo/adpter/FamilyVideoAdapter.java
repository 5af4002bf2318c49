/*
 * Shows family members in a grid of tiles, each one fifth of itemWidth wide. Binding looks at each
 * item's option. Items marked "add_video_memeber" or "subtract_video_memeber" become the add and
 * subtract tiles, whose clicks go to the matching listener. Every other item shows its avatar and
 * name and has no click action. refresh swaps in a new list and redraws all tiles.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse.UuidListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The grid of family members allowed to video-call, five to a row of itemWidth pixels, ending with
 * the add and subtract tiles (items whose option is "add_video_memeber" / "subtract_video_memeber").
 */
public class FamilyVideoAdapter extends RecyclerView.Adapter<FamilyVideoAdapter.Holder> {

    public interface OnAddOptionClickListener {
        void onAddOptionClick();
    }

    public interface OnSubtractOptionClickListener {
        void onSubtractOptionClick();
    }

    private final Context context;
    private List<UuidListBean> items;
    /**
     * Set once in the constructor. Every tile width is derived from it, so tiles already created
     * keep their width.
     */
    private final int itemWidth;
    private OnAddOptionClickListener onAddOptionClickListener;
    private OnSubtractOptionClickListener onSubtractOptionClickListener;

    public FamilyVideoAdapter(Context context, List<UuidListBean> items, int itemWidth) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
    }

    public void setOnAddOptionClickListener(OnAddOptionClickListener listener) {
        onAddOptionClickListener = listener;
    }

    public void setOnSubtractOptionClickListener(OnSubtractOptionClickListener listener) {
        onSubtractOptionClickListener = listener;
    }

    public void refresh(List<UuidListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_video, parent, false);
        // Integer division drops the remainder. For example, 1080 gives 216 pixels, and so does
        // 1083.
        view.getLayoutParams().width = itemWidth / 5;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UuidListBean item = items.get(position);
        // Comparing from the constant means a null option falls through to the member branch.
        if ("add_video_memeber".equals(item.getOption())) {
            holder.head.setImageResource(R.drawable.icon_video_member_add);
            holder.name.setText(R.string.video_member_add_tile);
            // The listener field is read at click time, so it can be set after binding.
            holder.itemView.setOnClickListener(v -> onAddOptionClickListener.onAddOptionClick());
        } else if ("subtract_video_memeber".equals(item.getOption())) {
            holder.head.setImageResource(R.drawable.icon_video_member_subtract);
            holder.name.setText(R.string.video_member_subtract_tile);
            holder.itemView.setOnClickListener(v -> onSubtractOptionClickListener.onSubtractOptionClick());
        } else {
            // An empty avatar is turned into null because Picasso shows the placeholder for a null
            // path but rejects an empty one.
            Picasso.with(context).load(TextUtils.isEmpty(item.getAvator()) ? null : item.getAvator())
                    .placeholder(R.mipmap.icon_click_relative_head_portrait).into(holder.head);
            holder.name.setText(item.getName());
            // Holders are recycled. Clearing the click here stops a member tile from keeping the
            // add or subtract action of an earlier binding.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_family_video_head);
            name = itemView.findViewById(R.id.tv_family_video_name);
        }
    }
}
