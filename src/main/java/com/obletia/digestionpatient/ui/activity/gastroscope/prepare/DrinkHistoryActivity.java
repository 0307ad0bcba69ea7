/*
 * Lists the medicine-drinking entries of a gastroscopy preparation record. initData reads the
 * title and gastroscopyId from the intent, and initViews attaches a SlimAdapter to the shared
 * wordList before starting a load. Each load fetches the preparation record and parses the JSON
 * strings it carries into beans. It then refills wordList with the entries whose type is "喝药", and
 * updateStatusView stops the spinners and picks the empty or content view. Pull-to-refresh and
 * load-more both repeat the same full request.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailMentalBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：喝药历史记录
 */
public class DrinkHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_common_list)
    RecyclerView rv;

    @BindView(R.id.tv_inquiry_nav_title)
    TextView tv_title;

    @BindView(R.id.history_title)
    View history_title;

    @BindView(R.id.iv_drink_nav_back)
    ImageView ivDrinkNavBack;

    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;

    /**
     * Overwritten in initData by the intent's "title" extra; if that key is absent,
     * Bundle.getString returns null.
     */
    private String title = "喝药历史记录";
    private SlimAdapter adapter;

    /**
     * Sent as the only parameter of every getGasPrepare request.
     */
    private String gastroscopyId = "";

    /**
     * Replaced on each successful load by the object parsed from the detail JSON.
     */
    private GasPrepareBean gasPrepare;

    /**
     * One list instance is shared by the adapter and the loader; it is cleared and refilled in
     * place and never reassigned.
     */
    private List<GasPrepareDetailWordBean> wordList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base toolbar is hidden because this layout has its own back icon and title view.
        setToolbarVisible(false);
        title = getIntent().getExtras().getString("title");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        tv_title.setText(title);
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // setupList must come before loadDrinkHistory, because the success callback calls
        // adapter.updateData and needs the adapter to exist.
        setupList();
        loadDrinkHistory();

    }

    @OnClick({R.id.iv_drink_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_drink_nav_back:
                IntentUtils.finishActivity(this);
                break;
        }
    }

    private void setupList() {
        adapter = SlimAdapter.create()
                .register(R.layout.ui_home_alarm_history_item, new SlimInjector<GasPrepareDetailWordBean>() {
                    @Override
                    public void onInject(GasPrepareDetailWordBean bean, IViewInjector holder) {
                        TextView tv_time = (TextView) holder.findViewById(R.id.drinkTime);
                        TextView tv_name = (TextView) holder.findViewById(R.id.drinkInfo);
                        String time = bean.getCreateTimeStr();
                        StringBuilder str = new StringBuilder(time);
                        // Breaks the time into two lines after its tenth character; for example
                        // "0123456789XYZ" shows "0123456789" above "XYZ". A string shorter than
                        // ten characters makes insert throw.
                        str.insert(10, "\r\n");
                        tv_time.setText(str.toString());
                        // Keeps the text before the first full-width comma and strips the literal
                        // "当前喝"; for example "当前喝A药，其他" becomes "A药".
                        tv_name.setText(bean.getContent().split("，")[0].replace("当前喝", ""));
                    }

                })
                .attachTo(rv)
                .updateData(wordList);

        // There is no paging, so load-more fetches the same whole list as refresh.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadDrinkHistory();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This only redraws the current rows; the data is replaced when the response
                // arrives.
                adapter.notifyDataSetChanged();
                loadDrinkHistory();
            }
        });
        srl.autoRefresh();
    }


    private void loadDrinkHistory() {
        ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId)
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object t) {

                        try {
                            // The payload's fields hold JSON strings; each one is parsed on its
                            // own below and attached to the parsed detail object.
                            GasPrepareBean gasPrepare1 = (GasPrepareBean) t;
                            gasPrepare = new Gson().fromJson(gasPrepare1.getGasPrepareDetailGson(), GasPrepareBean.class);
                            //描述 word详情
                            List<GasPrepareDetailWordBean> wordList1 = new Gson().fromJson(gasPrepare1.getGasPrepareDetailWordGson(),
                                    new TypeToken<List<GasPrepareDetailWordBean>>() {
                                    }.getType());
                            //描述 detailimg详情
                            List<GasPrepareDetailImgBean> detailImgList = new Gson().fromJson(gasPrepare1.getGasPrepareDetailImgGson(),
                                    new TypeToken<List<GasPrepareDetailImgBean>>() {
                                    }.getType());
                            //描述 mental详情
                            GasPrepareDetailMentalBean mental = new Gson().fromJson(gasPrepare1.getGasPrepareDetailMentalGson(),
                                    GasPrepareDetailMentalBean.class);
                            // wordList is cleared only after all four parses succeed, so a JSON
                            // error leaves the previous entries on screen.
                            wordList.clear();
                            // Gson returns null for a null input string, so a missing detail
                            // string hides the header and leaves the list empty.
                            if (gasPrepare != null) {
                                history_title.setVisibility(View.VISIBLE);
                                gasPrepare.setWord(wordList1);
                                gasPrepare.setDetailImg(detailImgList);
                                gasPrepare.setMental(mental);
                                //获取所有的喝药
                                for (GasPrepareDetailWordBean word : gasPrepare.getWord()) {
                                    // Only entries whose wordType equals "喝药" exactly are kept;
                                    // for example, types "喝药", "饮食" and "喝药" give two rows.
                                    if (word.getWordType().equals("喝药")) {
                                        wordList.add(word);
                                    }
                                }
                            } else {
                                history_title.setVisibility(View.GONE);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        adapter.updateData(wordList);
                        updateStatusView();

                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // A failed request keeps the old wordList, so previously loaded rows stay
                        // visible while the header is hidden.
                        history_title.setVisibility(View.GONE);
                        updateStatusView();
                    }

                });
    }

    /**
     * 刷新各种状态
     */
    private void updateStatusView() {
        //刷新完毕
        srl.finishRefresh();

        // Both spinners are stopped whichever gesture started the load, because both gestures run
        // the same request.
        srl.finishLoadMore();
        // An empty list shows the empty view; one or more drink entries show the list.
        if (wordList.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }
}
