/*
 * Shows a paged, pull-to-refresh list of the patient's doctors in one of two modes, chosen by a
 * string argument: doctors the patient follows ("我关注的") or doctors the patient has attended
 * ("就诊过的"). initView reads the mode and patient id and wires refresh and load-more, while initData
 * builds only that mode's adapter and subscribes to RxBus RefreshEvents for keyword searches.
 * requestList sends keywords, pageNo and patientAppId to that mode's endpoint, appends the page to
 * the matching list and advances pageNo. updateStatusView then ends the refresh animations and
 * switches between empty and content views. Becoming the visible page resets paging and reloads;
 * becoming hidden clears both lists.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DoctorBean;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.DoctorDetailActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述(类的功能、作用)：我的关注医生、就诊过
 */
public class MyDoctorListFragment extends BaseFragment {

    /**
     * These three views are assigned by MyDoctorListFragment_ViewBinding and shared by both list
     * modes.
     */
    @BindView(R.id.rv_common_list)
    RecyclerView recyclerView;//公用
    @BindView(R.id.msv_common_list)
    MultipleStatusView statusView;//公用
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout refreshLayout;//公用

    /**
     * One Bundle is reused for every detail-screen launch; each row click overwrites its
     * "doctorBean" entry before starting the activity.
     */
    private Bundle extras = new Bundle();
    /**
     * Only the adapter for the current listType is created in initData; the other stays null,
     * which is why onRefresh null-checks both.
     */
    private SlimAdapter followedAdapter;//我关注的、的全部医生、
    private SlimAdapter attendedAdapter;//我就诊过的、的全部医生、
    /**
     * Each list accumulates pages; it is cleared on pull-to-refresh, on each visibility change and
     * on a "doctor" RefreshEvent.
     */
    private List<DoctorBean> followedDoctors = new ArrayList<>();
    private List<DoctorBean> attendedDoctors = new ArrayList<>();
    /**
     * 1-based number of the next page to request; it is advanced only after a successful response,
     * so after pages 1 and 2 load it holds 3.
     */
    private int pageNo = 1;
    /**
     * Empty until a "doctor" RefreshEvent supplies a search term, which then applies to every
     * later page and refresh.
     */
    private String keywords = "";

    private static final String TYPE_ARG = "MyDoctorListFragment";

    protected boolean visible;

    /**
     * Expected to be "就诊过的" or "我关注的"; any other value makes requestList send nothing and
     * updateStatusView change nothing, though initData still builds the followed adapter.
     */
    private String listType;//医生列表的类型：我关注的、就诊过的

