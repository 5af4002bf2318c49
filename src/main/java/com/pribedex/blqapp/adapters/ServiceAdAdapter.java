/*
 * Shows a list of ad items as RecyclerView rows, each with its title and, when the item has an
 * image URL, a picture loaded by Picasso. A tap hands the item and the row's current adapter
 * position to a registered listener. The list is stored by reference and replaced whole by
 * refresh, which redraws every row. The listener field is read only when a click fires, so a
 * listener set after binding still receives taps.
 */
package com.pribedex.blqapp.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.bean.AdConfigurationResponse.AdItemBean;
import com.pribedex.blqapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The service-zone ads: picture and title; a tap reports the ad. */
public class ServiceAdAdapter extends RecyclerView.Adapter<ServiceAdAdapter.Holder> {

    public interface OnServiceAdItemClickListener {
        void onServiceAdClick(AdItemBean item, int position);
    }

    private final Activity activity;
    private List<AdItemBean> ads;
    private OnServiceAdItemClickListener listener;

    public ServiceAdAdapter(Activity activity, List<AdItemBean> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    public void setOnServiceAdItemClickListener(OnServiceAdItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The new list is stored as given, not copied, and notifyDataSetChanged rebinds every visible
     * row against it.
     */
    public void refresh(List<AdItemBean> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item layout's own size params
        // and leaves attaching to RecyclerView.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_service_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdItemBean item = ads.get(position);
        holder.title.setText(item.getTitle());
        // Picasso is called only for a non-null, non-empty URL; with none, the ImageView is not
        // touched in this bind.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(activity).load(item.getImage()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than captured at bind, so it follows
                // rows moved since; during a removal it can be RecyclerView.NO_POSITION (-1).
                listener.onServiceAdClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or refresh must be non-null, since size and get are
        // called on it directly.
        return ads.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_service_ad);
            title = view.findViewById(R.id.tv_service_ad_title);
        }
    }
}
