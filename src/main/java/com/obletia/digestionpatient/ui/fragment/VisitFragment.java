package com.obletia.digestionpatient.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyyoona7.popup.EasyPopup;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.TreatmentListBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.MyMessageActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.ZxingSacnActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WaitNumberActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.view.BadgeView;
import com.obletia.digestionpatient.ui.view.VisitStepView;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment listing the patient's visit records, one page at a time, with pull-to-refresh and
 * load-more, a message badge on the toolbar and a scan popup anchored to the right nav icon.
 */
public class VisitFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * A single shared instance is handed out by getInstance, so its fields (page, treatments,
     * isLoad) keep their values for as long as this static reference is held.
     */
    public static VisitFragment instance;
    @BindView(R.id.iv_nav_back) ImageView            iv_Back;
    @BindView(R.id.tv_nav_title) TextView            tv_Title;
    @BindView(R.id.actionbar_plus) TextView           toolbar_Plus;
    @BindView(R.id.actionbar_plus2) TextView           toolbar_Plus2;
    @BindView(R.id.rv_common_list) RecyclerView                  mRvCommonList;
    @BindView(R.id.msv_common_list) com.classic.common.MultipleStatusView    mMsvCommonList;
    @BindView(R.id.srl_common_list) SmartRefreshLayout mSrlCommonList;
    @BindView(R.id.iv_nav_right) ImageView iv_Right;
    private               SlimAdapter      adapter;
    private               BadgeView      badge;

    private List<TreatmentListBean>             treatments = new ArrayList<>();
    /**
     * One-based page number sent with the next request; it goes up by one only after a page loads,
     * and the refresh callback resets it to 1.
     */
    private int page = 1;
    /**
     * Starts true and turns false once a record row is tapped; onResume and setUserVisibleHint
     * refresh only after that, so a plain first show never triggers a second load.
     */
    private boolean isLoad = true;//延迟逻辑判断
    private          EasyPopup        centerPop;
    private RxPermissions permissions;

    public static VisitFragment getInstance() {
        if (instance == null) {
            instance = new VisitFragment();
        }
        return instance;
    }


    @Override protected int getLayoutResId() {
        return R.layout.fragment_visit;
    }

    @Override protected void initView(View view) {
        permissions = new RxPermissions(getActivity());
        iv_Back.setVisibility(View.GONE);
        tv_Title.setText(R.string.title_visit);
        toolbar_Plus.setVisibility(View.GONE);
        toolbar_Plus2.setVisibility(View.VISIBLE);
        badge = new BadgeView(getActivity(), view.findViewById(R.id.actionbar_plus2));
        badge.setTextSize(9);
        badge.setBadgeMargin(0, 0);
        // Seeds the badge from the stored unread count so the toolbar is correct before any sticky
        // event arrives; zero or less hides it.
        int count = SpUtils.getInt(getActivity(), "unRead");
        if (count > 0) {
            badge.setText(count + "");
            badge.show();
        } else {
            badge.hide();
        }
        iv_Right.setVisibility(View.GONE);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(context));
        mRvCommonList.setItemAnimator(new DefaultItemAnimator());
        adapter = SlimAdapter.create().register(R.layout.item_visit_record, new SlimInjector<TreatmentListBean>() {
            @Override public void onInject(TreatmentListBean item, IViewInjector holder) {
                VisitStepView visitStepView = (VisitStepView) holder.findViewById(R.id.vsv_step);
                // Status comes as a string and is parsed directly, so a non-numeric value throws
                // here while the row is bound.
                int status = Integer.parseInt(item.getStatus());
                // Maps status to the step indicator: 1-2 pay, 3 wait, 4-5 visit, 6-7 finish; 8, 9
                // and any other value reset the steps.
                switch (status) {
                    case 1:
                    case 2:
                        visitStepView.showPayStep();
                        break;
                    case 3:
                        visitStepView.showWaitStep();
                        break;
                    case 4:
                    case 5:
                        visitStepView.showVisitStep();
                        break;
                    case 6:
                    case 7:
                        visitStepView.showFinishStep();
                        break;
                    case 8:
                    case 9:
                    default:
                        visitStepView.resetSteps();
                        break;
                }
                // Colors the status label separately from the step mapping: 2-3, 4/6, and 1/5/7
                // each get their own color, and anything else is grey.
                switch (status) {
                    case 2:
                    case 3:
                        holder.textColor(R.id.tv_doctor_pay_status,getResources().getColor(R.color.color_ff6839));
                        break;
                    case 4:
                    case 6:
                        holder.textColor(R.id.tv_doctor_pay_status,getResources().getColor(R.color.color_75c3ff));
                        break;
                    case 1:
                    case 5:
                    case 7:
                        holder.textColor(R.id.tv_doctor_pay_status,getResources().getColor(R.color.color_289ef1));
                        break;
                    default:
                        holder.textColor(R.id.tv_doctor_pay_status,getResources().getColor(R.color.color_8d8d8d));
                        break;
                }
                ImageLoader.load(getActivity(), item.getAvatar(), (ImageView) holder.findViewById(R.id.civ_visit_avatar));
                holder.text(R.id.tv_doctor_name, item.getName())
                        .text(R.id.tv_doctor_job, item.getTitle())
                        .text(R.id.tv_doctor_pay_status, item.getStatusName())
                        .text(R.id.tv_hospital, item.getHospital() + "\n" + item.getOffice())
                        .text(R.id.tv_reservation_time, "创建时间: " + item.getCreateDate())
                        .clicked(R.id.ll_root_container, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                isLoad = false;
                                Bundle bundle = new Bundle();
                                bundle.putString("treatmentId", item.getTreatmentId());
                                // Only statuses 2, 3, 5, 6, 7 and 9 open a screen; for any other
                                // status the tap still clears isLoad but goes nowhere.
                                switch (status) {
                                    case 2:
                                        bundle.putString("FROM", "门诊预约");
                                        bundle.putString("money", item.getReservationPrice());
                                        // Payment is started for a result with request code 1000,
                                        // and context must be an Activity for the cast to hold.
                                        IntentUtils.startActivityForResult(((Activity) context), OnlinePayActivity.class, bundle, 1000);
                                        break;
                                    case 3://叫号中 点击直接查看叫号
                                        IntentUtils.startActivity(context, WaitNumberActivity.class, bundle);
                                        break;
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 9:
                                        // comeFrom 2 tells ReservationActivity that it was opened
                                        // from this list.
                                        bundle.putInt("comeFrom", ReservationActivity.COME_FROM_TREATMENT);
                                        IntentUtils.startActivity(context, ReservationActivity.class, bundle);
                                        break;

                                }

                            }
                        });
            }
        }).attachTo(mRvCommonList).updateData(treatments);
        // The first callback appends the next page; the second restarts from page 1 and clears the
        // list before loading.
        mSrlCommonList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadVisits();
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                treatments.clear();
                // The adapter is told right away that the list was cleared, so it never shows rows
                // that are gone while the request is in flight.
                adapter.notifyDataSetChanged();
                loadVisits();
            }
        });
        // Starts a refresh as soon as the view is built, so the first page loads through the same
        // refresh path.
        mSrlCommonList.autoRefresh();
        mMsvCommonList.showEmpty();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers after the view exists, because the sticky count event is delivered at once and
        // touches badge.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than when the view goes away, so events can still arrive
        // after the view is torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest unread count is delivered even if it was posted before registration;
     * it runs on the main thread because it updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(Integer count) {
        if (count > 0) {
            badge.setText(count + "");
            badge.show();
        } else {
            badge.hide();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (!isLoad) {
            // The global flag is cleared before refreshing so the same request is used only once,
            // by whichever of the two paths sees it first.
            if (Constants.NEED_REFRESH_VISIT) {
                Constants.NEED_REFRESH_VISIT = false;
                mSrlCommonList.autoRefresh();
            }
        }
    }

    /**
     * Covers pager-style tab switches where onResume does not fire; it follows the same one-time
     * refresh rule as onResume.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isLoad) {
                if (Constants.NEED_REFRESH_VISIT) {
                    Constants.NEED_REFRESH_VISIT = false;
                    mSrlCommonList.autoRefresh();
                }
            }

        }
    }

    @Override protected void initData() {
    }

    /**
     * 加载当前页的就诊记录
     */
    private void loadVisits() {
        ApiClient.getInstance().create(ApiService.class)
                .listTreatments(SpUtils.getString(getContext(), "patientAppId"), page + "")
                .compose(RxSchedulers.io2Main()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean<List<TreatmentListBean>>>() {
            @Override protected void onSuccess(Object data) {
                // The response is appended, so pages pile up until the next refresh clears the
                // list; an empty page still moves page forward.
                treatments.addAll((List<TreatmentListBean>) data);
                adapter.updateData(treatments);
                page++;
                finishLoading();
            }

            // Only the refresh and load-more spinners are stopped; page and the list stay as they
            // were, so the next pull retries the same page.
            @Override protected void onFailure(String message) {
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        mSrlCommonList.finishRefresh();
        mSrlCommonList.finishLoadMore();
        // An empty list shows the empty state; otherwise the content view is shown.
        if (treatments.size() == 0) {
            mMsvCommonList.showEmpty();
        } else {
            mMsvCommonList.showContent();
        }
    }

    @OnClick({R.id.actionbar_plus2, R.id.iv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_plus2://消息
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_nav_right://扫码center button
                showCenterPop();
                break;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan_qr://扫码
                centerPop.dismiss();
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                IntentUtils.startActivity(getActivity(), ZxingSacnActivity.class);
                            }
                        });
                break;
            case R.id.tv_my_qr:
                centerPop.dismiss();
                IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                break;
            case R.id.tv_message_qr://消息
                centerPop.dismiss();
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void showCenterPop() {
        // A new popup is built on every tap, and centerPop always refers to the most recent one,
        // which the handlers in onClick dismiss.
        centerPop = (EasyPopup) EasyPopup.create().setContentView(getActivity(), R.layout.layout_center_pop)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusAndOutsideEnable(true)
                .apply();
        // Anchored to the right nav icon, although initView hides that icon.
        centerPop.showAtAnchorView(iv_Right, 4, 0);
        centerPop.findViewById(R.id.tv_scan_qr).setOnClickListener(this);
        centerPop.findViewById(R.id.tv_my_qr).setOnClickListener(this);
        centerPop.findViewById(R.id.tv_message_qr).setOnClickListener(this);
    }

}
