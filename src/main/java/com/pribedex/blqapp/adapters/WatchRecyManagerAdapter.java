/*
 * Lays out a fixed list of function entries as RecyclerView rows, each showing the entry's icon
 * resource and name. On a tap it passes the entry's function type string to a listener. The list
 * comes only from the constructor, as nothing here replaces it, and the listener field is read
 * when the click fires.
 */
package com.pribedex.blqapp.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribedex.blqapp.R;
import com.pribedex.blqapp.devicefunctions.FunctionBean;

import java.util.List;

/** One row of function tiles: icon over name; a tap reports the tile's function type. */
public class WatchRecyManagerAdapter extends RecyclerView.Adapter<WatchRecyManagerAdapter.Holder> {

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(String key);
    }

    private final Activity activity;
    private final List<FunctionBean> functions;
    private OnFunctionItemClickListener listener;

    public WatchRecyManagerAdapter(Activity activity, List<FunctionBean> functions) {
        this.activity = activity;
        this.functions = functions;
    }

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the tile layout keep its own layout params while RecyclerView
        // does the attaching.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_watch_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FunctionBean bean = functions.get(position);
        // getFunIcon is used as a drawable resource id, so it must name a drawable in the app's
        // resources.
        holder.icon.setImageResource(bean.getFunIcon());
        holder.name.setText(bean.getFunName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener gets the entry's type key, not its position, so it can act on the
                // function without knowing the row order.
                listener.onFunctionItemClick(bean.getFunctionType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_function_icon);
            name = view.findViewById(R.id.tv_function_name);
        }
    }
}
