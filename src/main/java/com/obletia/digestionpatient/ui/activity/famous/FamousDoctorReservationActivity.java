/*
 * Shows one famous doctor's reservation card followed by a paged list of patients in that doctor's
 * group, inside a pull-to-refresh list. The doctor comes from the static selectedFamousDoctor
 * field of ReservationInquiryActivity. When it is null, nothing beyond the title and share icon is
 * set up. items holds the doctor bean at index 0 and patient beans after it, and SlimAdapter picks
 * each row layout by the element's class. Refresh and load-more both go through loadPatients,
 * which appends the next page and advances pageNum. A stored paySuccess flag hides the booking
 * button after a payment and triggers a timed message.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.FamousDoctorDetailBean;
import com.obletia.digestionpatient.bean.GroupPatientDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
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

public class FamousDoctorReservationActivity extends BaseActivity {
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    private SlimAdapter adapter;
    /**
     * Mixed list whose index 0 is the doctor bean, followed by GroupPatientDetailBean rows
     * appended page by page; the patient injector's header check depends on this order.
     */
    private List<Object> items = new ArrayList<Object>();

    private Context context;
    /**
     * Id of the selected doctor record, used as the key for the patient list request; stays empty
     * when no doctor was selected.
     */
    private String recordId = "";
    /**
     * Reused across clicks on the booking button, so each click overwrites the same three keys.
     */
    private Bundle bundle = new Bundle();
    private FamousDoctorDetailBean famousDoctorDetail;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh and advances only after a
     * non-empty page, so an empty response makes the next load-more ask for the same page again.
     */
    private int pageNum = 1;
    /**
     * Read once in initData; the card injector clears the stored preference but not this field, so
     * any later re-bind of the card in this activity still hides the button.
     */
    private boolean paySuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.list_refresh_loadmore_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setNavTitle(getResources().getString(R.string.str_kan_ming_yi));
        //支付成功后刷新页面悬浮提示用的
        paySuccess = SpUtils.getBoolean(this, "paySuccessAndRefresh");
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setImageResource(R.drawable.btn_home_share);

        // Static hand-off from the previous screen rather than an intent extra; if it is null, no
        // adapter or refresh listener is created and adapter stays null.
        famousDoctorDetail = ReservationInquiryActivity.selectedFamousDoctor;
        if (famousDoctorDetail != null) {
            recordId = famousDoctorDetail.getId();
            items.add(famousDoctorDetail);

            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setItemAnimator(new DefaultItemAnimator());
            adapter = SlimAdapter.create().register(R.layout.activity_famous_doctor_reservation, new SlimInjector<FamousDoctorDetailBean>() {
                @Override
                public void onInject(final FamousDoctorDetailBean bean, IViewInjector holder) {
                    // The end date is read from the field rather than from bean, which is the same
                    // object since the field is the only doctor bean placed in items. The first
                    // five characters are dropped, so a 10-character value keeps its last 5.
                    String vto = famousDoctorDetail.getVisitDateTo();
                    if (!TextUtils.isEmpty(vto)) {
                        vto = famousDoctorDetail.getVisitDateTo().substring(5,
                                famousDoctorDetail.getVisitDateTo().length());
                    }
                    String diseased1 = bean.getGroupDesc();
                    String MPNum = bean.getMaxPatientNum();
                    // The notice template takes three arguments: the group description, then the
                    // maximum patient count twice; the result is rendered as HTML in tv_fda_tips.
                    String str = String.format(getResources().getString(R.string.str_yue_ming_yi_xu_zhi),
                            diseased1, MPNum, MPNum);
                    holder.text(R.id.tv_fda_name, bean.getFamousDoctor().getName())
                            .text(R.id.tv_fda_job, "坐诊地点: " + bean.getVisitPlace())
                            .text(R.id.tv_fda_department, "坐诊医院: " + bean.getVisitHospital())
                            .text(R.id.tv_fda_expert, String.format(getResources().getString(R.string.str_shan_chang), bean.getDoctorDesc()))
                            .text(R.id.tv_fda_time, "就诊时间: " + bean.getVisitDateFrom() + "~" + vto)
                            .text(R.id.tv_fda_tips, Html.fromHtml(str))
                            .text(R.id.tv_fda_price, "¥" + bean.getUnitPrice())
                            .clicked(R.id.btn_fda, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The payment screen receives the price, the record id and a
                                    // source tag.
                                    bundle.putString("money", bean.getUnitPrice());
                                    bundle.putString("recordId", bean.getId());
                                    bundle.putString("FROM", "约名医");
                                    IntentUtils.startActivity(context, OnlinePayActivity.class, bundle);
                                }
                            })
                            .clicked(R.id.tv_fda_more, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.openMore();
                                }
                            });
                    //显示头像
                    ImageLoader.loadAvatar(context, bean.getFamousDoctor().getAvatar(), (ImageView) holder.findViewById(R.id.iv_fda));
                    //根据支付成功的跳转进行相应的ItemView的改动
                    if (paySuccess) {
                        // After a payment the button is hidden and the stored flag is reset, so
                        // the next visit to this screen shows the button again.
                        holder.gone(R.id.btn_fda);
                        SpUtils.putBoolean(FamousDoctorReservationActivity.this, "paySuccessAndRefresh", false);
                    } else {
                        holder.visible(R.id.btn_fda)
                                .text(R.id.btn_fda, String.format(getResources().getString(R.string.str_wo_yao_yue), bean.getUnitPrice()));
                    }
                }
            }).register(R.layout.item_friend, new SlimInjector<GroupPatientDetailBean>() {
                @Override
                public void onInject(final GroupPatientDetailBean bean, IViewInjector holder) {
                    //列表第0项为名医详情，第1项为第一位好友
                    if (items.indexOf(bean) == 1) {
                        holder.visible(R.id.tv_item_friend_type);
                    } else {
                        holder.gone(R.id.tv_item_friend_type);
                    }
                    holder.text(R.id.tv_item_friend_name, bean.getPatientUser().getName())
                            .text(R.id.tv_item_friend_time, String.format(getResources().getString(R.string.str_kai_tuan_shi_jian),
                                    bean.getCreateDate()));
                    //显示好友头像
                    ImageLoader.loadAvatar(context, bean.getPatientUser().getAvatar(), (ImageView) holder.findViewById(R.id.iv_item_friend));
                }
            }).attachTo(rv).updateData(items);

            //下拉刷新与上拉加载更多
            srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadPatients();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh restarts from page 1 and rebuilds the list with only the doctor card
                    // before requesting, so old patient rows disappear at once.
                    pageNum = 1;
                    items.clear();
                    items.add(famousDoctorDetail);
                    adapter.updateData(items);
                    loadPatients();
                }
            });
            // Fires onRefresh, which performs the first patient load.
            srl.autoRefresh();
        }
    }

    /**
     * Requests page pageNum of the group's patients for recordId; the subscription ends when the
     * activity is destroyed, via bindUntilDestroy.
     */
    private void loadPatients() {
        ApiService api = ApiClient.createRetrofit().create(ApiService.class);
        api.listGroupPatients(recordId, pageNum)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<GroupPatientDetailBean>>>() {
                    @Override
                    protected void onSuccess(Object retObj) {
                        // Appends rows and advances pageNum only for a non-empty page. For
                        // example, pages 1 and 2 with 10 rows each leave pageNum at 3 and items
                        // holding 21 entries.
                        if (((List<GroupPatientDetailBean>) retObj).size() > 0) {
                            pageNum++;
                            items.addAll((List<GroupPatientDetailBean>) retObj);
                            adapter.updateData(items);
                        }
                        // Both finish calls run no matter which gesture started the request, so
                        // the indicator stops on a full page, an empty page and a failure alike.
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }

                    @Override
                    protected void onFailure(String text) {
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.iv_nav_right})
    public void onViewClicked(View view) {
        //分享按钮点击暂未处理
        view.getId();
    }

    @Override
    protected void initViews() {
        // Shown only when initData found the stored flag set.
        if (paySuccess) {
            LoadingDialog.showTimedMessage(this, "恭喜您预约支付成功!\n我们会在24小时内与您联系!", 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
