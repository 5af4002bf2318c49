/*
 * Shows one editable row per SosNumber, labelled by its slot number. Each holder is its own
 * TextWatcher, so typing writes the text straight into the SosNumber bound to that holder. No copy
 * is made, and no save call is needed to update the list. onBindViewHolder sets the text before
 * attaching the item, so binding never writes into the wrong entry.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.dao.SosNumber;
import com.midezo.deviceinfo.R;

import java.util.List;

/**
 * One editable row per SOS slot; typing writes the number into the slot's SosNumber.
 */
public class SosNumberAdapter extends RecyclerView.Adapter<SosNumberAdapter.Holder> {

    private final Context context;
    /**
     * Not copied. Edits land in these same objects, so the caller reads typed numbers from its own
     * list.
     */
    private List<SosNumber> items;

    public SosNumberAdapter(Context context, List<SosNumber> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemDataList(List<SosNumber> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sos_number, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Detaches the item before setText, because setText fires afterTextChanged. Without this
        // step, a recycled holder would write the new row's phone into the previous row's
        // SosNumber.
        holder.item = null;
        // Slots are numbered from 1. For example, position 0 gets the argument 1.
        holder.label.setText(context.getString(R.string.sos_number_label, position + 1));
        holder.number.setText(items.get(position).getPhone());
        // Attached only after the text is set, so the watcher writes only what the user types.
        holder.item = items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView label;
        final EditText number;
        /**
         * Null while the holder is being bound. At other times it is the entry this row edits.
         */
        SosNumber item;

        Holder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_sos_label);
            number = itemView.findViewById(R.id.et_sos_number);
            // Added once per holder in the constructor, so rebinding never stacks extra watchers.
            number.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips writes while item is null, which covers the setText call during binding.
            if (item != null) {
                item.setPhone(s.toString());
            }
        }
    }
}
