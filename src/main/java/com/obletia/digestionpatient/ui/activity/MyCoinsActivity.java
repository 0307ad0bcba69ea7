/*
 * Shows the patient's reward history as a paged list with pull-to-refresh and load-more. initData
 * sets up the adapter over rewardsList and the refresh listener, then starts a refresh. Refresh
 * clears the list and resets pageNum to 1, load-more keeps both, and each path calls loadRewards.
 * loadRewards requests page pageNum, appends the result to rewardsList and advances pageNum.
 * finishLoading then ends both refresh indicators and switches between the empty and content
 * states.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.RewardsListBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCoinsActivity extends BaseActivity {
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    /**
     * One adapter over rewardsList; the same list instance is passed to every updateData, so it is
     * changed in place and never replaced.
     */
    private SlimAdapter adapter;
    private List<RewardsListBean> rewardsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a successful load, so after a
     * failure the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coins;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("我的打赏");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Each row fills one SuperTextView: the doctor name goes into a formatted string resource
        // at top left, the reward date at bottom left, and the amount into another formatted
        // resource at top right.
        adapter = SlimAdapter.create()
                .register(R.layout.item_my_coins, new SlimInjector<RewardsListBean>() {
                    @Override
                    public void onInject(RewardsListBean item, IViewInjector holder) {
                        SuperTextView stv = (SuperTextView) holder.findViewById(R.id.tv_item_my_coins);
                        stv.setLeftTopString(String.format(getResources().getString(R.string.str_da_shang_gei), item.getDoctorName()))
                                .setLeftBottomString(item.getRewardDate())
                                .setRightTopString(String.format(getResources().getString(R.string.str_ge_wei_bi), item.getAmount()));
                    }
                })
                .attachTo(rv).updateData(rewardsList);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadRewards();
            }

            //从第一页重新加载
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The page is reset and the list cleared and redrawn before the request, so stale
                // rows vanish at once and the response lands as page 1 instead of being appended
                // after old rows.
                pageNum = 1;
                rewardsList.clear();
                adapter.notifyDataSetChanged();
                loadRewards();
            }
        });
        // Starts the refresh animation and fires onRefresh, which loads the first page.
        srl.autoRefresh();
    }

    private void loadRewards() {
        // The patient id comes from shared preferences and the page number is sent as a string;
        // pageNum 3 sends "3".
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        apiService.listRewards(SpUtils.getString(this, "patientAppId"), "" + pageNum)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<RewardsListBean>>>() {
                    @Override
                    protected void onSuccess(Object value) {
                        // Pages are appended: after pages 1 and 2 of 10 rows each, rewardsList
                        // holds 20 rows and pageNum is 3.
                        rewardsList.addAll((List<RewardsListBean>) value);
                        adapter.updateData(rewardsList);
                        pageNum++;
                        finishLoading();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // On failure the list and pageNum stay as they were; only the indicators
                        // are stopped and the view state is recomputed.
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        // Both indicators are finished because the same callback serves refresh and load-more.
        srl.finishRefresh();
        srl.finishLoadMore();
        // The view state depends on the whole list, not the last page, so an empty later page
        // keeps showing the existing rows.
        if (rewardsList.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }
}
