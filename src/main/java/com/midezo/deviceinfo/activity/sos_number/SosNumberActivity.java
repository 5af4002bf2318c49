/*
 * Lists the device's SOS numbers in a vertical RecyclerView and saves them through
 * SosNumberPresenter. The adapter starts empty, and the presenter fills it later by calling
 * setListData through the IView contract. Saving can start from the title bar's right button or
 * from fill_bind_btn. Both paths do the same three steps: show the "setting" loading state, ask
 * the presenter to save, and hide the keyboard.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.SosNumberAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.SosNumber;
import com.lk.baselibrary.utils.KeyBoardUtil;

import java.util.List;

public class SosNumberActivity extends BasePresenterActivity<SosNumberPresenter> implements SosNumberContract.IView {

    @BindView(R.id.sos_number_rv_list)
    RecyclerView rvList;

    private SosNumberAdapter numberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_number);
        // Injection has to happen before initTitle, because the title bar listener calls
        // mPresenter.save.
        DaggerSosNumberComponent.builder().activityModule(new ActivityModule(this, this))
                .appComponent(MyApplication.getAppComponent()).baseModule(new BaseModule()).build().inject(this);
        initTitle();
        initRecyclerView();
    }

    private void initTitle() {
        // Turns the right title button into the save action, labelled with add_contact_save.
        titlebarView.setRightBtnText(false, R.string.add_contact_save);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                showLoading(R.string.setting);
                mPresenter.save();
                KeyBoardUtil.hideKeyBoard(context, titlebarView);
            }
        });
    }

    /**
     * Same sequence as the title bar's rightClick, so both entry points behave alike.
     */
    @OnClick(R.id.fill_bind_btn)
    void save(){
        showLoading(R.string.setting);
        mPresenter.save();
        KeyBoardUtil.hideKeyBoard(context, titlebarView);
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Created with no data; rows appear only once the presenter delivers a list through
        // setListData.
        numberAdapter = new SosNumberAdapter(this, null);
        rvList.setAdapter(numberAdapter);
        // 设置item增加、移除动画
        rvList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getTitleText() {
        return R.string.title_sos_number;
    }

    @Override
    public void setListData(List<SosNumber> sosNumberList) {
        // Replaces the adapter's contents with whatever list the presenter supplies.
        numberAdapter.setItemDataList(sosNumberList);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the default back handling closes the screen, so it does
        // not linger after the activity goes.
        UIUtils.hideSoftKeyBoard(this);
        super.onBackPressed();
    }
}
