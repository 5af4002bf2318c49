/*
 * Shows one group of a device's whitelist contacts inside an outer list: a heading with the
 * group's head count and a nested vertical list of its members. bindData picks the group for the
 * row and stores it, and the inner click listener and getUserIndentity both read that stored
 * group. In normal mode, tapping a member opens a popup of actions (transfer admin, edit, delete),
 * and each action ends in a confirmation dialog, AddContactActivity, or a listener set from
 * outside. In delete mode, a tap goes straight to the delete-from-list listener. bindData must run
 * with data before setIsShowDelte, because only bindData creates the adapter.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.adpter.ContactAdapter;
import com.midezo.deviceinfo.utils.DeviceContactUtils;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

public class ContactGroupItemHolder extends RecyclerView.ViewHolder{
    private Context context;
    private RecyclerView rvGroup;
    private TextView tvType;
    private  OnDeleteContact onDeleteContact;
    private OnDeleteContactFromListListener onDeleteContactFromListListener;
    private OnTransferListener onTransferListener;
    /**
     * Chooses what a tap does: false opens the action popup, true hands the contact to
     * onDeleteContactFromListListener.
     */
    private boolean isShowDelete=false;
    /**
     * The group bound by the last bindData call with data; the click handlers index into it by
     * adapter position.
     */
    private List<WhiteContactInfoUtli> whiteContactInfoUtlis;
    /**
     * Is never derived here; it is only passed on as the "identity" extra when the edit screen is
     * opened.
     */
    private String identity;

    /**
     * Is created on the first bind with data and reused after that; it stays null until then.
     */
    private ContactAdapter contactAdapter;

    public void setOnDeleteContactFromListListener(OnDeleteContactFromListListener onDeleteContactFromListListener) {
        this.onDeleteContactFromListListener = onDeleteContactFromListListener;
    }
    public void setOnDeleteContact(OnDeleteContact onDeleteContact) {
        this.onDeleteContact =onDeleteContact;
    }
    public ContactGroupItemHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        tvType=itemView.findViewById(R.id.tv_contact_type);
        rvGroup=itemView.findViewById(R.id.list_item_rv_contact);

    }

    /**
     * Picks the group at position from the outer list, so position must be within whiteListInfos.
     * The heading is chosen from the first member's type, so the group must not be empty: a group
     * of 3 whose first member has type 1 gets the family heading with 3, and any other type gets
     * the contacts heading. A null or empty outer list, or a null group, leaves the row unchanged.
     */
    public void bindData( int position, List<List<WhiteContactInfoUtli>> whiteListInfos){
        if (whiteListInfos!=null&&whiteListInfos.size()!=0&&whiteListInfos.get(position)!=null){
            String tvCount;
           if (whiteListInfos.get(position).get(0).getType()==1){
              tvCount=String.format("家庭成员（%d人）",whiteListInfos.get(position).size());
           }else{
               tvCount=String.format("联系人（%d人）",whiteListInfos.get(position).size());
           }
           this.whiteContactInfoUtlis=whiteListInfos.get(position);
            tvType.setText(tvCount);
            // Only the first bind builds the adapter, layout manager and click hookup; later binds
            // hand the new group to that adapter.
            if (contactAdapter==null){
                contactAdapter=new ContactAdapter(context,whiteContactInfoUtlis);
                LinearLayoutManager manager=new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);//设置竖竽为VERTICAL；
                rvGroup.setLayoutManager(manager);
                rvGroup.setAdapter(contactAdapter);
                contactAdapter.setOnItemClickListener(onItemClickListener);
            } else {
                contactAdapter.setData(whiteContactInfoUtlis);
            }
        }
    }
    ContactAdapter.OnItemClickListener onItemClickListener=new ContactAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            final WhiteContactInfoUtli contactInfo=whiteContactInfoUtlis.get(position);
            if (!isShowDelete) {
                // The popup opens only when the tapped contact has no openid, the current user's
                // identity in this group is "admin", or the tapped row is the first. Otherwise a
                // tap in normal mode does nothing.
                if (TextUtils.isEmpty(whiteContactInfoUtlis.get(position).getOpenid())||getUserIndentity().equals("admin")||position==0){
                    // Action codes come from the popup: 1 transfers admin, 2 opens the edit
                    // screen, 3 deletes, and any other code is ignored.
                    new DeviceContactUtils(context, new DeviceContactUtils.PopupWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            switch (type) {
                                case 1: {

                                    String messageTran = "确认将管理员转让给" + contactInfo.getName() + "吗?";
                                    DialogUtils.showNormalDialog(context, R.string.administrator_setting, messageTran, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The transfer runs only after the dialog's confirm
                                            // callback, and nothing happens if no listener was
                                            // set; the dialog's second callback is null.
                                            if (null != onTransferListener) {
                                                onTransferListener.transferAdmin(contactInfo, 1);
                                            }
                                        }
                                    }, null);
                                    break;
                                }
                                case 2: {
                                    Intent intent = new Intent(context, AddContactActivity.class);
                                    // Type 2 together with the contact's openid, id, avatar id,
                                    // name and phone opens AddContactActivity for this existing
                                    // contact. The imei is that of the device currently held in
                                    // the app's data cache.
                                    intent.putExtra("type", 2);
                                    intent.putExtra("openId", contactInfo.getOpenid());
                                    intent.putExtra("id", contactInfo.getId());
                                    intent.putExtra("imei", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
                                    intent.putExtra("relationship_image_id", contactInfo.getRelationship_image_id());
                                    intent.putExtra("name", contactInfo.getName());
                                    intent.putExtra("phone", contactInfo.getPhone());
                                    intent.putExtra("identity", identity);
                                    context.startActivity(intent);
                                    break;
                                }
                                case 3: {
                                    String message = "确认删除" + contactInfo.getName() + "吗?";
                                    DialogUtils.showNormalDialog(context, R.string.delete_contact, message, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (null != onDeleteContact) {

                                                onDeleteContact.deleteContact(contactInfo);
                                            }
                                        }
                                    }, null);

                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }).showPopWin(MyApplication.getAppComponent().getDataCache().getUser(), contactInfo.getOpenid(), contactInfo.getName(), getUserIndentity(), contactInfo.getIdentity(), contactInfo.getType(), R.layout.activity_contact);
                }
            } else {
                if (null != onDeleteContactFromListListener) {
                    // Delete dots are shown again without a refresh flag before the contact is
                    // passed on. The same false is forwarded to the listener.
                    contactAdapter.showDeleteDot(true,false);
                    onDeleteContactFromListListener.deleteContactByList(whiteContactInfoUtlis.get(position),false);
                }
            }
        }
    };
    public OnTransferListener getOnTransferListener() {
        return onTransferListener;
    }
    public void setOnTransferListener(OnTransferListener onTransferListener) {
        this.onTransferListener = onTransferListener;
    }


    /**
     * 获取用户的身份
     */
    private String getUserIndentity(){
        String identity="";
        for (int i=0;i<whiteContactInfoUtlis.size();i++){
            UserInfo info = MyApplication.getAppComponent().getDataCache().getUser();
            if (whiteContactInfoUtlis.get(i).getOpenid()!=null&&whiteContactInfoUtlis.get(i).getOpenid().equals(info.getOpenid())){
                identity=whiteContactInfoUtlis.get(i).getIdentity();
            }
        }
        return identity;
    }

    /**
     * 普通删除
     * @param isShowDelete
     */
    public void setIsShowDelte(boolean isShowDelete,boolean isRefresh){
        this.isShowDelete=isShowDelete;
        if (isShowDelete){
            contactAdapter.showDeleteDot(true,isRefresh);
        }else{
            contactAdapter.showDeleteDot(false,isRefresh);
        }
    }
    public interface OnDeleteContact{
         void deleteContact(WhiteContactInfoUtli contactInfo);
    }
    public interface OnTransferListener {
         void transferAdmin(WhiteContactInfoUtli contactInfo,int type);
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public ContactAdapter getContactAdapter(){
        return contactAdapter;
    }

    public interface OnDeleteContactFromListListener{
        void deleteContactByList(WhiteContactInfoUtli contactInfo,boolean isRefresh);
    }

}
