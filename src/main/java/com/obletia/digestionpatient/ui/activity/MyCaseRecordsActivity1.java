/*
 * Shows the patient's case records in a paged pull-to-refresh list, and lets the user pick a
 * hospital office from a dialog to request a medical record. initNavViews fetches case pages into
 * the shared caseRecords list. page advances only after a non-empty page, and listGeneration drops
 * replies from page-1 loads that a newer one has replaced. refreshListState then ends the
 * animations and picks the empty or content view. The dialog built by initToolbar pages offices
 * through loadOffices into offices and officePageNo, with refreshDialogState settling it. Row
 * buttons open a report web page, after markReportViewed, or the case detail screen.
 */
package com.obletia.digestionpatient.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CaseRecordBean;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the case list and the office picker dialog; the fields annotated with BindView are
 * assigned by MyCaseRecordsActivity1_ViewBinding.
 */
public class MyCaseRecordsActivity1 extends BaseActivity {

    @BindView(R.id.btn_sub_cases_for_app)
    View btnSubCasesForApp;
    /**
     * Attached to rv in initData over caseRecords, and given updateData after each non-empty page
     * arrives.
     */
    private SlimAdapter caseAdapter;
    @BindView(R.id.tv_inspect_department)
    TextView tv_inspect_department;
    /**
     * Created once in initData and reused each time initToolbar opens the picker, so its content
     * view is replaced at every opening.
     */
    private AlertDialog hospitalDialog;
    /**
     * Set by initToolbar from the dialog layout and null until the dialog is first built, which is
     * why refreshDialogState checks it.
     */
    private MultipleStatusView dialogStatusView;
    private SmartRefreshLayout dialogRefreshLayout;
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    /**
     * Reused for every detail click; the "CaseRecordBean" entry is overwritten with the clicked
     * record each time.
     */
    private Bundle detailBundle = new Bundle();
    private List<CaseRecordBean> caseRecords = new ArrayList<>();
    /**
     * Next case page to request, starting at 1; every full reload resets it to 1, and it advances
     * only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Office dialog paging: reset to 1 on dialog refresh, advanced after a non-empty page only
     * while officeAdapter exists.
     */
    private int officePageNo = 1;
    /**
     * True while a reload started by syncCaseReports waits; the refresh layout's touch listener
     * returns it so touches are consumed, and a current success clears it.
     */
    private boolean touchBlocked = false;
    /**
     * Bumped by each page-1 load, and a reply whose captured value no longer matches is dropped.
     * Example: two page-1 loads start as generations 1 and 2; the reply for 1 arrives last and is
     * ignored, so rows are not added twice.
     */
    private int listGeneration = 0;
    private ApiService officeApi;
    /**
     * Shared by every dialog opening; only the dialog's refresh clears it, so load-more pages
     * append to it.
     */
    private List<OfficeBean> offices = new ArrayList<>();
    /**
     * Null until the picker dialog is first built; loadOffices takes a different branch while it
     * is null.
     */
    private SlimAdapter officeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_case_records;
    }

    @Override
    protected void initData(Bundle bundle) {
        setNavTitleAndRightIcon(getResources().getString(R.string.str_wo_de_bing_li), R.drawable.btn_me_add_02);
        this.hospitalDialog = new AlertDialog.Builder(activity).create();
        this.rv.setLayoutManager(new LinearLayoutManager(this));
        this.rv.setItemAnimator(new DefaultItemAnimator());
        // Each row binds one CaseRecordBean; its icon and text color are chosen by comparing type
        // with localized string resources.
        this.caseAdapter = SlimAdapter.create().register(R.layout.item_case_records, new SlimInjector<CaseRecordBean>() {
            @Override
            public void onInject(final CaseRecordBean record, IViewInjector holder) {
                TextView view = (TextView) holder.findViewById(R.id.tv_item_case);
                ImageView view1 = (ImageView) holder.findViewById(R.id.iv_item_stomach);
                String type = record.getType();
                // An empty type or the literal text "null" falls back to a generic label. A type
                // matching none of the six resources keeps its text but leaves the icon and color
                // as the row view already had them.
                if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "null")) {
                    view.setText(record.getType());
                    if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_wu_tong_chang_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_intestinal));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_eb6877));
                    } else if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_wu_tong_wei_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_stomach));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_2bceb9));
                    } else if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_pu_tong_chang_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_intestinal_03));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_ff8b11));
                    } else if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_pu_tong_wei_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_stomach_03));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_386be1));
                    } else if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_jiao_nang_nei_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_capsule));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_32b16c));
                    } else if (type.equals(MyCaseRecordsActivity1.this.getResources().getString(R.string.str_chao_sheng_nei_jing))) {
                        view1.setImageDrawable(MyCaseRecordsActivity1.this.getResources().getDrawable(R.drawable.icon_order_stomach_02));
                        view.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_41a0cc));
                    }
                } else {
                    view.setText("胃肠镜");
                }
                TextView view2 = (TextView) holder.findViewById(R.id.tv_create_date);
                TextView view3 = (TextView) holder.findViewById(R.id.tv_hospital_name);
                TextView view4 = (TextView) holder.findViewById(R.id.tv_sort_no);
                TextView view5 = (TextView) holder.findViewById(R.id.tv_inspect_department);
                // sortNo is shown as the viewed count; an empty value or "null" displays 0.
                if (!TextUtils.isEmpty(record.getSortNo()) && !record.getSortNo().equals("null")) {
                    view4.setText("已查看 " + record.getSortNo() + "次");
                } else {
                    view4.setText("已查看 0次");
                }
                view5.setText(record.getHospital());
                TextView view6 = (TextView) holder.findViewById(R.id.tv_patient_name);
                View view7 = holder.findViewById(R.id.btnReportLv);
                View view8 = (Button) holder.findViewById(R.id.checkReportBtn);
                // The detail button row is hidden when the record already has images, and shown
                // when the image list is null or empty.
                if (record.getImage() != null && record.getImage().size() != 0) {
                    view7.setVisibility(8);
                } else {
                    view7.setVisibility(View.VISIBLE);
                }
                view8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-empty report URL proceeds; the view is sent to the server and
                        // the page opens without waiting for that request.
                        if (!TextUtils.isEmpty(record.getGastroscopyReportUrl())) {
                            MyCaseRecordsActivity1.this.markReportViewed(record.getId());
                            MyCaseRecordsActivity1.this.updateNavTitle(record.getGastroscopyReportUrl());
                        } else {
                            Toast.makeText(MyCaseRecordsActivity1.this.activity, R.string.str_no_report_hint, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                String s = "<img src='2130837879'>检查时间:" + record.getActualCheckTime();
                view2.setTextColor(MyCaseRecordsActivity1.this.getResources().getColor(R.color.color_2bceb9));
                view2.setText(record.getActualCheckTime());
                view3.setText(record.getHospitalName());
                view6.setText(record.getPatientName());
                // Opens CaseDetailActivity with the whole record serialized under
                // "CaseRecordBean".
                holder.clicked(R.id.btnReportLv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyCaseRecordsActivity1.this.detailBundle.putSerializable("CaseRecordBean", record);
                        IntentUtils.startActivity(MyCaseRecordsActivity1.this, CaseDetailActivity.class, MyCaseRecordsActivity1.this.detailBundle);
                    }
                });
            }
        }).attachTo(new RecyclerView[]{this.rv}).updateData(this.caseRecords);
        // Load-more fetches the current page and appends it; refresh first resets page and clears
        // the list, so page 1 replaces the old rows.
        this.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MyCaseRecordsActivity1.this.initNavViews();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyCaseRecordsActivity1.this.page = 1;
                MyCaseRecordsActivity1.this.caseRecords.clear();
                MyCaseRecordsActivity1.this.initNavViews();
            }
        });
        // Swallows touches on the list while a synced reload is pending
        this.srl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MyCaseRecordsActivity1.this.touchBlocked;
            }
        });
        // Fires onRefresh above, which starts a page-1 load.
        this.srl.autoRefresh();
        this.navRightView.setVisibility(View.GONE);
        // The add button is hidden, but its click starts AddCaseRecordActivity with request code
        // 444, which onActivityResult checks.
        this.navRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivityForResult(MyCaseRecordsActivity1.this, AddCaseRecordActivity.class, 444);
            }
        });
    }

    /**
     * Treats articleId as the page url and opens it in WebActivity with collect, share and print
     * hints. A value of 10 characters or fewer shows the null-report hint instead, and a failure
     * while starting the page shows the network hint.
     */
    private void updateNavTitle(String articleId) {
        try {
            if (articleId != null && articleId.length() > 10) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.consult_online_report_title));
                    bundle.putBoolean("collect", true);
                    bundle.putBoolean("share", true);
                    bundle.putString("imageUrl", "");
                    bundle.putString("url", articleId);
                    bundle.putString("articleId", "");
                    bundle.putString("content", "");
                    bundle.putString("isCollected", "");
                    bundle.putString("printHint", "printHint");
                    bundle.putString("UApp", "我的病历");
                    IntentUtils.startActivity(this.activity, WebActivity.class, bundle);
                } catch (Exception e2) {
                    ToastUtils.show3(this, getString(R.string.consult_online_report_network_hint));
                    e2.printStackTrace();
                }
            } else {
                ToastUtils.show3(this, getString(R.string.consult_online_report_null_hint));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url in WebActivity under gastro_detail_title with sharing on; unlike updateNavTitle,
     * it does not check the url first.
     */
    private void openGastroDetail(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.gastro_detail_title));
        bundle.putBoolean("share", true);
        bundle.putString("url", url);
        IntentUtils.startActivity(this.activity, WebActivity.class, bundle);
    }

    /**
     * Fetches one page of case records for the stored patientAppId and appends it to caseRecords;
     * callers that want a full reload reset page and clear the list first.
     */
    private void initNavViews() {
        // Only page-1 loads start a new generation, so a load-more reply that lands after a reload
        // began is dropped as well.
        if (this.page == 1) {
            ++this.listGeneration;
        }
        final int generation = this.listGeneration;
        ApiClient.getInstance().create(ApiService.class).listCaseRecords(SpUtils.getString(this, "patientAppId"), this.page + "").compose(RxSchedulers.ioToMain()).as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean<List<CaseRecordBean>>>() {
            @Override
            protected void onSuccess(Object result) {
                // Stale replies return before touching touchBlocked, the list or the views.
                if (generation != MyCaseRecordsActivity1.this.listGeneration) {
                    return;
                }
                MyCaseRecordsActivity1.this.touchBlocked = false;
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (((List) result).size() > 0) {
                    MyCaseRecordsActivity1.this.caseRecords.addAll((List) result);
                    MyCaseRecordsActivity1.this.caseAdapter.updateData(MyCaseRecordsActivity1.this.caseRecords);
                    ++MyCaseRecordsActivity1.this.page;
                }
                MyCaseRecordsActivity1.this.tv_inspect_department.setText(MyCaseRecordsActivity1.this.caseRecords.toString());
                Log.e("ss", "onSuccess: " + MyCaseRecordsActivity1.this.caseRecords.toString());
                MyCaseRecordsActivity1.this.refreshListState();
            }

            @Override
            protected void onError(String errorMsg) {
                // The error path has no generation check and only settles the refresh views.
                MyCaseRecordsActivity1.this.refreshListState();
            }
        });
    }

    /**
     * Ends both animations because the callback does not know which gesture started the load; an
     * empty list shows the empty state.
     */
    private void refreshListState() {
        this.srl.finishRefresh();
        this.srl.finishLoadMore();
        if (this.caseRecords.size() == 0) {
            this.msv.showEmpty();
        } else {
            this.msv.showContent();
        }

    }

    @Override
    protected void initViews() {
        // Opens the hospital office picker dialog.
        this.btnSubCasesForApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCaseRecordsActivity1.this.initToolbar();
            }
        });
    }

    /**
     * Requests one page of offices with blank filters, except pageNo and a fixed type, and appends
     * the reply to offices.
     */
    private void loadOffices() {
        this.officeApi = ApiClient.getInstance().create(ApiService.class);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("province", "");
            params.put("city", "");
            params.put("hospitalId", "");
            params.put("keywords", "");
            params.put("pageNo", this.officePageNo);
            params.put("officeId", "");
            params.put("order", "");
            params.put("type", "2");
            this.officeApi.listOffices(params).compose(RxSchedulers.ioToMain()).as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean<List<OfficeBean>>>() {
                @Override
                protected void onSuccess(Object result) {
                    try {
                        // The reply is appended before the size check, so an empty page adds
                        // nothing and officePageNo stays put.
                        MyCaseRecordsActivity1.this.offices.addAll((List) result);
                        if (((List) result).size() > 0) {
                            if (MyCaseRecordsActivity1.this.officeAdapter != null) {
                                MyCaseRecordsActivity1.this.officeAdapter.updateData(MyCaseRecordsActivity1.this.offices);
                                ++MyCaseRecordsActivity1.this.officePageNo;
                            } else {
                                if (MyCaseRecordsActivity1.this.offices.size() != 0 && MyCaseRecordsActivity1.this.offices != null) {
                                    String idCardNo = SpUtils.getString(MyCaseRecordsActivity1.this.activity, "idcardNo");
                                    ApiClient.getInstance().create(ApiService.class).getMedicalRecord(idCardNo, ((OfficeBean) MyCaseRecordsActivity1.this.offices.get(0)).getOfficeId()).enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            Toast.makeText(MyCaseRecordsActivity1.this.activity, "请手动同步检查报告或病历", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                        // Runs after empty pages as well, so the dialog's refresh and load-more
                        // animations end.
                        MyCaseRecordsActivity1.this.refreshDialogState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    MyCaseRecordsActivity1.this.refreshDialogState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the list reloads only when the add screen, opened with code
        // 444, reports success.
        if (resultCode == -1 && requestCode == 444) {
            this.srl.autoRefresh();
        }
    }


    /**
     * Builds and shows the office picker. It inflates a fresh layout, attaches a new officeAdapter
     * over the shared offices list, wires paging, then auto-refreshes to load the first page.
     */
    protected void initToolbar() {
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.activity_hospital_list_dialog, null);
            TextView view1 = (TextView) layout.findViewById(R.id.free_consult_title);
            ((ImageView) layout.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCaseRecordsActivity1.this.hospitalDialog.dismiss();
                }
            });
            view1.setText("请选择您所就诊的医院");
            RecyclerView view = (RecyclerView) layout.findViewById(R.id.rv_common_list);
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setItemAnimator(new DefaultItemAnimator());
            this.dialogStatusView = (MultipleStatusView) layout.findViewById(R.id.msv_common_list);
            this.dialogRefreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.srl_common_list);
            // Rows show hospital, office name, work time and description, and the doctor-only
            // fields are hidden.
            this.officeAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<OfficeBean>() {
                @Override
                public void onInject(final OfficeBean office, IViewInjector holder) {
                    holder.text(R.id.tv_item_doctor_name, office.getHospitalName()).gone(R.id.tv_item_doctor_job).text(R.id.tv_item_doctor_department, office.getOfficeName()).text(R.id.tv_item_doctor_time, "工作时间：" + office.getWorkTime()).text(R.id.tv_item_doctor_expert, "科室简介：" + office.getDesc());
                    holder.gone(R.id.ll_item_doctor_rating);
                    holder.gone(R.id.tv_item_doctor_num);
                    ImageView view1 = (ImageView) holder.findViewById(R.id.iv_item_doctor);
                    ImageLoader.loadImage(MyCaseRecordsActivity1.this, office.getHospitalPhoto(), view1);
                    holder.clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picking an office closes the dialog and requests that office's
                            // medical record under the stored ID number. A success is ignored, and
                            // a failure asks the user to check the ID number or hospital.
                            MyCaseRecordsActivity1.this.hospitalDialog.dismiss();
                            try {
                                String idCardNo = SpUtils.getString(MyCaseRecordsActivity1.this.activity, "idcardNo");
                                ApiClient.getInstance().create(ApiService.class).getMedicalRecord(idCardNo, office.getOfficeId()).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        Toast.makeText(MyCaseRecordsActivity1.this.activity, "请确认您的身份证号是否正确或者是否是当前医院就诊", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
                }
            }).attachTo(new RecyclerView[]{view}).updateData(this.offices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try, so a failure while building the list still attempts to wire paging and
        // show the dialog.
        try {
            this.dialogRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    MyCaseRecordsActivity1.this.loadOffices();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh restarts at page 1 with an empty list, so reopening the dialog does
                    // not append duplicates.
                    MyCaseRecordsActivity1.this.officePageNo = 1;
                    MyCaseRecordsActivity1.this.offices.clear();
                    MyCaseRecordsActivity1.this.loadOffices();
                }
            });
            this.dialogRefreshLayout.autoRefresh();
            // show() comes first because showing the AlertDialog installs its own layout; setting
            // the content afterwards replaces it, and the transparent ColorDrawable lets the
            // custom layout's own background show.
            this.hospitalDialog.show();
            Window window = this.hospitalDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setContentView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors refreshListState for the dialog; the null checks cover office replies that arrive
     * before initToolbar has set the dialog views.
     */
    private void refreshDialogState() {
        try {
            if (this.dialogRefreshLayout != null) {
                this.dialogRefreshLayout.finishRefresh();
                this.dialogRefreshLayout.finishLoadMore();
            }
            if (this.offices.size() == 0) {
                if (this.dialogStatusView != null) {
                    this.dialogStatusView.showEmpty();
                }
            } else {
                if (this.dialogStatusView != null) {
                    this.dialogStatusView.showContent();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to sync records for the stored ID number. On a reply with a body, it blocks
     * touches on the list and reloads from page 1; a failure is ignored.
     */
    private void syncCaseReports() {
        String idCardNo = SpUtils.getString(this.activity, "idcardNo");
        ApiClient.getInstance().create(ApiService.class).automaticSynchronizeMedicalRecord(idCardNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // The body is read and logged only; its content does not change the
                        // reload.
                        String staStr = response.body().string();
                        Log.e("staStr", "staStr: " + staStr);
                        MyCaseRecordsActivity1.this.touchBlocked = true;
                        MyCaseRecordsActivity1.this.page = 1;
                        MyCaseRecordsActivity1.this.caseRecords.clear();
                        MyCaseRecordsActivity1.this.initNavViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Sends updateReportSortNo for the report before its page opens; the reply and any failure are
     * ignored.
     */
    private void markReportViewed(String reportId) {
        ApiClient.getInstance().create(ApiService.class).updateReportSortNo(reportId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Every resume discards the list and reloads page 1, so returning from a detail or web page
     * shows fresh viewed counts; the generation check drops any page-1 reply this load replaces.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.caseRecords.clear();
        this.page = 1;
        initNavViews();
    }
}
