/*
 * Lists the patient's case records page by page from listRecords, using the stored patientAppId.
 * Pull to refresh and onResume reset pageIndex to 1 and clear records before loading. Load-more
 * asks for the current pageIndex, which loadRecords advances only after a non-empty page. Every
 * response ends in finishLoading, which stops both refresh indicators and switches msv between its
 * empty and content states. Tapping a row opens its report if the url passes a length check, and a
 * dialog asks for personal info while no idcardNo is stored.
 */
package com.obletia.digestionpatient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.RecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.RoundImageView;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的病历页面
 */
public class MyCaseRecordsActivity
        extends BaseActivity
{
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.btn_sub_cases_for_app)
    View btnSubCasesForApp;
    private Bundle extras = new Bundle();

    private SlimAdapter adapter;
    /**
     * Null until showUserInfoDialog runs; kept so onResume can dismiss the prompt once an idcardNo
     * has been stored.
     */
    private com.flyco.dialog.widget.base.BaseDialog userInfoDialog;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_my_case_records;
    }

    @BindView(R.id.tv_inspect_department)
    TextView tv_inspect_department;
    private List<RecordBean> records = new ArrayList<>();
    //页数
    private int pageIndex = 1;
    private int pageSize = 1;
    //是否正在加载中
    private boolean loading = false;

    /**
     * 接口服务
     */
    private ApiService apiService;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitleAndRightIcon(getResources().getString(R.string.str_wo_de_bing_li), R.drawable.btn_me_add_02);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());

        // Each row shows the check type and time, the hospital name and icon, the office, the
        // doctor and the patient info, all taken from one RecordBean.
        adapter = SlimAdapter.create().register(R.layout.item_report_order, new SlimInjector<RecordBean>() {
            @Override
            public void onInject(RecordBean item, IViewInjector holder) {
                TextView tv_check_time = (TextView) holder.findViewById(R.id.tv_create_date);//检查时间
                TextView tv_hospital_name = (TextView) holder.findViewById(R.id.tv_hospital_name);//医院名称
                TextView tv_inspect_department = (TextView) holder.findViewById(R.id.tv_office_name);//检查科室
                TextView tv_diagnose_department = (TextView) holder.findViewById(R.id.tv_send_office_name);//诊断科室
                TextView tv_inspect_doctor = (TextView) holder.findViewById(R.id.tv_doctor_send);//检查医生
                TextView tv_info = (TextView) holder.findViewById(R.id.tv_patient_info);//病人信息
                SuperTextView superTextView = (SuperTextView) holder.findViewById(R.id.tv_item_type_time);

                // The raw type is shown first; an empty type or the literal string "null" is
                // replaced below by a fixed label.
                superTextView.setLeftString(item.getType());
                String types = item.getType();
                if (!TextUtils.isEmpty(types) && !TextUtils.equals(types, "null"))
                {
                    //无痛胃肠镜，无痛胃镜，普通胃肠镜，普通胃镜，胶囊胃肠镜，
                    //超声胃肠镜
                    if (types.equals(getResources().getString(R.string.str_wu_tong_chang_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_eb6877));
                    } else if (types.equals(getResources().getString(R.string.str_wu_tong_wei_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_2bceb9));
                    } else if (types.equals(getResources().getString(R.string.str_pu_tong_chang_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_ff8b11));
                    } else if (types.equals(getResources().getString(R.string.str_pu_tong_wei_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_386be1));
                    } else if (types.equals(getResources().getString(R.string.str_jiao_nang_nei_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_32b16c));
                    } else if (types.equals(getResources().getString(R.string.str_chao_sheng_nei_jing)))
                    {
                        superTextView.setLeftTextColor(getResources().getColor(R.color.color_41a0cc));
                    }
                } else
                {
                    superTextView.setLeftString("胃肠镜");
                }
                superTextView.setRightString("检查时间：" + item.getCheckTime());
                tv_hospital_name.setText(item.getHospitalName());//医院名称
                ImageLoader.load(activity, item.getHospitalImg(), (RoundImageView)holder.findViewById(R.id.iv_hospital_img));//医院图标

                tv_inspect_department.setText(item.getOfficeName());//检查科室
                tv_diagnose_department.setText(item.getOfficeName());//诊断科室
                tv_inspect_doctor.setText(item.getDoctorSend());//检查医生
                // The format resource receives name, sex and age in that order, and the result is
                // parsed as HTML so that tags in the resource are rendered rather than shown as
                // text.
                tv_info.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_records_patient_info),
                        item.getName(), item.getSex(), item.getAge())));//病人信息
                // Clicking a row passes its report url on; openReport decides whether it is
                // usable.
                holder.clicked(R.id.ll_item_case_records, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openReport(item.getReportUrl());
                    }
                });
            }
        }).attachTo(rv).updateData(records);
        // Both callbacks go through loadRecords and differ only in whether the page number and the
        // list are reset first.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing records and pushing the empty list before loading makes the old rows
                // disappear at once; the page-1 response then fills them again.
                pageIndex = 1;
                records.clear();
                adapter.updateData(records);
                loadRecords();

            }
        });
        // Returning true consumes the touch and blocks new pull gestures while loading is true;
        // otherwise the event is left to srl.
        srl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //加载中时拦截触摸事件
                if (loading) {
                    return loading;
                }
                return false;
            }
        });
        // autoRefresh starts a refresh, which reaches onRefresh above and so loads page 1.
        srl.autoRefresh();
        // The add icon is hidden; its handler starts AddCaseRecordActivity with request code 444,
        // which onActivityResult answers with a refresh.
        navRightView.setVisibility(View.GONE);
        navRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                IntentUtils.startActivityForResult(MyCaseRecordsActivity.this, AddCaseRecordActivity.class,444);
            }
        });
    }

    /**
     * Requests the page at pageIndex. Either outcome ends in finishLoading, so srl and msv are
     * updated after every request, failed or not.
     */
    private void loadRecords()
    {
        // The requested page is captured because onRefresh or onResume can reset pageIndex while
        // this request is still in flight, so the response is judged by the page it asked for, not
        // the current value.
        final int requested = pageIndex;
        ApiClient.createRetrofit().create(ApiService.class)
                .listRecords(SpUtils.getString(this, "patientAppId"), "" + pageIndex)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<RecordBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        loading = false;
                        // A non-empty page 1 replaces records, a later page is added below them,
                        // and either advances pageIndex; e.g. page 1 with 5 records leaves 5 rows
                        // and pageIndex 2. An empty page leaves both unchanged.
                        if (((List<RecordBean>)data).size() > 0)
                        {
                            if (requested == 1)
                                records.clear();
                            records.addAll((List<RecordBean>)data);
                            adapter.updateData(records);
                            pageIndex = requested + 1;
                        }
                        tv_inspect_department.setText(records.toString());
                        Log.e("ss","onSuccess: " + records.toString());
                        finishLoading();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failure leaves records and pageIndex unchanged, so the next load-more
                        // asks for the same page again.
                        finishLoading();
                    }
                });
    }

    /**
     * 刷新和加载操作
     */
    private void finishLoading()
    {
        // Both finish calls are made whichever action started the load, so one helper serves
        // refresh and load-more alike.
        srl.finishRefresh();
        srl.finishLoadMore();
        // Zero records after a response, for example a failed or empty first page after a refresh
        // cleared the list, shows the empty state.
        if (records.size() == 0)
        {
            msv.showEmpty();
        } else
        {
            msv.showContent();
        }
    }

    @Override
    protected void initData() {
        btnSubCasesForApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });
        // The prompt is offered only when SpUtils holds no idcardNo, empty or missing.
        if (TextUtils.isEmpty(SpUtils.getString(activity, "idcardNo")))
        {
            showUserInfoDialog((Context)activity);
        }
    }

    /**
     * 接收新增我的病历回传数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 444 refreshes the list; every other result or
        // request code falls through without effect.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                switch (requestCode)
                {
                    case 444:
                        srl.autoRefresh();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume resets to page 1 and calls loadRecords directly, without going through srl's
        // refresh callbacks.
        records.clear();
        adapter.updateData(records);
        pageIndex = 1;
        loadRecords();
        // Once an idcardNo is stored, the open prompt is closed here; the dialog's confirm button
        // does not close it itself.
        if (!TextUtils.isEmpty(SpUtils.getString(activity, "idcardNo")) && userInfoDialog != null)
        {
            userInfoDialog.dismiss();//消失
        }
    }


    /**
     * 打开报告详情网页
     */
    private void openReport(String reportUrl)
    {
        try
        {
            // The url must be non-null and longer than ten characters; anything shorter, the empty
            // string included, shows the null-report toast instead.
            if (reportUrl != null && reportUrl.length() > 10)
            {
                try
                {
                    // WebActivity receives the title and url, collect and share turned on, and
                    // empty strings for imageUrl, articleId, content and isCollected.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.consult_online_report_title));
                    bundle.putBoolean("collect", true);
                    bundle.putBoolean("share", true);
                    bundle.putString("imageUrl", "");
                    bundle.putString("url", reportUrl);
                    bundle.putString("articleId", "");
                    bundle.putString("content", "");
                    bundle.putString("isCollected", "");
                    bundle.putString("printHint", "printHint");
                    bundle.putString("UApp", "我的病历");
                    IntentUtils.startActivity((Context) activity, WebActivity.class, bundle);

                } catch (Exception e)
                {
                    // If starting WebActivity throws, the network hint toast is shown and the
                    // stack trace is printed.
                    ToastUtils.show3(this, getString(R.string.consult_online_report_network_hint));
                    e.printStackTrace();
                }
            } else
            {
                ToastUtils.show3(this, getString(R.string.consult_online_report_null_hint));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 完善个人信息弹出对话框
     */
    public void showUserInfoDialog(final Context context)
    {
        // Each call builds a new dialog and replaces the stored reference, so onResume can close
        // only the latest one.
        userInfoDialog = new com.flyco.dialog.widget.base.BaseDialog(context, true)
        {
            @Override
            public View onCreateView()
            {
                // Width is scaled to 0.75, and both the back key and a touch outside close the
                // dialog.
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(true);//点击空白消失
                View inflate = View.inflate(context, R.layout.dialog_userinfo_layout, null);

                return inflate;
            }

            @Override
            public void setUiBeforShow()
            {
                // The buttons are looked up here, after onCreateView has supplied the view, and
                // are wired before the dialog shows.
                TextView tv_confirm = findViewById(R.id.tv_confirm);
                TextView tv_cancel = findViewById(R.id.tv_cancel);

                tv_confirm.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Bundle bundle = new Bundle();
                        // comeFrom is passed with a fixed value; the dialog stays open behind
                        // PersonalInfoActivity until onResume dismisses it.
                        bundle.putString("comeFrom", "主账号");
                        IntentUtils.startActivity((Context)mContext, PersonalInfoActivity.class, bundle);
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dismiss();
                    }
                });
            }
        };
        userInfoDialog.show();
    }
}
