/*
 * Shows the patient's collected health-knowledge articles in a pull-to-refresh list and opens a
 * tapped article in WebActivity. initView finds the views and binds the adapter to knowledgeList,
 * and initData allows pull-to-refresh only. Every resume and every pull fetches the list again.
 * Each fetch refills the shared knowledgeList in place, and finishRefresh then stops the spinner
 * and picks the empty or the content state from that same list.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-健康知识：收藏的文章列表，点击打开文章
 */
public class MyCollectionKnowledgeListFragment extends BaseFragment {

    private SmartRefreshLayout srl;
    private MultipleStatusView msv;
    private SlimAdapter adapter;
    /**
     * Backing list owned by this fragment and handed to the adapter once in initView; fetches
     * clear and refill this same instance and then call notifyDataSetChanged, rather than
     * assigning a new list.
     */
    private List<KnowledgeListBean> knowledgeList = new ArrayList<>();

    /**
     * Only layoutId is stored in the arguments. initView reads it back as the row layout it
     * registers with the adapter.
     */
    public static MyCollectionKnowledgeListFragment newInstance(String title, int layoutId, String tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId);
        MyCollectionKnowledgeListFragment fragment = new MyCollectionKnowledgeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View root) {
        srl = root.findViewById(R.id.srl_common_list);
        msv = root.findViewById(R.id.msv_common_list);
        RecyclerView rv = root.findViewById(R.id.rv_common_list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Each row loads the article image into iv_item_hk, passing pic_home_default2 as the
        // default picture, and fills in the title and the read count.
        adapter = SlimAdapter.create().register(getArguments().getInt("layoutId"), new SlimInjector<KnowledgeListBean>() {
            @Override
            public void onInject(KnowledgeListBean item, IViewInjector injector) {
                ImageLoader.load(context, item.getImage(), R.drawable.pic_home_default2, (ImageView) injector.findViewById(R.id.iv_item_hk));
                injector.text(R.id.tv_item_hk_title, item.getTitle())
                        .text(R.id.tv_item_hk_readNum, "阅读 " + item.getPageView())
                        .clicked(R.id.ll_item_hk, v -> {
                            // Opens the article with collect on and share off. WebActivity gets
                            // the url, the article id, the title, the summary as content, the
                            // image and an empty webType.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("collect", true);
                            bundle.putBoolean("share", false);
                            bundle.putString("url", item.getArticleUrl());
                            bundle.putString("articleId", item.getArticleId());
                            bundle.putString("title", item.getTitle());
                            bundle.putString("content", item.getSummary());
                            bundle.putString("imageUrl", item.getImage());
                            bundle.putString("webType", "");
                            IntentUtils.startActivity(getActivity(), WebActivity.class, bundle);
                        });
            }
        }).attachTo(rv).updateData(knowledgeList);
    }

    @Override
    protected void initData() {
        // Load-more is off because the request always passes the fixed "1" argument and keeps no
        // paging state, so only pull-to-refresh is offered.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(refreshLayout -> loadKnowledge());
    }

    /**
     * Reloads on every resume, so an article un-collected on its page drops out of the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadKnowledge();
    }

    private void loadKnowledge() {
        // Fetches with the stored patientAppId, schedules the work with RxSchedulers.ioMain and
        // ties the subscription to bindLifecycle().
        ApiClient.getInstance().create(ApiService.class)
                .listKnowledgeCollections(SpUtils.getString(getActivity(), "patientAppId"), "1")
                .compose(RxSchedulers.ioMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<List<KnowledgeListBean>>>() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Clearing before adding means a repeated refresh or resume replaces the
                        // rows instead of appending duplicates.
                        knowledgeList.clear();
                        // The response arrives as Object and is cast to the article list here.
                        knowledgeList.addAll((List<KnowledgeListBean>) response);
                        adapter.notifyDataSetChanged();
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // On failure the previous rows stay. finishRefresh still stops the
                        // spinner, and it shows the empty view only if nothing had been loaded
                        // before.
                        finishRefresh();
                    }
                });
    }

    /**
     * Runs after every fetch, on success and on failure, so the refresh header never keeps
     * spinning. For example, 0 items shows the empty view and 3 items shows the content.
     */
    private void finishRefresh() {
        srl.finishRefresh();
        if (knowledgeList.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }
}
