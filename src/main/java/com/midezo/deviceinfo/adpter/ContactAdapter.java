/*
 * Shows phone-book contacts as a RecyclerView list. Each row has the name, the phone number, a
 * label shown only when identity is "admin", and a delete mark that showDeleteDot turns on or off
 * for every row at once. setData swaps in a new list and redraws. A tap passes the row's view and
 * its current adapter position to the listener.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.midezo.deviceinfo.R;

import java.util.List;

/**
 * The members of one phone-book group: name, phone, "管理员" for the admin, and a delete mark in
 * delete mode. A tap on a row goes to the OnItemClickListener with the row's position.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Not copied. getItemCount and binding read this list directly, so changes the caller makes to
     * it appear after a notify.
     */
    private List<WhiteContactInfoUtli> contacts;
    private OnItemClickListener listener;
    /**
     * Shared by all rows and read during binding. With refresh false, the change shows only as
     * rows are rebound.
     */
    private boolean showDelete;

    public ContactAdapter(Context context, List<WhiteContactInfoUtli> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WhiteContactInfoUtli> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /** Shows or hides the delete marks; refresh redraws the rows now. */
    public void showDeleteDot(boolean show, boolean refresh) {
        showDelete = show;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WhiteContactInfoUtli contact = contacts.get(position);
        holder.name.setText(contact.getName());
        holder.phone.setText(contact.getPhone());
        // Comparing from the constant means a null identity hides the label instead of throwing.
        holder.admin.setVisibility("admin".equals(contact.getIdentity()) ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final View admin;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_contact_name);
            phone = itemView.findViewById(R.id.tv_contact_phone);
            admin = itemView.findViewById(R.id.tv_contact_admin);
            delete = itemView.findViewById(R.id.tv_contact_delete);
            // Both the listener and the position are read at tap time. A later
            // setOnItemClickListener therefore applies to rows that already exist, and after
            // inserts or removals the position names the row's current place.
            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }
}