    /**
     * 新建实例
     */
    public static MyDoctorListFragment newInstance(String doctorListType) {
        // Storing the mode in the arguments Bundle lets it survive the fragment being recreated by
        // the system.
        Bundle args = new Bundle();
        args.putString(TYPE_ARG, doctorListType);
        MyDoctorListFragment fragment = new MyDoctorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True while the first page requested on becoming visible is in flight; only a successful
     * response clears it, and while it is true the list swallows touches.
     */
    private boolean loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        // The fragment must be created through newInstance, otherwise getArguments() returns null
        // and this line throws.
        listType = getArguments().getString(TYPE_ARG);
        // Read once here and sent with every list request; the follow and unfollow calls read the
        // stored value again.
        patientAppId = SpUtils.getString(getActivity(), "patientAppId");

        // Stops load-more from firing when the loaded rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //Item动画，使用默认的
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // Returning true consumes the touch, so the list cannot be scrolled or tapped while
        // loading.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return loading; // 加载中拦截列表的触摸事件
            }
        });

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both lists are cleared and the existing adapter notified before paging restarts,
                // so old rows are not shown alongside page 1.
                followedDoctors.clear();
                attendedDoctors.clear();

                if (null != followedAdapter)
                    followedAdapter.notifyDataSetChanged();
                if (null != attendedAdapter)
                    attendedAdapter.notifyDataSetChanged();

                pageNo = 1;
                requestList();
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void requestList() {

        // The same three parameters go to both endpoints; pageNo is sent as a boxed Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", pageNo);
        map.put("patientAppId", patientAppId);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);

        // The mode is matched by exact string; a listType matching neither branch issues no
        // request and leaves the refresh animation running.
        if ("就诊过的".equals(listType)) {//就诊过的医生列表
            apiService.listTreatmentedDoctors(map)
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver2<BaseBean<List<DoctorBean>>>() {
                        @Override
                        protected void onSuccess(Object data) {

                            // Clears the touch block set by registerBus.
                            loading = false;
                            // The cast is unchecked; a payload that is not a list would throw
                            // ClassCastException here.
                            List<DoctorBean> doctorBeanList = (List<DoctorBean>) data;
                            // Results are appended, not replaced, so pages accumulate; the adapter
                            // is handed the same list instance each time.
                            attendedDoctors.addAll(doctorBeanList);
                            attendedAdapter.updateData(attendedDoctors);

                            // Advancing only on success means a failed page is requested again on
                            // the next load-more.
                            pageNo++;

                            updateStatusView();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            // Failure still stops the refresh and load-more animations, and shows
                            // the empty view if nothing has loaded yet.
                            updateStatusView();
                        }

                    });
        } else if ("我关注的".equals(listType)) {//我关注的医生列表
            apiService.listFollowedDoctors(map)
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver2<BaseBean<List<DoctorBean>>>() {
                        @Override
                        protected void onSuccess(Object data) {

                            loading = false;
                            List<DoctorBean> doctorBeanList = (List<DoctorBean>) data;
                            followedDoctors.addAll(doctorBeanList);
                            followedAdapter.updateData(followedDoctors);

                            pageNo++;

                            updateStatusView();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            updateStatusView();
                        }

                    });
        }

    }

    /**
     * Called by the host when this fragment becomes or stops being the user-visible page, so each
     * visit reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            registerBus();
        } else {
            visible = false;
            unregisterBus();
        }
    }

    /**
     * Clearing the data while hidden makes the next visit start from an empty list.
     */
    private void unregisterBus() {
        followedDoctors.clear();
        attendedDoctors.clear();
        RxBus.getDefault().unregister(this);
    }

    private void registerBus() {
        // The guard avoids registering twice when the visible hint is delivered true more than
        // once.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

        // Blocks touches on the list until the first page arrives.
        loading = true;
        followedDoctors.clear();
        attendedDoctors.clear();
        // Reset so the request below fetches the first page.
        pageNo = 1;
        requestList();
    }

    /**
     * Sets up the adapter and RefreshEvent subscription for the current mode; the subscriptions
     * are bound to the fragment's lifecycle.
     */
    @Override
    protected void initData() {

        if ("就诊过的".equals(listType)) {//就诊过的医生列表
            // A static flag shared outside this class; only this branch writes it here, setting it
            // to false.
            Constants.SHOW_FOLLOWED_DOCTORS = false;
            initAttendedAdapter();

            // Events are observed on the main thread because the handler touches list state and
            // starts a request; only events whose type is "doctor" trigger a reload, and a null
            // type would throw.
            RxBus.getDefault().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new Consumer<RefreshEvent>() {
                @Override
                public void accept(RefreshEvent refreshEvent) throws Exception {
                    if (refreshEvent.type.equals("doctor")) {
                        keywords = refreshEvent.keywords;
                        pageNo = 1;
                        // Clearing before the request makes the search results replace the current
                        // rows instead of being appended to them.
                        attendedDoctors.clear();
                        requestList();
                    }
                }
            });
        } else {//我关注的医生列表
            // Same keyword handling for the followed list; this branch subscribes before creating
            // its adapter.
            RxBus.getDefault().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new Consumer<RefreshEvent>() {
                @Override
                public void accept(RefreshEvent refreshEvent) throws Exception {
                    if (refreshEvent.type.equals("doctor")) {
                        keywords = refreshEvent.keywords;
                        pageNo = 1;
                        followedDoctors.clear();
                        requestList();
                    }
                }
            });
            initFollowedAdapter();
        }
    }

    private String patientAppId;

    /**
     * 更新缺省页面的状态
     */

    private void updateStatusView() {
        // Both are finished because the response may come from either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Uses the same mode strings as requestList; a null listType would throw here.
        if (listType.equals("就诊过的")) {
            // An empty list after a response, including a first page with no doctors, shows the
            // empty view.
            if (attendedDoctors.size() == 0) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        } else if (listType.equals("我关注的")) {
            if (followedDoctors.size() == 0) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        }
    }

    /**
     * Builds rows for attended doctors, which also carry a follow/unfollow toggle.
     */
    private void initAttendedAdapter() {
        attendedAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<DoctorBean>() {
            @Override
            public void onInject(DoctorBean bean, IViewInjector holder) {
                holder.visible(R.id.tv_item_doctor_followed);
                final TextView followedView = (TextView) holder.findViewById(R.id.tv_item_doctor_followed);

                // Each row keeps its own follow state, so a click acts on the row clicked.
                final String[] rowState = {bean.getIsFollow()};
                // "1" means followed; any other value, including null, shows the unfollowed label
                // and icon.
                if (TextUtils.equals("1", rowState[0])) {
                    followedView.setText("已关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_heart02);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    followedView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    followedView.setText("关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_heart01);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    followedView.setCompoundDrawables(drawable, null, null, null);
                }


                // Whether the click unfollows or follows is decided from rowState at click time,
                // and the success handler flips rowState afterwards.
                holder.clicked(R.id.tv_item_doctor_followed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Observable<BaseBean> observable;
                        if (TextUtils.equals("1", rowState[0])) {//已经关注
                            observable = ApiClient.getInstance()
                                    .create(ApiService.class)
                                    .unfollowDoctor(SpUtils.getString(getActivity(), "patientAppId"), bean.getDoctorId());
                        } else {
                            // Only the follow path shows the loading dialog; both callbacks
                            // dismiss it either way.
                            LoadingDialog.show(getActivity(), "正在关注...");
                            observable = ApiClient.getInstance()
                                    .create(ApiService.class)
                                    .followDoctor(SpUtils.getString(getActivity(), "patientAppId"), bean.getDoctorId());
                        }

                        observable.compose(RxSchedulers.applySchedulers())
                                .as(bindLifecycle())
                                .subscribe(new ApiObserver2<BaseBean>() {
                                    @Override
                                    protected void onSuccess(Object data) {
                                        LoadingDialog.dismiss();
                                        // rowState is checked again to flip it and redraw the
                                        // button: for example "1" becomes "0" and the button shows
                                        // "关注" with heart01.
                                        if (TextUtils.equals("1", rowState[0])) {//已经关注
                                            rowState[0] = "0";
                                            ToastUtils.show3((Context) getActivity(), (CharSequence) "已取消关注");
                                            followedView.setText("关注");
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_heart01);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                                            followedView.setCompoundDrawables(drawable, null, null, null);
                                        } else {
                                            rowState[0] = "1";
                                            ToastUtils.show3(getContext(), (CharSequence) "已关注");
                                            followedView.setText("已关注");
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_heart02);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                                            followedView.setCompoundDrawables(drawable, null, null, null);

                                        }

                                    }

                                    @Override
                                    protected void onFailure(String errorMsg) {
                                        // On failure rowState, the label and the icon are left as
                                        // they were.
                                        LoadingDialog.dismiss();
                                    }
                                });
                    }
                });
                // An empty or null score shows zero stars; otherwise the string is parsed as a
                // float, and a non-numeric score would throw NumberFormatException.
                RatingBar ratingBar = (RatingBar) holder.findViewById(R.id.rb_rating);
                String score = bean.getScore();
                if (TextUtils.isEmpty(score)) {
                    ratingBar.setSelectedNumber(0);
                } else {
                    ratingBar.setSelectedNumber(Float.parseFloat(score));
                }
                holder.text(R.id.tv_item_doctor_name, bean.getName());
                holder.text(R.id.tv_item_doctor_job, bean.getTitle());
                // Hospital and office are shown on two lines of one text view.
                holder.text(R.id.tv_item_doctor_department, bean.getHospital() + "\n" + bean.getOffice());
                holder.text(R.id.tv_item_doctor_time, "坐诊时间：" + bean.getVisitTimeDesc());
                holder.text(R.id.tv_item_doctor_num, "预约剩余数：" + bean.getReservationNum());
                holder.text(R.id.tv_item_doctor_expert, "擅长：" + bean.getDesc());
                ImageLoader.loadImage(context, bean.getAvatar(), (ImageView) holder.findViewById(R.id.iv_item_doctor));
                // Makes the rating row visible and opens the detail screen with this row's bean
                // when the row is clicked.
                holder.visible(R.id.ll_item_doctor_rating).clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//医生详情界面
                        extras.putSerializable("doctorBean", bean);
                        IntentUtils.startActivity(getActivity(), DoctorDetailActivity.class, extras);
                    }
                });
            }
        }).attachTo(recyclerView).updateData(attendedDoctors);
    }

    /**
     * Builds rows for followed doctors, with the same fields and click handling as the attended
     * rows but no follow toggle.
     */
    private void initFollowedAdapter() {
        followedAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<DoctorBean>() {
            @Override
            public void onInject(DoctorBean bean, IViewInjector holder) {
                RatingBar ratingBar = (RatingBar) holder.findViewById(R.id.rb_rating);
                String score = bean.getScore();
                if (TextUtils.isEmpty(score)) {
                    ratingBar.setSelectedNumber(0);
                } else {
                    ratingBar.setSelectedNumber(Float.parseFloat(score));
                }
                holder.text(R.id.tv_item_doctor_name, bean.getName());
                holder.text(R.id.tv_item_doctor_job, bean.getTitle());
                holder.text(R.id.tv_item_doctor_department, bean.getHospital() + "\n" + bean.getOffice());
                holder.text(R.id.tv_item_doctor_time, "坐诊时间：" + bean.getVisitTimeDesc());
                holder.text(R.id.tv_item_doctor_num, "预约剩余数：" + bean.getReservationNum());
                holder.text(R.id.tv_item_doctor_expert, "擅长：" + bean.getDesc());
                ImageLoader.loadImage(context, bean.getAvatar(), (ImageView) holder.findViewById(R.id.iv_item_doctor));
                holder.visible(R.id.ll_item_doctor_rating).clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        extras.putSerializable("doctorBean", bean);
                        IntentUtils.startActivity(getActivity(), DoctorDetailActivity.class, extras);
                    }
                });
            }
        }).attachTo(recyclerView).updateData(followedDoctors);
    }
}
