/*
 * Shows a list in a RecyclerView in one of two modes chosen by the "tag" argument. With tag
 * "message" it fetches push messages once for the stored user id and binds them. With any other
 * tag it pages knowledge articles by type, keywords and page number into a growing list.
 * newInstance packs type, layout id and tag into the arguments, and initData reads them back
 * before any loading. Knowledge loads start from onResume, from becoming visible (tag "knowledge"
 * only), from the refresh layout's listener and from "know" RefreshEvent posts; each path that
 * restarts clears knowledgeList and sets pageNo to 1 first.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.af;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import c.b.a.a.d_2;
import c.b.a.a.f;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.bean.PushMessageBean;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.network.ApiClient;
import com.obletia.digestionpatient.network.ApiListSubscriber;
import com.obletia.digestionpatient.network.ApiObserver2;
import com.obletia.digestionpatient.network.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.g.e;

import io.reactivex.ab;
import io.reactivex.ai;
import io.reactivex.c.c_2;
import io.reactivex.e.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeListFragment2 extends BaseFragment {

    /**
     * Key under which newInstance stores the type and initData reads it back; it is only a key,
     * not a type value.
     */
    private static final String TYPE_KEY = "KnowledgeListFragment";
    /**
     * Sent as the "type" parameter of each knowledge request, and compared with the two message
     * type strings once push messages arrive; initData overwrites this default with the argument.
     */
    private String type = "0";

    @BindView(a = R.id.rv_common_list)
    RecyclerView mRvCommonList;
    @BindView(a = R.id.msv_common_list)
    MultipleStatusView mMsvCommonList;
    @BindView(a = R.id.srl_common_list)
    SmartRefreshLayout mSrlCommonList;

    /**
     * Holds every knowledge page fetched since the last reset; this same instance is what gets
     * passed to the adapter on setup and after each new page.
     */
    private List<KnowledgeListBean> knowledgeList = new ArrayList<>();
    private List<PushMessageBean> messageList = new ArrayList<>();
    /**
     * Filled in onNext by appending, and its size is what gets stored under "PUSH_MESSAGE".
     */
    private List<PushMessageBean> systemMessageList = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it only advances after a non-empty page from a
     * still-current request has been appended.
     */
    private int pageNo = 1;
    /**
     * Filter sent with each knowledge request; only a "know" RefreshEvent changes it, and it then
     * stays in effect for later pages and reloads.
     */
    private String keywords = "";

    /**
     * Replaced by whichever setup method ran last; loadKnowledgeList's success path uses it, so it
     * must already hold the knowledge adapter by then.
     */
    private d_2 adapter;
    /**
     * Row layout for every adapter built here; it is 0 when the argument is absent.
     */
    private int layoutId4;
    private String tag;

    /**
     * Sets the arguments that initData requires; type, layoutId and tag are read back there under
     * the same keys.
     */
    public static KnowledgeListFragment2 newInstance(String type, int layoutId, String tag) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString("tag", tag);
        args.putInt("layoutId", layoutId);
        KnowledgeListFragment2 fragment = new KnowledgeListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Written only by setUserVisibleHint and false until the first hint; the listener's a callback
     * fetches the next knowledge page only while it is true.
     */
    protected boolean isVisibleToUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View rootView) {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // getArguments() returns null when none were set, so a fragment created without
        // newInstance fails here.
        Bundle arguments = getArguments();
        type = arguments.getString(TYPE_KEY);
        layoutId4 = arguments.getInt("layoutId", 0);
        tag = arguments.getString("tag", "");
        mSrlCommonList.j(false);

        // The mode is chosen once here, and tag is assigned nowhere else; the listener, onResume,
        // loadOnVisible and finishRefresh all branch on the same value.
        if (TextUtils.equals(tag, "message")) {
            //消息
            mSrlCommonList.e(false);//是否启用下拉刷新功能
            mSrlCommonList.b(false);//是否启用上拉加载功能
            // Message mode loads a single time; no RefreshEvent subscription and no knowledge
            // adapter are set up on this branch.
            loadMessageList();
        } else {
            //首页知识和知识
            mSrlCommonList.e(true);//是否启用下拉刷新功能
            mSrlCommonList.j();
            // The subscription is tied to bindLifecycle(). A "know" event replaces the keywords
            // and restarts at page 1 with an emptied list, so no rows from the old keywords
            // remain.
            RxBus.getDefault()
                    .toObservable(RefreshEvent.class)
                    .a(io.reactivex.a.b.a_2.a())
                    .a(bindLifecycle())
                    .k(new g<RefreshEvent>() {
                        @Override
                        public void accept(RefreshEvent refreshEvent) throws Exception {
                            if (refreshEvent.type.equals("know")) {
                                keywords = refreshEvent.keywords;
                                pageNo = 1;
                                knowledgeList.clear();
                                loadKnowledgeList();
                            }
                        }
                    });
            // Must run before any knowledge response arrives, because the success path of
            // loadKnowledgeList hands the list to adapter.
            setupKnowledgeAdapter();
        }
        // Callback a continues from the current pageNo without clearing, while b clears the list
        // and restarts at page 1. In message mode, a does nothing and b only calls finishRefresh.
        mSrlCommonList.a(new e() {
            @Override
            public void a(@af j refreshLayout) {
                if (!TextUtils.equals(tag, "message")) {
                    if (isVisibleToUser) {
                        loadKnowledgeList();
                    }
                }
            }

            @Override
            public void b(@af j refreshLayout) {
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

    //加载推送消息
    public void loadMessageList() {
        // The user id stored under "id" selects whose push messages are requested.
        String userId = SpUtils.getString(getActivity(), "id");
        ApiClient.getInstance().create(ApiService.class)
                .listPushMessages(userId)
                .a(RxSchedulers.applySchedulers())
                .a(bindLifecycle())
                .a(new ApiListSubscriber<BaseBean<List<PushMessageBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<PushMessageBean> pushMessageBeans = (List<PushMessageBean>) data;
                        // Reverses the received list in place before it is appended, so rows show
                        // in the opposite of the received order.
                        Collections.reverse(pushMessageBeans);
                        ab.a(new List[]{pushMessageBeans})
                                .c(io.reactivex.l.b_2.b())
                                .a(io.reactivex.a.b.a_2.a())
                                .f(new ai() {
                                    @Override
                                    public void onSubscribe(c_2 d) {

                                    }

                                    public void addMessages(List<PushMessageBean> pushMessageBeans) {
                                        // Appends rather than replaces, so messages from an
                                        // earlier call stay in the list ahead of the new ones.
                                        for (PushMessageBean bean : pushMessageBeans) {
                                            systemMessageList.add(bean);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        addMessages((List<PushMessageBean>) value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Stores "PUSH_MESSAGE" as the user id, an underscore and
                                        // the list size; for user id "42" with 5 messages the
                                        // stored value is "42_5".
                                        String userId = SpUtils.getString(getActivity(), "id");
                                        SpUtils.putString(getActivity(), "PUSH_MESSAGE", userId + "_" + systemMessageList.size());
                                        // type picks the adapter; a type matching neither message
                                        // string builds no adapter for this list.
                                        if (TextUtils.equals(KnowledgeListFragment2.this.type, "我的消息")) {
                                            setupMessageAdapter();
                                        } else if (TextUtils.equals(KnowledgeListFragment2.this.type, "系统消息")) {
                                            setupSystemMessageAdapter();
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the fragment loads through loadOnVisible; hiding it unregisters this fragment
        // from RxBus, which loadOnVisible registers again for tag "knowledge".
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            loadOnVisible();
        } else {
            this.isVisibleToUser = false;
            unregisterRxBus();
        }
    }

    private void unregisterRxBus() {
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.equals(tag, "message")) {
            finishRefresh();
        } else {
            // Every resume restarts knowledge paging from page 1 with an empty list, whether or
            // not the fragment is currently visible.
            knowledgeList.clear();
            pageNo = 1;
            loadKnowledgeList();
        }
    }

    /**
     * 加载当前对用户可见的页面
     */
    private void loadOnVisible() {
        if (TextUtils.equals(tag, "message")) {
            finishRefresh();
        } else if (TextUtils.equals(tag, "knowledge")) {
            RxBus.getDefault().register(this);
            pageNo = 1;
            knowledgeList.clear();
            loadKnowledgeList();
        }
    }

    /**
     * Requests page pageNo with the current type and keywords and appends the result, unless
     * pageNo has moved on while the request was running. An empty
     * page leaves pageNo unchanged, so the next load-more asks for the same page again.
     */
    private void loadKnowledgeList() {
        // Captures the page this request asks for, so that the response can be compared with
        // pageNo when it arrives.
        final int requestPageNo = pageNo;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("keywords", keywords);
        map.put("pageNo", pageNo);

        ApiClient.getInstance().create(ApiService.class)
                .listKnowledge(map)
                .a(RxSchedulers.applySchedulers())
                .a(bindLifecycle())
                .a(new ApiObserver2<BaseBean<List<KnowledgeListBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<KnowledgeListBean> folderData = (List<KnowledgeListBean>) data;
                        Integer resultSize = folderData.size();
                        // Example: a request for page 3 is in flight when a reset sets pageNo to
                        // 1. Its response carries requestPageNo 3, fails this check and is dropped
                        // instead of being appended to the cleared list.
                        if (requestPageNo != pageNo) {
                            finishRefresh();
                            return;
                        }
                        // Example: with pageNo 1 and 10 items returned, the list grows by 10 and
                        // pageNo becomes 2.
                        if (folderData.size() > 0) {
                            knowledgeList.addAll(folderData);
                            adapter.b(knowledgeList);
                            pageNo++;
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // A failed request leaves pageNo and the list unchanged, so the next load
                        // asks for the same page again.
                        finishRefresh();
                    }
                });
    }

    /**
     * 首页知识
     */
    private void setupKnowledgeAdapter() {
        //子项的内容布局和它们所要填充的数据类型
        adapter = d_2.a()
                .b(layoutId4, new f<KnowledgeListBean>() {
                    // Binds one knowledge row. The image, pause icon and picture frame depend on
                    // the image and the upload type, the texts come from the bean, and a click
                    // opens WebActivity.
                    @Override
                    public void a(KnowledgeListBean bean, c.b.a.a.c.c_2 holder) {
                        // Any exception while binding, such as a null upload type on a row with an
                        // image, is caught and passed to a_2.b, and the remaining steps for that
                        // row are skipped.
                        try {
                            if (!TextUtils.isEmpty(bean.getImage())) {
                                ImageLoader.load(context, bean.getImage(), R.drawable.pic_home_default2, (ImageView) holder.g(R.id.iv_item_hk));
                                ImageView ivItemPause = (ImageView) holder.g(R.id.iv_item_pause);
                                FrameLayout flPicAll = (FrameLayout) holder.g(R.id.fl_pic_all);
                                // The upload type is only checked when an image is present; a
                                // row without an image hides the pause icon and picture frame.
                                if (bean.getUploadType().contains("视频")) {
                                    ivItemPause.setVisibility(View.VISIBLE);
                                } else {
                                    ivItemPause.setVisibility(View.GONE);
                                }
                                if (bean.getUploadType().contains("文字")) {
                                    flPicAll.setVisibility(View.GONE);
                                } else {
                                    flPicAll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ((ImageView) holder.g(R.id.iv_item_hk)).setImageResource(R.drawable.pic_home_default2);
                                holder.g(R.id.iv_item_pause).setVisibility(View.GONE);
                                holder.g(R.id.fl_pic_all).setVisibility(View.GONE);
                            }
                            // An empty summary hides the content view, although its text is still
                            // set below.
                            if (!TextUtils.isEmpty(bean.getSummary())) {
                                holder.g(R.id.tv_item_hk_content).setVisibility(View.VISIBLE);
                            } else {
                                holder.g(R.id.tv_item_hk_content).setVisibility(View.GONE);
                            }
                            holder.a(R.id.tv_item_hk_title, bean.getTitle())
                                    .a(R.id.tv_item_hk_content, bean.getSummary())
                                    .a(R.id.tv_item_hk_type, bean.getTypeName())
                                    .a(R.id.tv_item_hk_readNum, "次阅读 " + bean.getPageView())
                                    .a(R.id.ll_item_hk, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The bundle allows collect and share, and passes the
                                            // article's URL, id, title, summary, image and upload
                                            // type (as webType) to WebActivity.
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("collect", true);
                                            bundle.putBoolean("share", true);
                                            bundle.putString("url", bean.getArticleUrl());
                                            bundle.putString("articleId", bean.getArticleId());
                                            bundle.putString("title", bean.getTitle());
                                            bundle.putString("content", bean.getSummary());
                                            bundle.putString("imageUrl", bean.getImage());
                                            bundle.putString("webType", bean.getUploadType());
                                            IntentUtils.startActivity(getActivity(), WebActivity.class, bundle);
                                        }
                                    });
                        } catch (Exception e) {
                            com.google.a.a.a.a.a.a_2.b(e);
                        }
                    }
                }).a(new RecyclerView[]{mRvCommonList}).b(knowledgeList);
    }

    /**
     * 消息
     */
    private void setupMessageAdapter() {
        // The status view is chosen from messageList only at setup time; later changes to the list
        // do not switch it.
        if (messageList.size() == 0) {
            mMsvCommonList.a();
        } else {
            mMsvCommonList.e();
        }
        //子项的内容布局和它们所要填充的数据类型
        adapter = d_2.a()
                .b(layoutId4, new f<PushMessageBean>() {
                    @Override
                    public void a(PushMessageBean message, c.b.a.a.c.c_2 holder) {
                        // This layout shows no time, because the time view is given an empty
                        // string.
                        holder.a(R.id.tv_message_content, message.getMsgContent())
                                .a(R.id.tv_message_time, "");
                    }
                }).a(new RecyclerView[]{mRvCommonList}).b(messageList);
    }

    /**
     * 系统消息
     */
    private void setupSystemMessageAdapter() {
        if (systemMessageList.size() == 0) {
            mMsvCommonList.a();
        } else {
            mMsvCommonList.e();
        }
        adapter = d_2.a()
                .b(layoutId4, new f<PushMessageBean>() {
                    @Override
                    public void a(PushMessageBean message, c.b.a.a.c.c_2 holder) {
                        // The row time comes from parsing createDate and formatting it with
                        // DateUtil.getRelativeTime; the content text is set as in
                        // setupMessageAdapter.
                        Date date = DateUtil.parseDateTime(message.getCreateDate());
                        holder
                                .a(R.id.tv_message_content, message.getMsgContent())
                                .a(R.id.tv_message_time, DateUtil.getRelativeTime(date));
                    }
                }).a(new RecyclerView[]{mRvCommonList}).b(systemMessageList);
    }

    /**
     * Runs at the end of every knowledge request, on success or failure, and directly on the
     * message-mode paths. The two refresh layout calls run for every tag, but the status view is
     * only updated for tag "knowledge", based on whether knowledgeList is empty.
     */
    private void finishRefresh() {
        mSrlCommonList.g();
        mSrlCommonList.h();
        if (TextUtils.equals(tag, "message")) {
        } else if (TextUtils.equals(tag, "knowledge")) {
            if (knowledgeList.size() == 0) {
                mMsvCommonList.a();
            } else {
                mMsvCommonList.e();
            }
        }
    }
}
