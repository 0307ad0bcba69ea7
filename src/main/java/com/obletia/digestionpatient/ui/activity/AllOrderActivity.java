/*
 * Shows the patient's orders as a paged list filtered by a row of flow-layout chips. The chip
 * position is stored in the static filterType. loadRecords uses it to pick the endpoint, and the
 * row binder uses it to pick each row's layout and click handlers. Pull-to-refresh resets pageNo
 * to 1 and clears records; load-more appends the next page to the same list, which the SlimAdapter
 * displays. Cancel buttons build a cancel request and pass it, with the row's index, to a
 * confirmation dialog. The request runs only on confirm and then reloads from page 1. The chips
 * are disabled while a page request is in flight.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.dalong.flowlayout.DLFlowLayout;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.FlowEntity;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.helper.GastroNavigator;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetailActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.HospitalResultActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * Order list screen with a flow-layout filter and a paged list; filterType picks which endpoint
 * loadRecords queries, and pageNo counts pages from 1.
 */
public class AllOrderActivity extends BaseActivity {
    /**
     * Its refresh and load-more callbacks, set in initView, start most page loads; refreshList
     * stops both spinners after every response.
     */
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    /**
     * Switched between its empty and content views by refreshList, depending on whether records
     * holds anything.
     */
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    /**
     * The list the adapter shows: onRefresh and the cancel handlers clear it, each successful page
     * is appended to it, and click handlers find a row's position in it with indexOf.
     */
    List<InquiryRecordBean> records = new ArrayList<>();
    private SlimAdapter adapter;

    /**
     * Assigned this in initView.
     */
    Context context;
    /**
     * Used by the row click handlers to build cancel requests; loadRecords creates its own
     * ApiService through ApiClient for each call.
     */
    ApiService api;
    DLFlowLayout flowLayout;
    /**
     * Chip entries for flowLayout; a chip's index in this list is the value stored into
     * filterType.
     */
    private List<com.dalong.flowlayout.Flow> flowItems = new ArrayList<>();
    /**
     * Shared by all click handlers, which put keys into it before starting another screen; nothing
     * here clears it, so keys from one click remain for later ones.
     */
    Bundle bundle = new Bundle();
    /**
     * Static, so its value outlives this activity instance and can be read by the static row and
     * click classes without a reference to the activity.
     */
    public static int filterType = 0;
    private final int requestCode = 1000;
    /**
     * Next page to request: set to 1 on refresh and after a cancel, and increased only after a
     * page loads successfully.
     */
    private int pageNo = 1;
    /**
     * Holds the last built page request; a filterType matching no case in loadRecords leaves the
     * previous request here, and that one is subscribed again.
     */
    private Observable<BaseBean<List<InquiryRecordBean>>> request;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private com.flyco.dialog.widget.base.BaseDialog auditDialog;
    /**
     * Static time in milliseconds of the last accepted inquiry-row click, shared by every
     * InquiryOpenClick.
     */
    static long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stored for code that needs a Context outside the activity's own methods.
        context = this;
        setNavTitle(getResources().getString(R.string.str_wo_de_ding_dan));

        // Only two filter entries are added, yet loadRecords switches on positions 0, 1 and 2.
        flowItems.add(new FlowEntity("1", getResources().getString(R.string.str_appoint_gastrocopy)));
        // The ids "1" and "5" go into FlowEntity, but loadRecords switches on the chip position,
        // so adding or reordering chips changes which endpoint each chip calls.
        flowItems.add(new FlowEntity("5", getResources().getString(R.string.str_picture_text_review)));

