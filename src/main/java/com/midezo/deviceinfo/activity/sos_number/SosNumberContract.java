package com.midezo.deviceinfo.activity.sos_number;

import com.lk.baselibrary.dao.SosNumber;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

import java.util.List;

public interface SosNumberContract {

    interface IView extends IBaseView {

        /** Shows the slots; the list's rows edit these objects. */
        void setListData(List<SosNumber> sosNumberList);
    }

    interface IPresenter extends IBasePresenter {

        /** Saves the slots as edited, then closes the loading state and reports the result. */
        void save();
    }
}
