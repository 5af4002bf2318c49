/*
 * Fetches today's step ranking for the cached watch and user once at creation. It shows the result
 * in a RecyclerView whose first item is a podium holder for up to three entries and whose later
 * items are plain text rows. After the first item, adapter positions and list indices differ by
 * two.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.bean.StepRankResponse;
import com.midezo.deviceinfo.holder.MocTopThreeHolder;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.DateUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's step ranking of the current watch's group: the first three on a podium
 * (MocTopThreeHolder), the others in rows below.
 */
public class MocBoradActivity extends BaseActivity {

    /**
     * Starts empty, so before the response arrives only the podium item exists, bound to an empty
     * list. The response replaces the whole list.
     */
    private List<StepBean> ranking = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moc_borad);
        RecyclerView list = findViewById(R.id.rv_moc_borad);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Only position 0 is the podium type; every other position is a text row.
                return position == 0 ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == 0) {
                    return new MocTopThreeHolder(inflater.inflate(R.layout.item_moc_top_three, parent, false));
                }
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_moc_rank, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // subList(0, min(3, size)) gives the first three entries or fewer, so with two
                // entries the podium gets both.
                if (position == 0) {
                    ((MocTopThreeHolder) holder).bindData(ranking.subList(0, Math.min(3, ranking.size())), context);
                } else {
                    // Row position p shows index p + 2, because the podium covers indices 0 to 2.
                    // Position 1 shows the fourth entry, index 3.
                    StepBean bean = ranking.get(position + 2);
                    ((TextView) holder.itemView).setText(bean.getRanking() + "    " + bean.getName() + "    " + bean.getNum() + "步");
                }
            }

            @Override
            public int getItemCount() {
                // One podium item plus each entry past the third: 0 entries give 1 item, 5 entries
                // give 3.
                return 1 + Math.max(0, ranking.size() - 3);
            }
        };
        list.setAdapter(adapter);
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        // The API is built here from a new BaseModule and the app's Retrofit builder rather than
        // injected.
        new RxHelper<ActivityEvent>().getFlowable(new BaseModule().provideNetApi(MyApplication.getAppComponent().provideRetrofit())
                .stepRanking(cache.getDevice().getImei(), cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                        DateUtils.getNowDate()), this)
                .subscribe(new ResponseSubscriber<StepRankResponse>() {
                    @Override
                    public void onSuccess(StepRankResponse response) {
                        ranking = response.getData();
                        // Full refresh, since the list reference and all its rows change at once.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getTitleText() {
        return R.string.moc_borad_title;
    }
}