        flowLayout = findViewById(R.id.fl_all_order);
        flowLayout.setFlowData(flowItems);
        // Chips start enabled; each refresh or load-more disables them until the response handler
        // enables them again.
        flowLayout.setAllEnable();
        // 下拉刷新
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more keeps pageNo and records, so the next page is appended; disabling the
            // chips keeps filterType fixed until that page arrives.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                flowLayout.setAllUnEnable();
                loadRecords();
            }

            // Starts over at page 1 and empties the list, with notifyDataSetChanged so the old
            // rows vanish before the new page lands.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                records.clear();
                adapter.notifyDataSetChanged();
                flowLayout.setAllUnEnable();
                loadRecords();
            }
        });

        // A chip tap stores its position and calls autoRefresh, which goes through onRefresh and
        // so reloads the new list from page 1.
        flowLayout.setOnSelectListener(new DLFlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                try {
                    //重新选择后，重置之前的索引
                    if (position == -1) {
                        // A position of -1 selects the chip for the current filterType again, so a
                        // chip stays selected and no reload happens.
                        flowLayout.setDefaultSelect(filterType);
                    } else {
                        // Both gestures are enabled before autoRefresh so the refresh it triggers
                        // can run and later pages can be loaded.
                        srl.setEnableRefresh(true);
                        srl.setEnableLoadMore(true);
                        filterType = position;
                        srl.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOutLimit() {

            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Each record is bound to item_all_order through OrderRowInjector; updateData hands over
        // the records list itself, so later changes to it show after a notify.
        adapter = SlimAdapter.create()
                .register(R.layout.item_all_order, new OrderRowInjector(this))
                .attachTo(rv)
                .updateData(records);

        api = ApiClient.getInstance().create(ApiService.class);
        // The first load also goes through onRefresh, so it always starts at page 1 with an empty
        // list.
        srl.autoRefresh();
    }

    /**
     * Shows the reminder line for status codes 2, 3, 6, 7, 22, 23, 31 and 77; any other code
     * leaves it as set by holder.gone. A non-numeric status throws NumberFormatException.
     */
    void bindReminderInfo(IViewInjector holder, InquiryRecordBean bean) {
        // The status is parsed as a decimal integer, so a value such as "02" matches case 2.
        int status = Integer.parseInt(bean.getStatus());
        String title = bean.getType();
        // Hidden first so a recycled row that showed a reminder for an earlier record hides it
        // when this status has no message.
        holder.gone(R.id.tv_item_reminder_info);
        switch (status) {
            case 2: // 已支付
                // The paid message is formatted with the record's type as its argument.
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info,
                                String.format(getResources().getString(R.string.str_item_reminder_info_payed),
                                        title));
                break;

            case 3: // 待审核
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_wait_check));
                break;

            case 6:
            case 77:
                // For codes 6 and 77 the text depends on whether the type contains the character
                // shown; otherwise the gastroscope variant is formatted with the record's check
                // time.
                if (title.contains("肠")) {
                    holder.visible(R.id.tv_item_reminder_info)
                            .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_ongoing_check));
                } else {
                    holder.visible(R.id.tv_item_reminder_info)
                            .text(R.id.tv_item_reminder_info,
                                    String.format(getResources().getString(R.string.str_item_reminder_info_ongoing_check_gastroscope),
                                            bean.getOrderCheckTime()));
                }
                break;

            case 7: // 已完成
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_theend_check));
                break;

            case 22: // 已确认
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_confirmed));
                break;

            case 23: // 未到院
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_not_come));
                break;

            case 31: // 待就诊
                holder.visible(R.id.tv_item_reminder_info)
                        .text(R.id.tv_item_reminder_info, getResources().getString(R.string.str_item_reminder_info_wait_check_come));
                break;

            default:
                break;
        }
    }

    /**
     * Builds the page request for the current filterType and pageNo, all using the patient id
     * saved under "patientAppId". Position 0 asks for gastroenteroscopy bookings, 1 for inquiries
     * (page passed as an int), and 2 for treatment records. Pages 0 and 2 pass the page as a
     * string, so page 3 is sent as "3".
     */
    private void loadRecords() {
        try {
            switch (filterType) {
                case 0:
                    request = ApiClient.getInstance().create(ApiService.class).
                            listGastroenteroscopy(SpUtils.getString(this, "patientAppId"), pageNo + "");
                    break;
                case 1:
                    request = ApiClient
                            .getInstance()
                            .create(ApiService.class)
                            .listAllInquiries(SpUtils.getString(this, "patientAppId"), pageNo);
                    break;
                case 2:
                    request = ApiClient.getInstance().create(ApiService.class).listTreatmentRecords(SpUtils.getString(this, "patientAppId"), pageNo + "");
                    break;
                default:
                    break;
            }

            // Network work runs on the io scheduler with callbacks on the main thread, and
            // bindUntilDestroy ties the subscription to the activity's lifecycle.
            request.compose(RxSchedulers.ioMain())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<List<InquiryRecordBean>>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            try {
                                flowLayout.setAllEnable();
                                // The payload arrives as Object and is cast to the page's list.
                                // pageNo rises only here, so after pages 1 and 2 load it is 3. A
                                // failed load leaves it unchanged, and the next load-more asks for
                                // the same page again.
                                records.addAll((List<InquiryRecordBean>) o);
                                // The same list is passed again, so the adapter shows the appended
                                // rows.
                                adapter.updateData(records);
                                pageNo++;
                                refreshList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String msg) {
                            // On failure the chips are enabled again and the spinners stop;
                            // records and pageNo stay as they were.
                            flowLayout.setAllEnable();
                            refreshList();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel confirmation for gastroscopy rows. The request passed in is only subscribed when the
     * commit button is pressed. position is the row's index in records at click time.
     */
    private void showAuditDialog(int position, Observable<BaseBean> request) {
        auditDialog = new com.flyco.dialog.widget.base.BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                // The dialog is 75% of the screen width, and back and outside taps are disabled,
                // so only its two buttons close it.
                widthScale(0.75f);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                final View refundView = View.inflate(mContext, R.layout.dialog_audit, null);
                final View commitBtn = refundView.findViewById(R.id.btn_re_commit);
                View cancelBtn = refundView.findViewById(R.id.btn_know);
                // 知道了
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        auditDialog.dismiss();
                    }
                });

                // Commit closes the dialog, shows a loading dialog and then runs the cancel
                // request.
                commitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        auditDialog.dismiss();
                        LoadingDialog.show(mContext, "请稍候...");
                        request.compose(RxSchedulers.ioMain())
                                .as(bindUntilDestroy())
                                .subscribe(new ApiObserver2<BaseBean>() {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        LoadingDialog.dismiss();
                                        ToastUtils.show3(mContext, "此预约已取消!");
                                        // Filter 0 marks the row cancelled through its
                                        // communication status; the other lists use status "0".
                                        if (filterType == 0) {
                                            records.get(position).setCommuStatus("40");
                                            records.get(position).setCommuStatusName("已取消");
                                        } else {
                                            records.get(position).setStatus("0");
                                            records.get(position).setStatusName("已取消");
                                        }

                                        // The whole list is then reloaded from page 1, so the rows
                                        // shown afterwards come from the server.
                                        pageNo = 1;
                                        records.clear();
                                        adapter.notifyDataSetChanged();
                                        flowLayout.setAllUnEnable();
                                        loadRecords();
                                    }

                                    @Override
                                    protected void onFailure(String msg) {
                                        // A failed cancel only closes the loading dialog; the list
                                        // is left untouched.
                                        LoadingDialog.dismiss();
                                    }
                                });
                    }
                });

                return refundView;
            }

            @Override
            public void setUiBeforShow() {
                // The title text is set here, before the dialog is shown, on a view inflated in
                // onCreateView.
                TextView title = findViewById(R.id.tv_success_name);
                title.setText("您确认要取消预约吗？");
            }
        };
        auditDialog.show();
    }

    /**
     * The same cancel flow as showAuditDialog, built on a two-button NormalDialog and used for
     * inquiry and inpatient rows: the left button only dismisses, the right one runs the request
     * and reloads from page 1.
     */
    private void showCancelConfirm(final int position, final Observable<BaseBean> request) {

        final com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(activity);
        // contentGravity(17) is the value of Android's Gravity.CENTER.
        dialog.isTitleShow(false)
                .bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10)
                .content("确定要取消此次预约吗?")
                .contentGravity(17)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .dividerColor(getResources().getColor(R.color.colorDivider))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f)
                .show();
        // Unlike the gastroscopy dialog, this one can be dismissed by tapping outside, which runs
        // no request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    LoadingDialog.show(this, "请稍候...");
                    request.compose(RxSchedulers.ioMain())
                            .as(bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    LoadingDialog.dismiss();
                                    ToastUtils.show3(activity, "此预约已取消!");
                                    // The row is marked cancelled in the same way as in
                                    // showAuditDialog before the reload replaces the list.
                                    if (filterType == 0) {
                                        records.get(position).setCommuStatus("40");
                                        records.get(position).setCommuStatusName("已取消");
                                    } else {
                                        records.get(position).setStatus("0");
                                        records.get(position).setStatusName("已取消");
                                    }

                                    pageNo = 1;
                                    records.clear();
                                    adapter.notifyDataSetChanged();
                                    flowLayout.setAllUnEnable();
                                    loadRecords();
                                }

                                @Override
                                protected void onFailure(String msg) {
                                    LoadingDialog.dismiss();
                                }
                            });
                }
        );
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the chip matching the static filterType is selected again.
        flowLayout.setDefaultSelect(filterType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The static flag is cleared before refreshing, so each time it is set the list reloads
        // once.
        if (Constants.ORDER_LIST_STALE) {
            Constants.ORDER_LIST_STALE = false;
            srl.autoRefresh();
        }
    }

    /**
     * Runs after every page response, success or failure: it selects the chip for filterType
     * again, stops both spinners and shows the empty view when no records are held.
     */
    private void refreshList() {
        flowLayout.setDefaultSelect(filterType);
        srl.finishRefresh();
        srl.finishLoadMore();
        if (records.size() == 0)
            msv.showEmpty();
        else
            msv.showContent();
    }

    /**
     * Enqueues a medical-record sync call on Retrofit's background thread, with the callbacks
     * delivered asynchronously.
     */
    private void syncMedicalRecord(String media) {
        try {
            Call<ResponseBody> call = ApiClient.getInstance().create(ApiService.class).automaticSynchronizeMedicalRecord(media);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body; it is inside the try, so a read error
                            // is printed instead of escaping the callback.
                            String responseString = response.body().string();
                            if (responseString != null && responseString.length() > 0) {
                                if (responseString.contains("归档")) {
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Placed after the try so the loading dialog closes even when reading the body
                    // throws.
                    LoadingDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one item_all_order row of AllOrderActivity. Rows of filter 0 are gastroscopy bookings, with
     * their reminder line; the other lists hold inpatient ("02"), famous doctor ("04") and inquiry
     * records, told apart by type. A cancelled record (status "0" or commu status "40") shows no cancel
     * button, nor does a done exam (status "7", which OrderInfoActivity's cancel is refused for) or an
     * inpatient booking past review and acceptance (other than "11" and "1").
     */
    static class OrderRowInjector implements SlimInjector<InquiryRecordBean> {
        /**
         * Gives the static binder and the click handlers access to records, api, the shared bundle
         * and bindReminderInfo.
         */
        final AllOrderActivity activity;

        OrderRowInjector(AllOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInject(InquiryRecordBean bean, IViewInjector injector) {
            // The defaults are the type, status name and creation date; each branch below may
            // replace them.
            String title = bean.getType();
            String stateName = bean.getStatusName();
            String time = bean.getCreateDate();
            View.OnClickListener open;
            View.OnClickListener cancel = null;
            // Filter 0 shows the check time instead of the creation date, and a status "7" row
            // gets no cancel action.
            if (AllOrderActivity.filterType == 0) {
                time = bean.getOrderCheckTime();
                open = new GastroscopyOpenClick(this, bean);
                cancel = "7".equals(bean.getStatus()) ? null : new GastroscopyCancelClick(this, bean, bean);
            } else if ("02".equals(bean.getType())) {
                title = bean.getTypeName();
                open = new InhospitalOpenClick(this, Integer.parseInt(bean.getStatus()), bean);
                if ("11".equals(bean.getStatus()) || "1".equals(bean.getStatus())) {
                    cancel = new InhospitalCancelClick(this, bean, bean);
                }
            } else if ("04".equals(bean.getType())) {
                title = bean.getTypeName();
                open = new FamousDoctorClick(this, Integer.parseInt(bean.getStatus()), bean);
            } else {
                // All other rows are inquiries, labelled by their communication title and
                // communication status name.
                title = bean.getCommuTitle();
                stateName = bean.getCommuStatusName();
                open = new InquiryOpenClick(this, bean);
                cancel = new InquiryCancelClick(this, bean, bean);
            }
            // Applied after every branch, so a cancelled record hides the button whatever its
            // type.
            if ("0".equals(bean.getStatus()) || "40".equals(bean.getCommuStatus())) {
                cancel = null;
            }
            injector.text(R.id.tv_patient_check_item, title)
                    .text(R.id.tv_order_state, stateName)
                    .text(R.id.tv_item_all_order_hospital, bean.getHospital())
                    .text(R.id.tv_item_all_order_state, Html.fromHtml("<img src='" + R.drawable.icon_home_waiting + "'> " + time,
                            new DrawableIdImageGetter(this), null))
                    .visibility(R.id.btn_item_all_order_cancel, cancel == null ? View.GONE : View.VISIBLE)
                    .clicked(R.id.btn_item_all_order_cancel, cancel)
                    .clicked(R.id.ll_item_all_order, open);
            // Only filter 0 rows get a reminder line; others hide it explicitly, because rows are
            // recycled between records.
            if (AllOrderActivity.filterType == 0) {
                activity.bindReminderInfo(injector, bean);
            } else {
                injector.gone(R.id.tv_item_reminder_info);
            }
        }
    }

    /**
     * item and bean are the same record, passed twice by the binder.
     */
    static class InquiryCancelClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final Object item;
        final InquiryRecordBean bean;

        InquiryCancelClick(OrderRowInjector binder, Object item, InquiryRecordBean bean) {
            this.binder = binder;
            this.item = item;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // indexOf looks the record up when the button is pressed, so the position is current
            // even if rows moved since binding. The cancel request is built with the record id and
            // the patient user's id, and it runs only if the user confirms.
            this.binder.activity.showCancelConfirm(this.binder.activity.records.indexOf(item), this.binder.activity.api.cancelInquiry(this.bean.getId(), this.bean.getPatientUser().getId()));
        }
    }

    static class InquiryOpenClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final InquiryRecordBean bean;


        InquiryOpenClick(OrderRowInjector binder, InquiryRecordBean bean) {
            this.binder = binder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Clicks within 1000 ms of the last accepted one are ignored; the timestamp is static,
            // so the window is shared by all inquiry rows.
            if ((currentTime - AllOrderActivity.lastClickTime) > 1000) {
                AllOrderActivity.lastClickTime = currentTime;
                binder.activity.bundle.putString("id", bean.getId());
                String status = bean.getCommuStatus();
                // Communication status "40" or "99" opens MyOrderDetail2Activity for a result with
                // request code 1000; any other status opens MyOrderDetailActivity.
                if (TextUtils.equals("40", status)|| TextUtils.equals("99", status)) {
                    IntentUtils.startActivityForResult(binder.activity, MyOrderDetail2Activity.class, binder.activity.bundle, 1000);
                } else {
                    IntentUtils.startActivity(binder.activity, MyOrderDetailActivity.class, binder.activity.bundle);
                }
            }
        }
    }

    static class InhospitalCancelClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final Object item;
        final InquiryRecordBean bean;

        InhospitalCancelClick(OrderRowInjector binder, Object item, InquiryRecordBean bean) {
            this.binder = binder;
            this.item = item;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Cancels by the inpatient id and goes through the NormalDialog confirmation, as
            // inquiry cancels do.
            Observable<BaseBean> request = this.binder.activity.api.cancelInhospital(this.bean.getInhospitalId());
            this.binder.activity.showCancelConfirm(this.binder.activity.records.indexOf(item), request);
        }

    }

    static class InhospitalOpenClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final int status;
        final InquiryRecordBean bean;


        InhospitalOpenClick(OrderRowInjector binder, int status, InquiryRecordBean bean) {
            this.binder = binder;
            this.status = status;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Statuses 1, 11 and 12 open the hospital result screen, status 2 opens the comment
            // screen for a result with code 1000, and any other status ignores the tap.
            if (status == 1 || status == 11 || status == 12) {
                binder.activity.bundle.putString("inhospitalId", bean.getInhospitalId());
                IntentUtils.startActivity(binder.activity, HospitalResultActivity.class, binder.activity.bundle);
            } else if (status == 2) {
                binder.activity.bundle.putString("id", bean.getInhospitalId());
                binder.activity.bundle.putString("title", "住院预约评价");
                IntentUtils.startActivityForResult(binder.activity, CommentHospitalActivity.class, binder.activity.bundle, 1000);
            }
        }
    }

    static class GastroscopyCancelClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final Object item;
        final InquiryRecordBean bean;

        GastroscopyCancelClick(OrderRowInjector binder, Object item, InquiryRecordBean bean) {
            this.binder = binder;
            this.item = item;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Gastroscopy cancels use the non-cancellable audit dialog, not the NormalDialog
            // confirmation.
            Observable<BaseBean> request = this.binder.activity.api.cancelGastroscopy(bean.getGastroscopyId());
            this.binder.activity.showAuditDialog(
                    this.binder.activity.records.indexOf(item),
                    request
            );
        }

    }

    static class GastroscopyOpenClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final InquiryRecordBean bean;


        GastroscopyOpenClick(OrderRowInjector binder, InquiryRecordBean bean) {
            this.binder = binder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Which screen opens is decided by GastroNavigator from the record, using the
            // activity's shared bundle.
            GastroNavigator.navigateFromRecord(
                    binder.activity,
                    binder.activity.getResources(),
                    binder.activity.bundle,
                    bean
            );
        }
    }

    static class DrawableIdImageGetter implements Html.ImageGetter {
        final OrderRowInjector binder;

        DrawableIdImageGetter(OrderRowInjector binder) {
            this.binder = binder;
        }

        @Override
        public Drawable getDrawable(String source) {
            // source is the decimal resource id written into the img tag by OrderRowInjector.
            int id = Integer.parseInt(source);
            Drawable d = binder.activity.getResources().getDrawable(id);
            // An ImageSpan draws a drawable within its bounds, so without setting its intrinsic
            // size here the icon would not show.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    }

    static class FamousDoctorClick implements View.OnClickListener {
        final OrderRowInjector binder;
        final int status;
        final InquiryRecordBean bean;


        FamousDoctorClick(OrderRowInjector binder, int status, InquiryRecordBean bean) {
            this.binder = binder;
            this.status = status;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Statuses 10 and 30 open the payment screen with the unit price and record id; 20,
            // 40, 50, 90 and 100 open the detail screen with the whole record; any other status
            // ignores the tap.
            switch (status) {
                case 10:
                case 30:
                    binder.activity.bundle.putString("FROM", "约名医");
                    binder.activity.bundle.putString("money", bean.getUnitPrice());
                    binder.activity.bundle.putString("recordId", bean.getId());
                    IntentUtils.startActivity(binder.activity, OnlinePayActivity.class, binder.activity.bundle);
                    break;
                case 20:
                case 40:
                case 50:
                case 90:
                case 100:
                    binder.activity.bundle.putSerializable("recordBean", bean);
                    // Empty strings overwrite any id or recordId that an earlier click left in the
                    // shared bundle.
                    binder.activity.bundle.putString("id", "");
                    binder.activity.bundle.putString("recordId", "");
                    IntentUtils.startActivity(binder.activity, MyOrderDetail2Activity.class, binder.activity.bundle);
                    break;
                default:
                    break;
            }
        }
    }
}
