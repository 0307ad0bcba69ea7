/*
 * Shows the patient's gastroscopy and colonoscopy appointment records as a paged, pull-to-refresh
 * list and opens a preparation screen for a tapped record. A refresh resets page to 1 and clears
 * records. loadRecords then fetches that page for the patient id stored in SpUtils, appends the
 * results and advances page, and load-more calls loadRecords again with the advanced page. The
 * records list is shared by the adapter and the row binder, and updateLoadState settles the
 * refresh layout and the status view after each response. A tap on a row is throttled by a static
 * timestamp, fetches preparation details and picks the target screen by record type.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroReadyBean;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyInfoActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.StomachReadyDetail;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 胃镜/肠镜准备
 */

public class GastroReadyListActivity extends BaseActivity {

    /**
     * Static, so the throttle window is shared by every instance of this activity; starting at 0
     * lets the first tap through.
     */
    private static long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted row taps; a tap is accepted only if strictly
     * more than this has passed since the last accepted one.
     */
    private final int clickInterval = 3000;
    private Context context;
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    private SlimAdapter adapter;
    /**
     * Backs the adapter; it grows by one page per successful response and is emptied only on
     * refresh.
     */
    private List<GastroReadyBean.RecordsEntity> records = new ArrayList<>();
    /**
     * Next page number to request; it rises only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int page = 1;
    private Observable<BaseBean<GastroReadyBean>> pageRequest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        //初始化标题
        setNavTitle("我的检查");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Requests the current page for the stored patient id and, on success, appends the returned
     * records, pushes the whole list to the adapter and advances page. Example: after a refresh
     * page is 1; a successful response adds its rows and sets page to 2, so the next load-more
     * asks for page 2. Both success and error end in updateLoadState so the spinners stop either
     * way, and bindUntilDestroy ties the subscription to the activity's lifetime.
     */
    private void loadRecords() {
        try {
            ApiService api = ApiClient.getInstance().create(ApiService.class);
            pageRequest = api.getCenterHospitalAppointOrders(SpUtils.getString(this, "patientAppId"), page);
            pageRequest
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<GastroReadyBean>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            GastroReadyBean bean = (GastroReadyBean) o;
                            try {
                                // An exception from this block skips page++ and updateLoadState,
                                // so page keeps its value.
                                records.addAll(bean.getRecords());
                                adapter.updateData(records);
                                page++;
                                updateLoadState();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            updateLoadState();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initViews() {
        // Rows use a single layout: the injector casts each item to RecordsEntity, picks the
        // reminder text by type, shows the header background only on the first record, fills the
        // hospital, status, time and office texts, hides the cancel button and wires the row tap.
        adapter = SlimAdapter.create()
                .register(R.layout.item_gastro_ready, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object data, IViewInjector holder) {
                        try {
                            View tv_item_bg = holder.findViewById(R.id.rl_item_bg);
                            TextView reminder_info = (TextView) holder.findViewById(R.id.tv_item_reminder_info);
                            TextView patientCheckItem = (TextView) holder.findViewById(R.id.tv_patient_check_item);
                            final GastroReadyBean.RecordsEntity record = (GastroReadyBean.RecordsEntity) data;
                            // Only the exact type string "无痛肠镜" gets the first reminder text; any
                            // other or null type gets the second.
                            if (record.getType() != null && record.getType().equals("无痛肠镜")) {
                                reminder_info.setText("请按照医嘱服药，进行肠道检查前准备");
                            } else {
                                reminder_info.setText("请按照医嘱或胃镜检查注意事项，进行检查前准备");
                            }
                            // indexOf compares with equals, so the background shows on the row
                            // whose record is the first equal match in records, normally position
                            // 0.
                            if (records.indexOf(record) == 0) {
                                tv_item_bg.setVisibility(View.VISIBLE);
                            } else {
                                tv_item_bg.setVisibility(View.GONE);
                            }
                            if (record != null) {
                                holder.text(R.id.tv_patient_check_item, record.getType());
                                holder.text(R.id.tv_item_all_order_hospital, record.getHospitalName())
                                        .text(R.id.tv_order_state, record.getStatusName())
                                        .text(R.id.tv_item_all_order_state, record.getCheckTime())
                                        .text(R.id.tv_order_offices, record.getOfficeName())
                                        .visibility(R.id.btn_item_all_order_cancel, View.GONE)
                                        .clicked(R.id.ll_item_all_order, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    long currentTime = System.currentTimeMillis();
                                                    // Example: an accepted tap at 10000 ms sets
                                                    // lastClickTime; a tap at 12500 ms gives 2500, not
                                                    // above 3000, and is ignored; one at 13100 ms opens
                                                    // the detail.
                                                    if ((currentTime - lastClickTime) > clickInterval) {
                                                        lastClickTime = currentTime;
                                                        openReadyDetail(record);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .clicked(R.id.btn_item_all_order_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .attachTo(rv)
                .updateData(records);
        // Starts the initial pull-to-refresh; the loading itself is done by the onRefresh handler
        // registered next.
        srl.autoRefresh();

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page and clearing records first means the list is rebuilt from page 1
                // with no leftover rows, and notifyDataSetChanged makes the view drop the old rows
                // while the request runs.
                page = 1;
                records.clear();
                adapter.notifyDataSetChanged();
                loadRecords();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A shared flag asks for one refresh on return to this screen; clearing it before
        // refreshing stops later restarts from refreshing again until it is set anew.
        if (Constants.NEED_REFRESH_CHECK_LIST) {
            Constants.NEED_REFRESH_CHECK_LIST = false;
            srl.autoRefresh();
        }
    }

    /**
     * Ends the refresh and load-more states, whichever was active, then shows the empty view when
     * records has no entries and the list otherwise.
     */
    private void updateLoadState() {
        srl.finishRefresh();
        srl.finishLoadMore();
        if (records.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }

    /**
     * 跳转准备界面
     */
    void openReadyDetail(final GastroReadyBean.RecordsEntity record) {
        SpUtils.getString(this, "78f92aa50e654f1d83a228daf42b3bc6");
        final String gastroscopyId = record.getGastroscopyId();
        // Fetches preparation info for the record's gastroscopyId and opens the matching screen
        // with the id, the response bean and the hospital phone in a Bundle.
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        api.getGastroReadyInfo(gastroscopyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver2<BaseBean<GastroReadyInfoBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            Bundle bundle = new Bundle();
                            GastroReadyInfoBean bean = (GastroReadyInfoBean) o;
                            // Same type test as the row binder: "无痛肠镜" first dismisses the loading
                            // dialog, then opens GastroReadyInfoActivity with the extra
                            // medicineName key; every other type opens StomachReadyDetail.
                            if (record.getType() != null && record.getType().equals("无痛肠镜")) {
                                LoadingDialog.dismiss();
                                bundle.putString("gastroscopyId", gastroscopyId);
                                bundle.putSerializable("bean", bean);
                                bundle.putString("hospitalPhone", bean.getHospitalPhone());
                                bundle.putString("medicineName", bean.getPrepareMedicineName());
                                IntentUtils.startActivityWithExtras(context, GastroReadyInfoActivity.class, bundle);
                            } else {
                                bundle.putString("gastroscopyId", gastroscopyId);
                                bundle.putSerializable("bean", bean);
                                bundle.putString("hospitalPhone", bean.getHospitalPhone());
                                IntentUtils.startActivityWithExtras(context, StomachReadyDetail.class, bundle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure no screen opens; only the loading dialog is dismissed.
                        LoadingDialog.dismiss();
                    }
                });
    }
}
