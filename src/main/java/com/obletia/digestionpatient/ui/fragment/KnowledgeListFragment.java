/*
 * Shows one list in a RecyclerView inside a pull-to-refresh layout, with a status view for empty
 * or content states, in one of two modes chosen by the arguments from newInstance. With tag
 * "message" it fetches push messages once, reverses them, stores a count in preferences and builds
 * one of two message adapters chosen by type. Otherwise it pages knowledge articles from
 * listKnowledge, filtered by type and keywords. Auto refresh, pull, load more, resume, becoming
 * visible and RefreshEvents all start such loads. Those paths share knowledgeList, pageNo and
 * keywords, and the adapter built in initData renders knowledgeList.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.bean.PushMessageBean;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiListSubscriber;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表布局Fragment
 */

public class KnowledgeListFragment extends BaseFragment {

    @BindView(R.id.rv_common_list)
    RecyclerView mRvCommonList;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout mSrlCommonList;
    @BindView(R.id.msv_common_list)
    MultipleStatusView mMsvCommonList;

    /**
     * Bundle key for the type argument; the other two arguments use the literal keys "tag" and
     * "layoutId".
     */
    private static final String KEY_TYPE = "KnowledgeListFragment";
    /**
     * Sent as the "type" filter of knowledge requests; in message mode it picks the adapter by
     * matching "我的消息" or "系统消息".
     */
    private String type = "0";
    private SlimAdapter adapter;
    private List<KnowledgeListBean> knowledgeList;
    private List<PushMessageBean> messageList;
    private List<PushMessageBean> pushMessageList;
    /**
     * Item layout registered with whichever adapter is built; read from the "layoutId" argument, 0
     * if absent.
     */
    private int layoutId3;
    /**
     * "message" selects push-message mode; "knowledge" also enables the reload and RxBus
     * registration on becoming visible and the empty/content switching in finishRefresh; any other
     * value gets paging without those.
     */
    private String tag;
    /**
     * Next page to request. Every refresh path resets it to 1, and it advances only when a page
     * comes back non-empty, so after an empty page the next load-more asks for the same page
     * again.
     */
    private int pageNo;
    /**
     * Search filter sent with each knowledge request; empty until a "know" RefreshEvent replaces
     * it.
     */
    private String keywords;
    /**
     * Mirrors the last setUserVisibleHint value; load-more requests are ignored while it is false.
     */
    protected boolean userVisible;
    private Disposable refreshDisposable;

