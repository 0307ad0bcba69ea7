/*
 * Shows a numbered list of common questions for one gastroscopy record and opens a tapped
 * question's page in WebActivity. The refresh layout drives loading. A pull to refresh clears
 * displayedQuestions, resets pageIndex and fetches the record's detail, then appends its question
 * list and pushes it to the SlimAdapter. Load-more instead swaps in the chunk that getPage finds
 * in keywordPages, in the "keyName"+index form that paginate builds. Each load, success or
 * failure, ends in finishRefreshAndUpdateStatus, which stops the spinners and picks the empty or
 * content view. Visibility changes register or unregister the fragment with RxBus and reset the
 * paging state.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.RecyclerViewNoBugLinearLayoutManager;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProblemListFragment extends BaseFragment {
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    private static final String TAG = "CommonProblemListFragment";
    /**
     * This field is static, so one one-second gate is shared by every instance of this fragment
     * and by both refresh and load-more: a gesture within 1000 ms of the last accepted one in any
     * instance is rejected.
     */
    private static long lastClickTime = 0;
    /**
     * Holds the last value passed to setUserVisibleHint; load-more does nothing while it is false.
     */
    protected boolean isVisibleToUser;
    private boolean isRegistered;
    private int layoutId;
    private String tag;
    private String title = "-3";

    private SlimAdapter adapter;
    /**
     * This is the backing list handed to the adapter; rows take their number from their index in
     * it, so it must stay in display order.
     */
    private List<GastroscopyDetailBean.CommonQuestionList> displayedQuestions = new ArrayList<>();
    private ArrayList<GastroscopyDetailBean.CommonQuestionList> questionList;
    private String keyword = "";
    private String gastroscopyId;
    /**
     * These page maps are keyed "keyName"+index, as paginate builds them; getPage returns null for
     * any index with no entry.
     */
    private Map keywordPages=new HashMap<String,List>();
    private Map questionPages=new HashMap<String,List>();
    /**
     * Holds the next chunk index for load-more; it is reset to 1 on refresh and whenever the
     * fragment becomes visible.
     */
    private int pageIndex = 1;
    private boolean isLoading = false;

    /**
     * Packs the question list, gastroscopy id and layout id into the arguments Bundle; initData
     * reads gastroscopyId and layoutId back under the same keys. It returns null only if building
     * the Bundle throws.
     */
    public static CommonProblemListFragment newInstance(ArrayList arrayList, int layoutId, String id) {
        CommonProblemListFragment fragment = null;
        try {
            Bundle args = new Bundle();
            args.putSerializable("CommonQuestionList", arrayList);
            args.putString("gastroscopyId", id);
            args.putInt("layoutId", layoutId);
            fragment = new CommonProblemListFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        rv.setLayoutManager(manager);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Returning false leaves every touch to the RecyclerView's own scrolling.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This only requests an automatic refresh; the load itself runs in the onRefresh listener
        // that initData installs.
        srl.autoRefresh();
    }

    @Override
    protected void initData() {
        try {
            // Missing keys fall back to 0 or the empty string. If there are no arguments, the
            // exception is caught and the layout flags are skipped, but the adapter and listener
            // below are still set up.
            Bundle args = getArguments();
            this.title = args.getString("CommonProblemListFragment");
            this.layoutId = args.getInt("layoutId", 0);
            this.tag = args.getString("tag", "");
            this.gastroscopyId = args.getString("gastroscopyId", "");
            // Load-more fires only once the list overflows the screen, and it fires by itself when
            // the list is scrolled to the bottom.
            srl.setEnableLoadMoreWhenContentNotFull(false);
            srl.setEnableAutoLoadMore(true);
            srl.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAdapter();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                try{
                    // Example: a refresh at t=5000 after one at t=4500 falls within 1000 ms, so it
                    // only stops the spinner. One at t=5600 passes and becomes the new
                    // lastClickTime.
                    long curClickTime = System.currentTimeMillis();
                    if ((curClickTime - lastClickTime) > 1000) {
                        lastClickTime = curClickTime;
                        if (TextUtils.isEmpty(keyword) && !isLoading) {
                            // The list is cleared before the request because onSuccess appends, so
                            // the response replaces the old rows instead of duplicating them.
                            displayedQuestions.clear();
                            pageIndex =1;
                            loadCommonQuestions("");
                        }
                    } else {
                        finishRefreshAndUpdateStatus();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try{
                    long curClickTime = System.currentTimeMillis();
                    if ((curClickTime - lastClickTime) > 1000) {
                        lastClickTime = curClickTime;
                        if (isVisibleToUser && TextUtils.isEmpty(keyword)) {
                            // Looks up the chunk for the current pageIndex; a null result leaves
                            // both the list and pageIndex unchanged.
                            List listForkeyword = getPage(keywordPages,pageIndex);
                            getPage(questionPages,pageIndex);
                            if (listForkeyword != null) {
                                // A found chunk replaces the visible rows rather than adding to
                                // them. pageIndex then advances, so the next load-more reads the
                                // following key.
                                displayedQuestions.clear();
                                displayedQuestions.addAll(listForkeyword);
                                adapter.updateData(displayedQuestions);
                                pageIndex++;
                            }
                        }
                        finishRefreshAndUpdateStatus();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Becoming visible registers with RxBus, which also resets paging, so returning to the
            // tab starts again from page 1.
            if (isVisibleToUser) {
                this.isVisibleToUser = true;
                registerRxBus();
            } else {
                this.isVisibleToUser = false;
                unregisterRxBus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterRxBus() {
        RxBus.getDefault().unregister(this);
    }

    private void registerRxBus() {
        try {
            isRegistered = true;
            RxBus.getDefault().register(this);
            pageIndex = 1;
            displayedQuestions.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the gastroscopy detail for gastroscopyId on the schedulers set by RxSchedulers and
     * appends its question list to displayedQuestions. Callers clear the list first when they want
     * a fresh load. Both outcomes dismiss the loading dialog and settle the refresh layout.
     */
    void loadCommonQuestions(String keyword) {
        ApiClient.getInstance().create(ApiService.class)
                .getDoctorGastroenteroscopyDetail(gastroscopyId, "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        try{
                            LoadingDialog.dismissLoading();
                            // A payload that is not a GastroscopyDetailBean throws
                            // ClassCastException here; it is caught and printed, and the steps
                            // below are skipped.
                            GastroscopyDetailBean bean = (GastroscopyDetailBean) data;
                            bean.getCommonQuestionList();
                            displayedQuestions.addAll(bean.getCommonQuestionList());
                            adapter.updateData(displayedQuestions);
                            finishRefreshAndUpdateStatus();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String error) {
                        LoadingDialog.dismissLoading();
                        finishRefreshAndUpdateStatus();
                    }
                });
    }

    /**
     * Binds each CommonQuestionList row to item_common_problem, attaches the adapter to rv and
     * starts it from displayedQuestions.
     */
    private void initAdapter() {
        adapter = SlimAdapter.create()
                .register(R.layout.item_common_problem, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object item, IViewInjector holder) {
                        try {
                            // The row text is the item's 1-based position followed by its title,
                            // so the third question with title T shows "3.T". indexOf matches by
                            // equals, so equal items all get the number of the first one.
                            GastroscopyDetailBean.CommonQuestionList bean = (GastroscopyDetailBean.CommonQuestionList) item;
                            LoadingDialog.dismissLoading();
                            ((TextView) holder.findViewById(R.id.tv_item_hk_title))
                                    .setText(displayedQuestions.indexOf(bean) +1+"."+ bean.getQuestionTitle());
                        }catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        // Tapping a row opens WebActivity on that question's URL, with collect
                        // off, share on and a fixed title.
                        holder.clicked(R.id.ll_item_hk,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 Bundle bundle = new Bundle();
                                   bundle.putBoolean("collect", false);
                                  bundle.putBoolean("share", true);
                                bundle.putBoolean("share", true);
                                bundle.putString("url", ((GastroscopyDetailBean.CommonQuestionList) item).getQuestionUrl());
                                  bundle.putString("title", "常见问题");
                                  IntentUtils.startActivity(getActivity(), WebActivity.class,bundle);
                            }
                        });
                    }
                })
                .attachTo(rv)
                .updateData(displayedQuestions);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Splits the list into chunks of 10 keyed "keyName0", "keyName1", ...
     */
  public Map paginate(List list) {
      // Example: 23 items give keyName0 = items 0–9, keyName1 = 10–19 and keyName2 = 20–22, the
      // last chunk trimmed to size - i. An empty list gives an empty map, while a null list throws
      // inside the try and null is returned. The chunks are subList views of the argument, not
      // copies.
      Map pages=null;
   try{
    Integer total = 0;
    Integer key = 0;
    Integer size = list.size();
     pages = new HashMap<String,List>();
        for (int i = 0; i < list.size(); i += 10){
      if(i+10 > size)
            total = (size-i);
       else
          total=10;
       List smallList = list.subList(i, i+total);
    pages.put("keyName"+key, smallList);
       key++;
    }
   }catch (Exception e){
            e.printStackTrace();
      }
   return pages;
}
    /**
     * Returns the chunk stored under "keyName"+pageIndex, so index n is the chunk that starts at
     * item 10n, or null when there is none. The cast requires the map's values to be Lists.
     */
    public List getPage(Map pages ,int pageIndex){
            return (List)pages.get("keyName"+pageIndex);
        }

    /**
     * Ends both the refresh and the load-more animation, whichever is running. It then shows the
     * empty view when no questions are displayed and the list otherwise, and it runs after every
     * load and after a rejected refresh.
     */
    private void finishRefreshAndUpdateStatus() {
        try {
            if (srl != null) {
                srl.finishRefresh();
                srl.finishLoadMore();
            }
            if (displayedQuestions.size() == 0) {
                msv.showEmpty();
            } else {
                msv.showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
