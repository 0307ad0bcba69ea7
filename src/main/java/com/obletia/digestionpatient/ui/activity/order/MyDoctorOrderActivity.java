/*
 * Shows the patient's doctor consultation orders in a paged list with pull-to-refresh and
 * load-more. loadOrders requests 20 orders per page for the stored patient user id and puts them
 * in the shared orders list: page 1 replaces the list and any later page is appended.
 * finishLoading then ends both refresh states and switches between the empty and content views.
 * Each row shows the doctor, or a waiting state, and its button opens a detail or chat screen
 * chosen by the order's communication status.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.inquiry.ChatActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 我的医生订单
 */
public class MyDoctorOrderActivity extends BaseActivity {

    /**
     * These three views are assigned by MyDoctorOrderActivity_ViewBinding, so they stay
     * package-private and unset until it runs.
     */
    @BindView (R.id.rv_common_list)
    RecyclerView rv;
    @BindView (R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView (R.id.srl_common_list)
    SmartRefreshLayout srl;
    private SlimAdapter adapter;
    private ArrayList <Object> items = new ArrayList <>();
    /**
     * The next page to request: reset to 1 on refresh and raised only after a successful load, so
     * a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * The one list the adapter shows; loadOrders clears it or adds to it.
     */
    private List <InquiryRecordBean> orders = new ArrayList <>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_doctor_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("我的医生订单");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh resets the page; the list is replaced when the first page arrives
                // so results are not appended to stale data.
                page = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadOrders();
            }
        });
        initAdapter();
    }

    /**
     * requestPage records the page at call time so the clear decision does not depend on later
     * changes to page. Example: refresh sets page to 1, the reply clears and refills orders, and
     * page becomes 2; load-more then asks for page 2 and appends it.
     */
    private void loadOrders() {
        String patientUserId = SpUtils.get(this, "patientUserId");
        final int requestPage = page;
        // The page size is sent as the string "20".
        ApiClient.getInstance().create(ApiService.class).listInquiryRecords(patientUserId, "20", page).compose(RxSchedulers.ioToMain()).as(bindUntilDestroy())
                .subscribe(new ApiObserver2 <BaseBean <List <InquiryRecordBean>>>() {
                    @Override
                    protected void onError(String msg) {
                        // An error leaves orders and page as they were, but the refresh indicators
                        // still stop and the empty or content view is updated.
                        finishLoading();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        List <InquiryRecordBean> entity = (List <InquiryRecordBean>) data;
                        if (requestPage == 1) {
                            orders.clear();
                        }
                        orders.addAll(entity);
                        // Passes the same list instance again so the adapter redraws with the
                        // merged rows.
                        adapter.updateData(orders);
                        page++;
                        finishLoading();
                    }
                });
    }

    /**
     * Both finish calls are made because this runs after either gesture; the empty view shows only
     * when no orders have loaded.
     */
    private void finishLoading() {
        srl.finishRefresh();
        srl.finishLoadMore();
        if (orders.size() == 0) {
            msv.showEmpty();
        } else {
            msv.showContent();
        }
    }

    /**
     * Registers one row layout for InquiryRecordBean, attaches it to rv and binds it to orders.
     */
    private void initAdapter() {
        adapter = SlimAdapter
                .create()
                .register(R.layout.item_my_doctor_order, new SlimInjector <InquiryRecordBean>() {
                    @Override
                    public void onInject(final InquiryRecordBean item, IViewInjector holder) {
                        SuperButton superButton = (SuperButton) holder.findViewById(R.id.btn_item_doctor_order);
                        holder.text(R.id.tv_item_doctor_order_content, "患者：" + item.getPatientUser().getName())
                                .text(R.id.tv_date, item.getCreateDate())
                                .gone(R.id.rb_rating)
                                .gone(R.id.tv_pingjia);

                        // An order with no doctor name yet shows the waiting icon and text;
                        // otherwise it shows the doctor's avatar, title, name, and hospital and
                        // office on two lines.
                        if (TextUtils.isEmpty(item.getUser().getName())) {
                            holder.gone(R.id.tv_item_doctor_order_job)
                                    .text(R.id.tv_item_doctor_order_title, "")
                                    .text(R.id.tv_item_doctor_order_name, "待医生接诊")
                                    .image(R.id.iv_item_doctor_order, R.drawable.icon_home_waiting);
                        } else {
                            ImageLoader.load(MyDoctorOrderActivity.this, item.getUser().getAvatar(), (ImageView) holder.findViewById(R.id.iv_item_doctor_order));
                            holder.visible(R.id.tv_item_doctor_order_job)
                                    .text(R.id.tv_item_doctor_order_job, item.getUser().getHospital() + "\n" + item.getUser().getOffice())
                                    .visible(R.id.tv_item_doctor_order_title)
                                    .text(R.id.tv_item_doctor_order_title, item.getUser().getDoctorTitle())
                                    .text(R.id.tv_item_doctor_order_name, item.getUser().getName());
                        }

                        holder.clicked(R.id.btn_item_doctor_order, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "10" and "20" open MyOrderDetailActivity; "30" opens
                                // ChatActivity with the doctor, patient and order ids and the
                                // doctor's name as title; any other value opens
                                // MyOrderDetail2Activity.
                                switch (item.getCommuStatus()) {
                                    case "10":
                                    case "20":
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", item.getId());
                                        IntentUtils.startActivity(MyDoctorOrderActivity.this, MyOrderDetailActivity.class, bundle);
                                        break;
                                    case "30":
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("doctorId", item.getUser().getId());
                                        bundle1.putString("patientUserId", item.getPatientUser().getId());
                                        bundle1.putString("id", item.getId());
                                        bundle1.putString("title", item.getUser().getName());
                                        IntentUtils.startActivity(MyDoctorOrderActivity.this, ChatActivity.class, bundle1);
                                        break;
                                    default:
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("id", item.getId());
                                        IntentUtils.startActivity(MyDoctorOrderActivity.this, MyOrderDetail2Activity.class, bundle2);
                                        break;
                                }
                            }
                        });
                    }
                })
                .attachTo(new RecyclerView[]{rv})
                .updateData(orders);
    }

    @Override
    protected void initViews() {

    }
}