    /**
     * The three values are read back in initData; for example newInstance("x", someLayout,
     * "knowledge") gives a paged knowledge list rendered with someLayout.
     */
    public static KnowledgeListFragment newInstance(String type, int layoutId, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putString("tag", tag);
        bundle.putInt("layoutId", layoutId);
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The lists and the starting page exist before any arguments are read, so every load path can
     * use them straight away; empty keywords mean no search filter.
     */
    public KnowledgeListFragment() {
        knowledgeList = new ArrayList<>();
        messageList = new ArrayList<>();
        pushMessageList = new ArrayList<>();
        pageNo = 1;
        keywords = "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        // The layout manager is set here, before any adapter is attached in initData or
        // loadPushMessages.
        mRvCommonList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Disposed together with the views because its handler reloads the list into an adapter
        // attached to those views.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        //获取Fragment传递的参数
        Bundle bundle = getArguments();
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // through newInstance.
        type = bundle.getString(KEY_TYPE);
        layoutId3 = bundle.getInt("layoutId", 0);
        tag = bundle.getString("tag", "");
        // Load-more stays off while the items do not fill the screen.
        mSrlCommonList.setEnableLoadMoreWhenContentNotFull(false);
        // Message mode fetches once: both pull-to-refresh and automatic load-more are disabled.
        if (TextUtils.equals(tag, "message")) {
            mSrlCommonList.setEnableAutoLoadMore(false);
            mSrlCommonList.setEnableRefresh(false);
            loadPushMessages();
        } else {
            mSrlCommonList.setEnableAutoLoadMore(true);
            mSrlCommonList.autoRefresh();
            // A "know" event starts a new search: it replaces keywords and restarts from an empty
            // list at page 1. Events of any other type are ignored.
            refreshDisposable = RxBus.getDefault().toObservable(RefreshEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RefreshEvent>() {
                        @Override
                        public void accept(RefreshEvent refreshEvent) throws Exception {
                            handleEvent(refreshEvent);
                        }

                        public void handleEvent(RefreshEvent refreshEvent) throws Exception {
                            if (refreshEvent.type.equals("know")) {
                                keywords = refreshEvent.keywords;
                                pageNo = 1;
                                knowledgeList.clear();
                                loadKnowledgeList();
                            }
                        }
                    });
            // Every successful knowledge load pushes into this adapter, so it is built here in the
            // non-message branch only.
            setupKnowledgeAdapter();
        }
        mSrlCommonList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Message mode never pages, and a tab that is not visible does not fetch further
                // pages.
                if (!TextUtils.equals(tag, "message") && userVisible) {
                    loadKnowledgeList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Messages are not refetched on refresh, so refreshing only stops the indicators.
                if (TextUtils.equals(tag, "message")) {
                    finishRefresh();
                } else {
                    knowledgeList.clear();
                    pageNo = 1;
                    loadKnowledgeList();
                }

            }
        });
    }

    public void loadPushMessages() {
        // The user id is read from preferences under "id" and is also used to build the stored
        // message count.
        String userId = SpUtils.getString(getActivity(), "id");
        ApiClient.getInstance().create(ApiService.class)
                .listPushMessages(userId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiListSubscriber<BaseBean<List<PushMessageBean>>>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        try {
                            // Any failure from here to the end of the try block, such as a wrong
                            // cast, is printed and leaves the list unshown.
                            List<PushMessageBean> pushMessageBeanList = (List<PushMessageBean>) obj;
                            // Reversed in place, so the list is shown in the opposite of the order
                            // received.
                            Collections.reverse(pushMessageBeanList);
                            // The whole list is wrapped as a single array element, so onNext gets
                            // it once and appends it, then onComplete builds the adapter from the
                            // filled list.
                            Observable.fromArray(new List[]{pushMessageBeanList}).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer() {
                                        @Override
                                        public void onSubscribe(Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(Object value) {
                                            addMessages((List<PushMessageBean>) value);
                                        }

                                        public void addMessages(List<PushMessageBean> messages) {
                                            for (PushMessageBean m : messages) {
                                                // pushMessageList is never cleared here, so each
                                                // call to loadPushMessages appends to what earlier
                                                // calls added.
                                                pushMessageList.add(m);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            String userId = SpUtils.getString(getActivity(), "id");
                                            // Stored as userId, underscore, count; for example
                                            // user "42" with 3 messages gives "42_3" under
                                            // "PUSH_MESSAGE".
                                            SpUtils.putString(getActivity(), "PUSH_MESSAGE", userId + "_" + pushMessageList.size());
                                            // For a type matching neither string, no message
                                            // adapter is attached and the status view is not
                                            // changed.
                                            if (TextUtils.equals(type, "我的消息")) {
                                                setupMessageAdapter();
                                            } else if (TextUtils.equals(type, "系统消息")) {
                                                setupSystemMessageAdapter();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible reloads through onVisible; becoming hidden disables load-more through
        // userVisible and unregisters from RxBus.
        if (isVisibleToUser) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            unregisterEvent();
        }
    }

    private void unregisterEvent() {
        // Undoes register(this) in onVisible. The RefreshEvent subscription made in initData is
        // separate and stays active until onDestroyView.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets a knowledge list to page 1. Together with onVisible, this can issue
        // two loads at once; each page-1 answer replaces the list.
        if (TextUtils.equals(tag, "message")) {
            finishRefresh();
        } else {
            knowledgeList.clear();
            pageNo = 1;
            loadKnowledgeList();
        }
    }

    private void onVisible() {
        //相当于Fragment的onResume
        if (TextUtils.equals(tag, "message")) {
            finishRefresh();
        } else if (TextUtils.equals(tag, "knowledge")) {
            // Registers again on each time the fragment becomes visible, matched by
            // unregisterEvent when it is hidden.
            RxBus.getDefault().register(this);
            pageNo = 1;
            knowledgeList.clear();
            loadKnowledgeList();
        }
    }

    private void loadKnowledgeList() {
        // The callback reads the page back from this captured map, not from the field, so the
        // answer is matched to the page it was requested for.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("keywords", keywords);
        map.put("pageNo", pageNo);
        try {
            ApiClient.getInstance().create(ApiService.class)
                    .listKnowledge(map)
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver2<BaseBean<List<KnowledgeListBean>>>() {
                        @Override
                        protected void onSuccess(Object obj) {
                            // The boxed page is compared with 1, so any page-1 answer clears the
                            // list first, discarding results from earlier, overlapping loads.
                            if (map.get("pageNo").equals(1)) {
                                knowledgeList.clear();
                                adapter.updateData(knowledgeList);
                            }
                            // An empty page leaves the list and pageNo unchanged. For example,
                            // requesting page 2 that returns 10 items appends them and sets pageNo
                            // to 3.
                            if (((List<KnowledgeListBean>) obj).size() > 0) {
                                knowledgeList.addAll((List<KnowledgeListBean>) obj);
                                adapter.updateData(knowledgeList);
                                pageNo = (int) map.get("pageNo") + 1;
                            }
                            // Success and failure both stop the refresh and load-more indicators
                            // and update the status view.
                            finishRefresh();
                        }

                        @Override
                        protected void onFailure(String message) {
                            finishRefresh();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupKnowledgeAdapter() {
        // Registered for the layout from the arguments; each bind shows or hides the picture and
        // summary views according to the item.
        adapter = SlimAdapter.create().register(layoutId3, new SlimInjector<KnowledgeListBean>() {
            @Override
            public void onInject(KnowledgeListBean item, IViewInjector holder) {
                try {
                    String image = item.getImage();
                    FrameLayout flPic = (FrameLayout) holder.findViewById(R.id.fl_pic_all);
                    TextView title = (TextView) holder.findViewById(R.id.tv_item_hk_info);
                    // With an image, the picture frame and the summary view are shown, and the
                    // image loads with a default placeholder. The play icon is shown only when
                    // uploadType contains "视频".
                    if (!TextUtils.isEmpty(image)) {
                        flPic.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                        ImageLoader.load(context, item.getImage(), R.drawable.pic_home_default2, (ImageView) holder.findViewById(R.id.iv_item_hk));
                        ImageView videoTag = (ImageView) holder.findViewById(R.id.iv_item_pause);
                        if (item.getUploadType().contains("视频")) {
                            videoTag.setVisibility(View.VISIBLE);
                        } else {
                            videoTag.setVisibility(View.GONE);
                        }
                    } else {
                        // Without an image, the picture frame is hidden; the summary view stays
                        // visible only for uploadType containing "PDF" and gets the summary text
                        // when it is non-empty.
                        if (item.getUploadType().contains("PDF")) {
                            title.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getSummary())) {
                                title.setText(item.getSummary());
                            }
                        } else {
                            title.setVisibility(View.GONE);
                        }
                        flPic.setVisibility(View.GONE);
                    }
                    // Title and read count are set on every row, the count prefixed with "阅读 ".
                    holder.text(R.id.tv_item_hk_title, item.getTitle())
                            .text(R.id.tv_item_hk_readNum, "阅读 " + item.getPageView())
                            .clicked(R.id.ll_item_hk, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens WebActivity for the article, with collecting enabled,
                                    // sharing disabled and an empty webType.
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
                                }
                            });
                } catch (Exception e) {
                    // An exception while binding, such as a null uploadType reaching contains, is
                    // printed and leaves that row partly bound.
                    e.printStackTrace();
                }
            }
        }).attachTo(new RecyclerView[]{mRvCommonList})
                .updateData(knowledgeList);
    }

    private void setupMessageAdapter() {
        // Empty or content state is decided from the list once, when the adapter is built.
        if (pushMessageList.size() == 0) {
            mMsvCommonList.showEmpty();
        } else {
            mMsvCommonList.showContent();
        }
        adapter = SlimAdapter.create().register(layoutId3, new SlimInjector<PushMessageBean>() {
            @Override
            public void onInject(PushMessageBean item, IViewInjector holder) {
                // Rows of this adapter always show a blank time.
                holder.text(R.id.tv_message_content, item.getMsgContent())
                        .text(R.id.tv_message_time, "");
            }
        }).attachTo(new RecyclerView[]{mRvCommonList})
                .updateData(pushMessageList);
    }

    private void setupSystemMessageAdapter() {
        if (pushMessageList.size() == 0) {
            mMsvCommonList.showEmpty();
        } else {
            mMsvCommonList.showContent();
        }
        adapter = SlimAdapter.create().register(layoutId3, new SlimInjector<PushMessageBean>() {
            @Override
            public void onInject(final PushMessageBean item, IViewInjector holder) {
                // Rows of this adapter show creation time relative to the moment the row is bound.
                Date date = DateUtil.parseDateTime(item.getCreateDate());
                String relativeTime = DateUtil.getRelativeTime(date);
                holder.text(R.id.tv_message_content, item.getMsgContent())
                        .text(R.id.tv_message_time, relativeTime);

            }
        }).attachTo(new RecyclerView[]{mRvCommonList})
                .updateData(pushMessageList);
    }

    /**
     * Both indicators are stopped whichever action started the load. Only the "knowledge" tag
     * updates the status view here; message mode sets it when its adapter is built.
     */
    private void finishRefresh() {
        mSrlCommonList.finishRefresh();
        mSrlCommonList.finishLoadMore();
        if (!TextUtils.equals(tag, "message")) {
            if (TextUtils.equals(tag, "knowledge")) {
                if (knowledgeList.size() == 0) {
                    mMsvCommonList.showEmpty();
                } else {
                    mMsvCommonList.showContent();
                }
            }
        }
    }
}
