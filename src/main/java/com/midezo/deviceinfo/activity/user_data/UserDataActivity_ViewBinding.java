/*
 * ButterKnife binding of UserDataActivity, written by hand in the shape the processor writes.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

/**
 * Looks up UserDataActivity's views, stores them in its fields and wires four clickable views to
 * its methods; unbind reverses both.
 */
public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  /**
   * Kept so that unbind can remove the listeners. The save and cancel-account buttons have no
   * activity field, so these are their only references.
   */
  private View viewLlHead;
  private View viewUserDataBtnSave;
  private View viewLlChangePassword;
  private View viewBtnCancelAccount;

  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the layout lacks the
    // id or the view has another type.
    target.layoutUserData = Utils.findRequiredViewAsType(source, R.id.user_data_layout_content, "field 'layoutUserData'", LinearLayout.class);
    target.rivImgHeader = Utils.findRequiredViewAsType(source, R.id.user_data_riv_img_head, "field 'rivImgHeader'", RoundedImageView.class);
    target.kvvAlterAvator = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_head, "field 'kvvAlterAvator'", KeyValueView.class);
    target.kvvAlterName = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_name, "field 'kvvAlterName'", KeyValueView.class);
    target.kvvAlterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_phone_number, "field 'kvvAlterPhoneNumber'", KeyValueView.class);
    target.btnQuickKick = Utils.findRequiredViewAsType(source, R.id.user_data_btn_quick_kick, "field 'btnQuickKick'", Button.class);
    target.kvBindWxNick = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_bindwechat_number, "field 'kvBindWxNick'", KeyValueView.class);
    View view;
    // The head row is both a field and a click target. It is found once, then cast and stored, and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'changeHeader'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a double tap calls changeHeader once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target, not the field, so clearing the field
        // alone would not stop the calls; unbind removes the listener instead.
        target.changeHeader();
      }
    });
    // Bound for its click only; no field receives this view.
    view = Utils.findRequiredView(source, R.id.user_data_btn_save, "method 'save'");
    viewUserDataBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'changePassword'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    viewLlChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_account, "method 'cancelAccount'");
    viewBtnCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccount();
      }
    });
  }

  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutUserData = null;
    target.rivImgHeader = null;
    target.kvvAlterAvator = null;
    target.kvvAlterName = null;
    target.kvvAlterPhoneNumber = null;
    target.btnQuickKick = null;
    target.kvBindWxNick = null;
    target.llChangePassword = null;
    target.llHead = null;
    // Removing each listener drops the activity reference that the listener holds, so the view no
    // longer keeps it.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewUserDataBtnSave.setOnClickListener(null);
    viewUserDataBtnSave = null;
    viewLlChangePassword.setOnClickListener(null);
    viewLlChangePassword = null;
    viewBtnCancelAccount.setOnClickListener(null);
    viewBtnCancelAccount = null;
  }
}
