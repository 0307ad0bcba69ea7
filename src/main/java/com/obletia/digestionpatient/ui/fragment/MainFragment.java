/*
 * Builds the home tab of the patient app. It fills four article lists from the server and shows
 * each trimmed to its first two items. It shows a banner for the patient's latest reservation and
 * turns the bowel-preparation tile on or off from the inquiry records. Taps on the home tiles open
 * other screens, most of them behind a login check. Several steps share state: latestState and
 * inquiryRecord are filled by requests and read later by click handlers, and the extras Bundle is
 * reused across clicks. loadKnowledge picks its adapter by list position, so initData must build
 * the adapters list before any article response is handled.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.KnowledgeListBean;
import com.obletia.digestionpatient.bean.LatestBean;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.bean.PushMessageBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.CommentHospitalActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.MyCaseRecordsActivity;
import com.obletia.digestionpatient.ui.activity.MyMessageActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.PersonalInfoActivity;
import com.obletia.digestionpatient.ui.activity.TelActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.WebViewGastroReady;
import com.obletia.digestionpatient.ui.activity.ZxingSacnActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.helper.GastroNavigator;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.activity.inquiry.SelectPatientActivity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetailActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.HospitalResultActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationOrderActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WaitNumberActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.view.BadgeView;
import com.obletia.digestionpatient.ui.view.GuideView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.CountDownHelper;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.NetworkUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static holder for the shared instance, so the same fragment object is reused each time the
     * main screen asks for it.
     */
    public static MainFragment instance;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static MainFragment getInstance() {
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }

    /**
     * Set just before showPreparationDialog runs, in the bowel-preparation branch of
     * onViewClicked.
     */
    public AlertDialog.Builder dialogBuilder;
    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;
    @BindView(R.id.tv_nav_title)
    TextView tv_Title;
    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;
    @BindView(R.id.tv_main_state)
    SuperTextView tv_State;
    @BindView(R.id.rv_main_knowledge)
    RecyclerView rv_Knowledge;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_main_gastroscopy)
    View llMainGastroscopy;
    @BindView(R.id.tv_gut_ready)
    TextView tvGutReady;
    @BindView(R.id.rv_main_hospital_know)
    RecyclerView rvHospitalKnow;
    @BindView(R.id.rv_main_medicine_know)
    RecyclerView rvMedicineKnow;
    @BindView(R.id.rv_main_science_know)
    RecyclerView rvScienceKnow;
    /**
     * Badge drawn over the message icon; onUnreadCount shows or hides it.
     */
    private BadgeView messageBadge;
    private EasyPopup popupWindow;
    /**
     * Last reservation returned by loadLatestState; the status banner click routes on its type and
     * status and does nothing while it is null.
     */
    private LatestBean latestState;
    private RxPermissions permissions;
    /**
     * Sent as a string to listGastroenteroscopy as the page of inquiry records to fetch.
     */
    private int pageType = 1;
    /**
     * One Bundle shared by every click branch, so keys put by an earlier click stay in it when a
     * later click launches another screen.
     */
    private Bundle extras = new Bundle();

    /**
     * Set by loadInquiryRecords; the bowel-preparation tile goes ahead only when this is true and
     * inquiryRecord holds the matching record.
     */
    boolean gutReadyFlag = false;
    private InquiryRecordBean inquiryRecord = null;
    Observable<BaseBean<List<InquiryRecordBean>>> inquiryRecordsObservable;
    /**
     * The four list objects are handed once to their adapters and then refilled in place by
     * loadKnowledge, so each adapter and its divider check always see the current content.
     */
    private List<KnowledgeListBean> homeKnowledgeList = new ArrayList<>();
    private List<KnowledgeListBean> hospitalKnowledgeList = new ArrayList<>();
    private List<KnowledgeListBean> medicineKnowledgeList = new ArrayList<>();
    private List<KnowledgeListBean> scienceKnowledgeList = new ArrayList<>();
    /**
     * Positions 0 to 3 are the home, hospital, medicine and science lists; loadKnowledge uses
     * these same indexes into adapters.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    private List<SlimAdapter> adapters = new ArrayList<>();

    /**
     * Shared instance of the knowledge tab; the "more" links select a tab on it after switching
     * the bottom navigation.
     */
    KnowledgeFragment knowledgeFragment = KnowledgeFragment.getInstance();
    private GuideView guideView1;
    private GuideView guideView2;
    /**
     * Rebuilt on every onResume and cancelled in onPause and onDestroy.
     */
    public CountDownHelper timer;
    /**
     * Filled in initData in the same order as recyclerViews, so index k pairs each recycler with
     * its data list.
     */
    private List<List<KnowledgeListBean>> knowledgeListGroups = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    /**
     * Hides the back and right icons and the plus text in the toolbar, and attaches a hidden badge
     * to the plus view. It then sets up the four article lists the same way: vertical layout,
     * nested scrolling off so the outer ScrollView does the scrolling, and not focusable so a list
     * does not take focus when the page is laid out.
     */
    @Override
    protected void initView(View view) {
        permissions = new RxPermissions(getActivity());

        iv_Back.setVisibility(View.GONE);
        tv_Title.setText(R.string.title_main_head);
        iv_Right.setVisibility(View.GONE);
        toolbar_Plus.setVisibility(View.GONE);
        messageBadge = new BadgeView(getActivity(), toolbar_Plus);
        messageBadge.setTextSize(9);
        messageBadge.setBadgeMargin(0, 0);
        messageBadge.hide();

        rv_Knowledge.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_Knowledge.setItemAnimator(new DefaultItemAnimator());
        rv_Knowledge.setHasFixedSize(true);
        rv_Knowledge.setNestedScrollingEnabled(false);
        rv_Knowledge.setFocusable(false);

        rvHospitalKnow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvHospitalKnow.setItemAnimator(new DefaultItemAnimator());
        rvHospitalKnow.setHasFixedSize(true);
        rvHospitalKnow.setNestedScrollingEnabled(false);
        rvHospitalKnow.setFocusable(false);

        rvMedicineKnow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMedicineKnow.setItemAnimator(new DefaultItemAnimator());
        rvMedicineKnow.setHasFixedSize(true);
        rvMedicineKnow.setNestedScrollingEnabled(false);
        rvMedicineKnow.setFocusable(false);

        rvScienceKnow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvScienceKnow.setItemAnimator(new DefaultItemAnimator());
        rvScienceKnow.setHasFixedSize(true);
        rvScienceKnow.setNestedScrollingEnabled(false);
        rvScienceKnow.setFocusable(false);
    }

    /**
     * Sticky subscription on the main thread: a count posted before this fragment registers is
     * still delivered when it registers. A count of 3 shows "3" on the badge; 0 or less hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(Integer integer) {
        if (integer > 0) {
            messageBadge.setText("" + integer);
            messageBadge.show();
        } else {
            messageBadge.hide();
        }
    }

    @Override
    protected void initData() {
        //加载首页资讯列表的数据
        loadKnowledge("1");
        //加载医院资讯列表的数据
        loadKnowledge("2");
        //药品扫描
        loadKnowledge("4");
        //加载科普资讯列表的数据
        loadKnowledge("5");

        // The lists are cleared first so a repeat call of initData does not add each recycler a
        // second time.
        recyclerViews.clear();
        recyclerViews.add(rv_Knowledge);
        recyclerViews.add(rvHospitalKnow);
        recyclerViews.add(rvMedicineKnow);
        recyclerViews.add(rvScienceKnow);

        knowledgeListGroups.clear();
        knowledgeListGroups.add(homeKnowledgeList);
        knowledgeListGroups.add(hospitalKnowledgeList);
        knowledgeListGroups.add(medicineKnowledgeList);
        knowledgeListGroups.add(scienceKnowledgeList);

        // setupKnowledgeRecycler stores each new adapter in the knowledgeAdapter field, so that
        // field must be read right after each call; adding it inside the loop keeps adapters in
        // the same 0 to 3 order as recyclerViews.
        try {
            int k = 0;
            for (RecyclerView recyclerView : recyclerViews) {
                List knowledgeList = knowledgeListGroups.get(k);
                setupKnowledgeRecycler(recyclerView, knowledgeList);
                adapters.add(knowledgeAdapter);
                k++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first visit, before the guide is marked as seen, it asks for storage, phone-state and
     * location permissions. The callback ignores the grant result and only hides any guide overlay
     * still on screen.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made final so the permission callback below can read it; it is the flag that showGuide
        // writes once the second guide page is tapped.
        final boolean isGuided = SpUtils.getBoolean(context, "is_pic_home_open");
        if (!isGuided) {
            //对需要用到的权限申请
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                        if (!isGuided) {
                            try {
                                //首页引导页(两页)
                                if (guideView1 != null && guideView1.isShowing()) {
                                    guideView1.hide();
                                }
                                if (guideView2 != null && guideView2.isShowing()) {
                                    guideView2.hide();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 按类型加载资讯列表的数据，每个列表最多保留两条
     */
    private void loadKnowledge(String type) {
        // Request body: the article type, no keyword filter, and the first page only.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("keywords", "");
        map.put("pageNo", "1");

        ApiClient.getInstance().create(ApiService.class)
                .listKnowledge(map)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<List<KnowledgeListBean>>>() {

                    // Replaces the list for the requested type and pushes it to the adapter at the
                    // matching position: type 1 to index 0, 2 to 1, 4 to 2 and 5 to 3. Other types
                    // match no branch and leave every list as it was.
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            List<KnowledgeListBean> result = (List<KnowledgeListBean>) data;
                            knowledgeListGroups.clear();

                            if (type.equals("1")) {
                                homeKnowledgeList.clear();
                                homeKnowledgeList.addAll(result);
                                // Removes from the end down to index 2, so only items 0 and 1
                                // remain. With 5 results it removes indexes 4, 3 and 2, leaving 2;
                                // with 1 or 2 results the loop body never runs.
                                if (homeKnowledgeList.size() > 1) {
                                    for (int index = homeKnowledgeList.size() - 1; index > 1; index--) {
                                        homeKnowledgeList.remove(index);
                                    }
                                }
                                knowledgeListGroups.add(homeKnowledgeList);
                                // updateData gets the same list object that setupKnowledgeRecycler
                                // registered, so the divider check in the injector matches what is
                                // shown.
                                adapters.get(0).updateData(homeKnowledgeList);
                            } else if (type.equals("2")) {
                                hospitalKnowledgeList.clear();
                                hospitalKnowledgeList.addAll(result);
                                if (hospitalKnowledgeList.size() > 1) {
                                    for (int index = hospitalKnowledgeList.size() - 1; index > 1; index--) {
                                        hospitalKnowledgeList.remove(index);
                                    }
                                }

                                knowledgeListGroups.add(hospitalKnowledgeList);
                                adapters.get(1).updateData(hospitalKnowledgeList);
                            } else if (type.equals("4")) {
                                medicineKnowledgeList.clear();
                                medicineKnowledgeList.addAll(result);
                                if (medicineKnowledgeList.size() > 1) {
                                    for (int index = medicineKnowledgeList.size() - 1; index > 1; index--) {
                                        medicineKnowledgeList.remove(index);
                                    }
                                }

                                knowledgeListGroups.add(medicineKnowledgeList);
                                adapters.get(2).updateData(medicineKnowledgeList);
                            } else if (type.equals("5")) {
                                scienceKnowledgeList.clear();
                                scienceKnowledgeList.addAll(result);
                                if (scienceKnowledgeList.size() > 1) {
                                    for (int index = scienceKnowledgeList.size() - 1; index > 1; index--) {
                                        scienceKnowledgeList.remove(index);
                                    }
                                }

                                knowledgeListGroups.add(scienceKnowledgeList);
                                adapters.get(3).updateData(scienceKnowledgeList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
    }

    /**
     * One handler for all the home tiles and toolbar icons, chosen by view id.
     */
    @OnClick({R.id.tv_main_state, R.id.tv_main_outpatient, R.id.tv_main_hospital, R.id.tv_main_gastroscopy, R.id.ll_main_order,
            R.id.tv_main_healthKnowledge, R.id.tv_main_hospital_know, R.id.tv_main_medicine_know, R.id.tv_main_science_know,
            R.id.tv_main_medical_record, R.id.ll_main_ready, R.id.stv_my_order, R.id.ll_main_free, R.id.ll_main_tel, R.id.ll_main_fast,
            R.id.ll_main_expert, R.id.iv_nav_right, R.id.actionbar_plus, R.id.ll_main_FamousDoctor})
    public void onViewClicked(View view) {
        // Set only in the bowel-preparation branch, where it decides whether the detail request is
        // made.
        String medicineName = null;
        switch (view.getId()) {
            // Opens the screen for the reservation shown in the banner, chosen first by the
            // reservation type code and then by its numeric status.
            case R.id.tv_main_state://如果有正在预约的项目，点击状态，显示对应的详情
                if (latestState == null || latestState.getType() == null) {
                    return;
                }
                // Parsed once here and reused by every type branch below.
                int status = Integer.parseInt(latestState.getStatus());
                switch (latestState.getType()) {
                    // Outpatient: status 0, 7 or 9 opens nothing, 2 opens the payment screen for a
                    // result with request code 1000, and 3 opens the waiting-number screen. Any
                    // other status, for example 5, opens ReservationActivity marked as coming from
                    // a treatment.
                    case "01":// 门诊类型 --跟着Status变化
                        extras.putString("treatmentId", latestState.getId());
                        if (status != 0 && status != 7 && status != 9) {//状态为0、7、9时不跳转
                            if (status == 2) {//跳转支付页面
                                extras.putString("FROM", "门诊预约");
                                extras.putString("money", latestState.getReservationPrice());
                                IntentUtils.startActivityForResult((Activity) context, OnlinePayActivity.class, extras, 1000);
                            } else if (status == 3) {//跳转等待号页面
                                IntentUtils.startActivity(context, WaitNumberActivity.class, extras);
                            } else {//其它状态跳转预约页面
                                extras.putInt("comeFrom", ReservationActivity.COME_FROM_TREATMENT);
                                IntentUtils.startActivity(context, ReservationActivity.class, extras);
                            }
                        }
                        break;
                    case "02":                  //住院预约 --跟着Status变化
                        // Inpatient: status 2 opens the review screen, 1, 11 and 12 open the
                        // result screen, and any other status opens nothing.
                        switch (status) {
                            case 2:
                                extras.putString("id", latestState.getId());//住院id
                                extras.putString("title", "住院预约评价");
                                extras.putString("type", latestState.getTypeName());
                                IntentUtils.startActivity(context, CommentHospitalActivity.class, extras);
                                break;
                            case 1:
                            case 11:
                            case 12:
                                extras.putString("inhospitalId", latestState.getId());//住院id
                                IntentUtils.startActivity(context, HospitalResultActivity.class,extras);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "03":// 胃镜类型 --跟着胃镜状态变化
                        extras.putString("gastroscopyId", latestState.getId());
                        // The gastroscopy type is copied into typeName before GastroNavigator
                        // picks the target screen from this object.
                        latestState.setTypeName(latestState.getGastroscopyType());
                        GastroNavigator.navigateFromLatest(context, getResources(), extras, latestState);
                        break;
                    case "04": // 名医类型 --跟着名医预约状态变化
                        extras.putString("recordId", latestState.getId());
                        // Famous-doctor: status 10 or 30 opens payment with the unit price, 20,
                        // 40, 50, 90 or 100 open the order detail with an empty record id, and any
                        // other status opens nothing.
                        switch (status) {
                            case 10:
                            case 30:
                                extras.putString("FROM", "约名医");
                                extras.putString("money", latestState.getUnitPrice());
                                extras.putString("patientRecordId", latestState.getId());
                                IntentUtils.startActivity(context, OnlinePayActivity.class, extras);
                                break;
                            case 20:
                            case 40:
                            case 50:
                            case 90:
                            case 100:
                                extras.putString("id", "");//订单记录id
                                IntentUtils.startActivity(context, MyOrderDetail2Activity.class, extras);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "05":// 部分检测项目  --跟着检测类型变化
                        extras.putString("id", latestState.getId());
                        // Test items: status 40 or 99 open the second order-detail screen; every
                        // other status opens the first.
                        if (status == 40 || status == 99) {
                            IntentUtils.startActivity(getActivity(), MyOrderDetail2Activity.class, extras);
                        } else {
                            IntentUtils.startActivity(getActivity(), MyOrderDetailActivity.class, extras);
                        }
                        break;
                }
                break;
            case R.id.tv_main_outpatient:
                // Read before the request so the success callback can choose between booking and
                // filling in personal details.
                final String idCardNo = SpUtils.getString(getActivity(), "idcardNo");//身份证号
                String patientAppId = SpUtils.getString(getActivity(), "patientAppId");//患者分配的APP id
                // Both the login flag and a stored patient app id are needed; if either is missing
                // the login screen opens instead.
                if (!SpUtils.getBoolean(context, "is_login") || TextUtils.isEmpty(patientAppId)) {
                    IntentUtils.startActivity(context, LoginActivity.class);
                    break;
                }
                // The booking screen opens only when the token check succeeds; an error opens
                // nothing and shows nothing.
                ApiClient.getInstance().create(ApiService.class)
                        .verifyWxTokenOfApp().compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        if (!TextUtils.isEmpty(idCardNo)) {
                            extras.putString("title", getResources().getString(R.string.str_wei_chang_jing_yu_yue));
                            IntentUtils.startActivity(getActivity(), ReservationOrderActivity.class, extras);
                        } else {
                            extras.putString("comeFrom", "主账号");
                            IntentUtils.startActivity(getActivity(), PersonalInfoActivity.class, extras);
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
                break;
            case R.id.tv_main_hospital://住院预约
                extras.putString("title", getResources().getString(R.string.main_hospital_appointment_tv));
                extras.putInt("TAG", ReservationInquiryActivity.TYPE_HOSPITAL_RESERVATION);
                IntentUtils.startActivity(getActivity(), ReservationInquiryActivity.class, extras);
                break;
            case R.id.tv_main_gastroscopy://无痛胃肠镜
                // Sent without waiting for a result, and before the login check, so it runs even
                // when the user is not logged in; its response and failure are both ignored.
                ApiClient.getInstance().create(ApiService.class)
                        .synchronizeCancelledReports(SpUtils.getString(context, "patientAppId"))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });

                if (!SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                    break;
                }
                // After the token check, it builds the assessment page address from the stored app
                // id, token and mobile number and opens it in WebViewGastroReady.
                ApiClient.getInstance().create(ApiService.class)
                        .verifyWxTokenOfApp().compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        String mobile = SpUtils.getString(context, "mobile");
                        String token = SpUtils.getString(context, "patientToken");
                        String url = "https://db.patient-portal.example/patient/assessment/add?lefticon=2&app_AppId=" + SpUtils.getString(context, "patientAppId")
                                + "&app_token=" + token + "&app_mobile=" + mobile + "&UA=DigestionPatient";
                        extras.putString("url", url);
                        IntentUtils.startActivity(context, WebViewGastroReady.class, extras);
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
                break;
            case R.id.ll_main_order:
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    // filterType is a static field on AllOrderActivity, so it is reset to 0 here
                    // to stop a value set elsewhere from carrying into this launch.
                    AllOrderActivity.filterType = 0;
                    IntentUtils.startActivity(getContext(), AllOrderActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_main_medical_record://就诊记录
                // Same ignored sync call as the gastroscopy tile, also sent before the login
                // check.
                ApiClient.getInstance().create(ApiService.class)
                        .synchronizeCancelledReports(SpUtils.getString(context, "patientAppId"))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyCaseRecordsActivity.class);
                    // Starts the office lookup that requests the medical record, right after the
                    // records screen is launched.
                    uploadOfficeRecord();
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_main_ready://肠道准备
                try {
                    if (!SpUtils.getBoolean(getActivity(), "is_login")) {
                        IntentUtils.startActivity(getActivity(), LoginActivity.class);
                        break;
                    }
                    // The detail request is made only when loadInquiryRecords found a matching
                    // record with a medicine set; otherwise the information dialog is shown.
                    if (gutReadyFlag && inquiryRecord != null && inquiryRecord.getMedicine() != null) {
                        //判断药品类型-聚乙二醇电解质散
                        String medicine = inquiryRecord.getMedicine();
                        // medicineName only gates the request; the screen later receives the
                        // medicine name from the detail bean.
                        if (medicine.contains("聚乙二醇电")) {
                            medicineName = "复方聚乙二醇电解质散";
                        } else {//拉克替醇
                            medicineName = "拉克替醇";
                        }

                        if (medicineName != null && !"".equals(medicineName)) {
                            //获取胃肠镜详情
                            ApiClient.getInstance().create(ApiService.class)
                                    .getGastroenteroscopyDetail(inquiryRecord.getGastroscopyId())
                                    .compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                                @Override
                                protected void onSuccess(Object data) {

                                    try {
                                        LoadingDialog.dismissLoading();
                                        GastroscopyDetailBean bean = (GastroscopyDetailBean) data;
                                        // The preparation data arrives as a JSON string inside the
                                        // detail bean; Gson returns null for a null string, and
                                        // that case ends in the toast below.
                                        BiBowelPreparationBean preparationBean = new Gson().fromJson(bean.getBiBowelGson(), BiBowelPreparationBean.class);
                                        //页面跳转
                                        if (bean != null && preparationBean != null) {
                                            Bundle bundle = new Bundle();
                                            // A fresh Bundle is used here instead of extras, so no
                                            // keys from earlier clicks reach GastroReadyActivity.
                                            bundle.putString("gastroscopyId", inquiryRecord.getGastroscopyId());
                                            bundle.putSerializable("preparationBean", preparationBean);
                                            bundle.putSerializable("bean", bean);
                                            bundle.putSerializable("medicineName", bean.getPrepareMedicineName());
                                            IntentUtils.startActivity(context, GastroReadyActivity.class, bundle);
                                        } else {
                                            ToastUtils.showToast(context, R.string.have_no_gas_medical);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                protected void onError(String errorMessage) {
                                    LoadingDialog.dismissLoading();
                                }
                            });
                        } else {
                            ToastUtils.showToast(context, R.string.have_no_gas_medical);
                        }
                    } else {
                        dialogBuilder = new AlertDialog.Builder(getActivity());
                        showPreparationDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.stv_my_order:
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    AllOrderActivity.filterType = 0;
                    IntentUtils.startActivity(getContext(), AllOrderActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_main_free://免费图文
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    // The free and expert entries open the same SelectPatientActivity; the title
                    // saved in SpUtils is the only thing that tells them apart.
                    SpUtils.putString(getActivity(), "title", getResources().getString(R.string.str_mian_fei_tu_wen));
                    IntentUtils.startActivity(getActivity(), SelectPatientActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_main_tel:
                IntentUtils.startActivity(getActivity(), TelActivity.class);
                break;
            case R.id.ll_main_fast:
                Toast.makeText(context, "功能正在开发中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_main_expert://专家图文
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    SpUtils.putString(getActivity(), "title", getResources().getString(R.string.str_zhuan_jia_tu_wen));
                    IntentUtils.startActivity(getActivity(), SelectPatientActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_main_FamousDoctor://看名医
                extras.putString("title", getResources().getString(R.string.str_kan_ming_yi));
                extras.putInt("TAG", ReservationInquiryActivity.TYPE_FAMOUS_DOCTOR);
                IntentUtils.startActivity(getActivity(), ReservationInquiryActivity.class, extras);
                break;
            case R.id.tv_main_healthKnowledge://学前护理-更多
                assert getActivity() != null;
                ((MainActivity) getActivity()).mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
                if (knowledgeFragment != null) {
                    knowledgeFragment.setCurrentTab(0);
                }
                break;
            case R.id.tv_main_hospital_know://医院资讯-更多
                assert getActivity() != null;
                ((MainActivity) getActivity()).mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
                if (knowledgeFragment != null) {
                    knowledgeFragment.setCurrentTab(1);
                }
                break;
            case R.id.tv_main_medicine_know://药品扫描-更多
                assert getActivity() != null;
                ((MainActivity) getActivity()).mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
                if (knowledgeFragment != null) {
                    knowledgeFragment.setCurrentTab(2);
                }
                break;
            case R.id.tv_main_science_know://科普资讯-更多
                assert getActivity() != null;
                ((MainActivity) getActivity()).mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
                if (knowledgeFragment != null) {
                    knowledgeFragment.setCurrentTab(3);
                }
                break;
            case R.id.iv_nav_right://扫一扫
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    // Asks for the camera permission only when logged in, and opens the scanner
                    // only if it is granted.
                    permissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    IntentUtils.startActivity(getActivity(), ZxingSacnActivity.class);
                                }
                            });
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.actionbar_plus://消息
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Opens the fixed report page in WebActivity with sharing turned on and empty share text and
     * image.
     */
    private void openReportWeb() {
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getResources().getString(R.string.consult_online_report_title));
        bundle.putString("url", "http://db.patient-portal.example/print/printReportApp.html?v=YOUR_REPORT_KEY&viewer=doctor");
        bundle.putBoolean("showShare", true);
        bundle.putString("contentTitle", "");
        bundle.putString("content", "");
        bundle.putString("imageUrl", "");

        IntentUtils.startActivity(context, WebActivity.class, bundle);
    }

    private void openUrl(String url) {
        if (url == null || url.length() <= 10) {
            ToastUtils.showToast(context, getString(R.string.consult_online_report_null_hint));
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.consult_online_report_title));
            bundle.putBoolean("collect", true);
            bundle.putBoolean("share", true);
            bundle.putString("imageUrl", "");
            bundle.putString("url", url);
            bundle.putString("articleId", "");
            bundle.putString("content", "");
            bundle.putString("isCollected", "");
            bundle.putString("printHint", "printHint");

            IntentUtils.startActivity(context, WebActivity.class, bundle);
        } catch (Exception e) {
            ToastUtils.showToast(context, getString(R.string.consult_online_report_network_hint));
            e.printStackTrace();
        }
    }

    /**
     * Builds a dimmed popup from layout_center_pop, anchors it to the right toolbar icon, and
     * sends taps on its three items to onClick below.
     */
    private void showScanPopup() {
        //弹窗显示
        popupWindow = (EasyPopup) EasyPopup
                .create()
                .setContentView(getActivity(), R.layout.layout_center_pop)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusAndOutsideEnable(true)
                .apply();

        popupWindow.showAtAnchorView(iv_Right, 4, 0);

        popupWindow.findViewById(R.id.tv_scan_qr).setOnClickListener(this);
        popupWindow.findViewById(R.id.tv_my_qr).setOnClickListener(this);
        popupWindow.findViewById(R.id.tv_message_qr).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //弹窗内的点击事件

        switch (view.getId()) {
            case R.id.tv_scan_qr://扫一扫
                // Each branch closes the popup before it does anything else.
                popupWindow.dismiss();
                // Here the camera permission is requested before the login check; a user who is
                // not logged in is sent to login whatever the grant result.
                permissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (SpUtils.getBoolean(getActivity(), "is_login")) {
                                if (granted) {
                                    IntentUtils.startActivity(getActivity(), ZxingSacnActivity.class);
                                }
                            } else {
                                IntentUtils.startActivity(getActivity(), LoginActivity.class);
                            }
                        });
                break;
            case R.id.tv_my_qr://我的二维码
                popupWindow.dismiss();
                IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                break;
            case R.id.tv_message_qr:    //消息
                popupWindow.dismiss();
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called again on every resume so the lists, the inquiry records and the banner reflect
        // server changes made while the fragment was away.
        loadKnowledge("0");
        loadKnowledge("1");
        loadKnowledge("2");
        loadKnowledge("3");
        //查询问诊记录
        loadInquiryRecords();

        // Logged-out users never see the status banner.
        if (SpUtils.getBoolean(getActivity(), "is_login")) {
            //初始化患者进度
            loadLatestState();
        } else {
            tv_State.setVisibility(View.GONE);
        }
        //滚动到顶部
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // Any timer from an earlier resume is stopped before a new one is built, so only one
        // unread-count callback is pending at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = CountDownHelper.builder().setTimeUnit(TimeUnit.SECONDS).build();
        // Read once here; the timer callback uses this captured value, not a later one.
        final String pushMessage = SpUtils.getString(getActivity(), "PUSH_MESSAGE");
        timer.start(3L, millisUntilFinished -> {
            handlePushMessage(pushMessage);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view can be created again while this shared fragment object survives, and EventBus
        // throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with the register in onViewCreated; the timer is stopped too so no unread-count
        // request starts after destruction.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 加载患者最新状态
     */
    private void loadLatestState() {
        // The banner is shown only when the response has an id, and reads the main_state label
        // followed by the type name; an empty response or an error hides it.
        String patientAppId = SpUtils.getString(getActivity(), "patientAppId");//患者分配的APP id
        ApiClient.getInstance().create(ApiService.class).getLatestReservation(patientAppId)
                .compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean<LatestBean>>() {
            @Override
            protected void onSuccess(Object data) {
                latestState = (LatestBean) data;
                if (latestState != null && latestState.getId() != null) {
                    tv_State.setVisibility(View.VISIBLE);
                    tv_State.setLeftString(getString(R.string.main_state) + latestState.getTypeName());
                } else {
                    tv_State.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(String errorMessage) {
                tv_State.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 查询问诊记录，并根据肠镜记录的状态更新肠道准备菜单
     */
    protected void loadInquiryRecords() {
        // Without a stored patient app id no request is made, and gutReadyFlag keeps its earlier
        // value.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "patientAppId"))) {//有患者分配的APP id时才请求
            inquiryRecordsObservable = ApiClient.getInstance().create(ApiService.class)
                    .listGastroenteroscopy(SpUtils.getString(context, "patientAppId"), "" + pageType);
            inquiryRecordsObservable.compose(RxSchedulers.ioToMain())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver2<BaseBean<List<InquiryRecordBean>>>() {
                        @Override
                        protected void onSuccess(Object data) {
                            try {
                                List<InquiryRecordBean> inquiryRecords = (List<InquiryRecordBean>) data;
                                if (inquiryRecords.size() != 0 && inquiryRecords != null) {
                                    // Every status-6 record triggers checkReportStatus. The first
                                    // record whose type contains "肠" and has status 6 sets the
                                    // flag, is kept as inquiryRecord, and ends the loop; every
                                    // other record sets the flag to false. For example, a record
                                    // of another type followed by a matching status-6 record
                                    // leaves the flag true.
                                    for (InquiryRecordBean yesInquiryRecord : inquiryRecords) {
                                        if (Integer.parseInt(yesInquiryRecord.getStatus()) == 6) {//待准备
                                            final String idcardNos = SpUtils.getString(context, "idcardNo");
                                            checkReportStatus(idcardNos);
                                        }
                                        //如果肠镜预约的状态等于待准备
                                        if (yesInquiryRecord.getType().contains("肠")) {
                                            if (Integer.parseInt(yesInquiryRecord.getStatus()) == 6) {
                                                gutReadyFlag = true;
                                                inquiryRecord = yesInquiryRecord;
                                                updateGutReadyIcon(gutReadyFlag);
                                                return;
                                            } else {
                                                gutReadyFlag = false;
                                                updateGutReadyIcon(gutReadyFlag);
                                            }
                                        } else {
                                            gutReadyFlag = false;
                                            updateGutReadyIcon(gutReadyFlag);
                                        }
                                    }
                                } else {
                                    gutReadyFlag = false;
                                    updateGutReadyIcon(gutReadyFlag);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        protected void onError(String errorMessage) {

                        }
                    });
        }

    }

    /**
     * Shows the preparation information dialog; its confirm button only closes it.
     */
    private void showPreparationDialog() {
        try {
            CustomDialog dialog = new CustomDialog.Builder(getActivity(), R.style.Theme_dialog)
                    .setLayout(R.layout.activity_preparation_dialog)
                    .show();
            TextView content = dialog.getView(R.id.tv_preparation);
            dialog.setOnClickListener(R.id.bt_preparation_know, v -> {
                        dialog.dismiss();
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据预约状态来改变菜单项
     */
    private void updateGutReadyIcon(boolean gutReadyFlag1) {
        if (gutReadyFlag1) {
            tvGutReady.setTextColor(Color.parseColor("#505050"));
            tvGutReady.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_intestinal_01), null, null, null);
        } else {
            tvGutReady.setTextColor(Color.parseColor("#959595"));
            tvGutReady.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_home_intestinal_02), null, null, null);
        }
    }

    /**
     * 初始化引导页(两张引导页)
     */
    private void showGuide() {
        View guideView1Layout = View.inflate(getActivity(), R.layout.layout_guideview_home1, null);
        guideView1 = new GuideView.Builder(getActivity())
                .setTargetViewId(R.id.ll_main_gastroscopy)
                .setCustomGuideView(guideView1Layout)
                .setDirection(12)
                .setStyle(1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideView1.hide();//隐藏引导页1
                        guideView2.show();//显示引导页2
                    }
                }).build();

        View guideView2Layout = View.inflate(getActivity(), R.layout.layout_guideview_home2, null);
        guideView2 = new GuideView.Builder(getActivity())
                .setTargetViewId(R.id.ll_main_ready)
                .setCustomGuideView(guideView2Layout)
                .setDirection(21)
                .setStyle(2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideView2.hide();//隐藏引导页2
                        SpUtils.putBoolean(context, "is_pic_home_open", true); //设置显示过， 以后不再显示
                    }
                }).build();
        guideView1.show();    //显示引导页1

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the pending unread-count callback while the fragment is paused; onResume builds a
        // new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 自动同步就诊记录
     */
    private void checkReportStatus(String idcardNo) {
        // Sent without waiting: on a response the body is read as text and the loading dialog is
        // closed, and failures are ignored.
        try {
            ApiClient.getInstance().create(ApiService.class)
                    .automaticSynchronizeMedicalRecord(idcardNo)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    if (result != null && result.length() > 0) {
                                        result.contains("归档");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //有网络时统计未读消息
    public void handlePushMessage(String pushMessages) {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(context);
        if (hasNetwork) {
            this.countUnreadMessages(pushMessages);
        }
    }

    /**
     * PUSH_MESSAGE is expected to look like "prefix_5", where the part after the first underscore
     * is the number already read. With 8 messages on the server and "prefix_5" stored, unread is
     * 3: it is posted sticky to onUnreadCount and saved under "unRead". When the server count is
     * not above the read count, nothing is posted and the badge keeps its last value.
     */
    public void countUnreadMessages(final String pushMessages) {
        String id = SpUtils.getString(getActivity(), "id");//主账户ID
        ApiClient.getInstance().create(ApiService.class).listPushMessages(id)
                .compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver<BaseBean<List<PushMessageBean>>>() {
            @Override
            protected void onSuccess(Object data) {
                List<PushMessageBean> result = (List<PushMessageBean>) data;
                int unRead;
                // With no stored push marker, nothing is counted.
                if (!TextUtils.isEmpty(pushMessages)) {
                    int readed = Integer.parseInt(pushMessages.split("_")[1]);
                    if (result.size() > readed) {
                        unRead = result.size() - readed;
                        EventBus.getDefault().postSticky(unRead);
                        SpUtils.putInt(context, "unRead", unRead);
                    }
                }
            }

            @Override
            protected void onError(String errorMessage) {

            }
        });
    }

    /**
     * Fetches the first page of offices of type 2 with every other filter empty. If any office
     * comes back, it requests the medical record for the stored ID card number at the first
     * office; that response is ignored.
     */
    private void uploadOfficeRecord() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("province", "");
        map.put("city", "");
        map.put("hospitalId", "");
        map.put("keywords", "");
        map.put("pageNo", 1);
        map.put("officeId", "");
        map.put("order", "");
        map.put("type", "2");

        apiService.listOffices(map)
                .compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ApiObserver2<BaseBean<List<OfficeBean>>>() {
            @Override
            protected void onSuccess(Object data) {
                List<OfficeBean> officeBeans = new ArrayList<>();
                officeBeans.addAll((List<OfficeBean>) data);
                if (((List<OfficeBean>) data).size() > 0 && officeBeans.size() != 0 && officeBeans != null) {
                    String idCardNo = SpUtils.getString(context, "idcardNo");
                    ApiClient.getInstance()
                            .create(ApiService.class)
                            .getMedicalRecord(idCardNo, officeBeans.get(0).getOfficeId())
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                }
                            });
                }
            }

            @Override
            protected void onError(String errorMessage) {

            }
        });
    }

    /**
     * Holds only the adapter built by the latest setupKnowledgeRecycler call; initData copies each
     * one into adapters right after it is built.
     */
    SlimAdapter knowledgeAdapter;

    /**
     * Builds an adapter with one item layout for KnowledgeListBean, attaches it to the given
     * recycler and loads the given list. The list is also kept by the item binder, which uses it
     * to find the last row.
     */
    public void setupKnowledgeRecycler(RecyclerView recyclerView, final List knowledgeList) {
        knowledgeAdapter = SlimAdapter.create()
                .register(R.layout.item_edu_knowledge, new SlimInjector<KnowledgeListBean>() {
                    @Override
                    public void onInject(final KnowledgeListBean bean, IViewInjector holder) {
                        try {
                            String image = bean.getImage();
                            FrameLayout flPic = (FrameLayout) holder.findViewById(R.id.fl_pic_all);
                            TextView content = (TextView) holder.findViewById(R.id.tv_item_hk_info);
                            View line = holder.findViewById(R.id.lv_line);
                            line.setVisibility(View.VISIBLE);
                            //最后一项不显示分割线
                            if (knowledgeList.indexOf(bean) == knowledgeList.size() - 1) {
                                line.setVisibility(View.GONE);
                            }

                            // With an image, the picture loads with a default placeholder. The
                            // play marker shows when uploadType contains "视频", and the picture
                            // frame is hidden when it contains "文字".
                            if (!TextUtils.isEmpty(image)) {

                                ImageLoader.load(context, bean.getImage(), R.drawable.pic_home_default2, ((ImageView) holder.findViewById(R.id.iv_item_hk)));
                                ImageView ivItemPause = (ImageView) holder.findViewById(R.id.iv_item_pause);
                                if (bean.getUploadType().contains("视频")) {
                                    ivItemPause.setVisibility(View.VISIBLE);
                                } else {
                                    ivItemPause.setVisibility(View.GONE);
                                }
                                if (bean.getUploadType().contains("文字")) {
                                    flPic.setVisibility(View.GONE);
                                } else {
                                    flPic.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Without an image the picture frame is always hidden, and the
                                // summary line shows only for a "PDF" upload type; an empty
                                // summary leaves the text view's current text as it is.
                                if (bean.getUploadType().contains("PDF")) {
                                    content.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(bean.getSummary())) {
                                        content.setText(bean.getSummary());
                                    }

                                } else {
                                    content.setVisibility(View.GONE);
                                }
                                flPic.setVisibility(View.GONE);
                            }

                            // Each row shows its title and view count, and a tap opens the article
                            // in WebActivity with saving to favourites on, sharing off, and the
                            // article fields copied into the Bundle.
                            holder.text(R.id.tv_item_hk_title, bean.getTitle())
                                    .text(R.id.tv_item_hk_readNum, ("阅读 " + bean.getPageView()))
                                    .clicked(R.id.ll_item_hk, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", bean.getTitle());
                                                bundle.putBoolean("collect", true);
                                                bundle.putBoolean("share", false);
                                                bundle.putString("imageUrl", bean.getImage());
                                                bundle.putString("url", bean.getArticleUrl());
                                                bundle.putString("articleId", bean.getArticleId());
                                                bundle.putString("content", bean.getSummary());
                                                bundle.putString("isCollected", bean.getIsCollected());
                                                bundle.putString("webType", "");
                                                bundle.putString("UApp", bean.getTitle());

                                                IntentUtils.startActivity(getActivity(), WebActivity.class, bundle);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .attachTo(new RecyclerView[]{recyclerView})
                .updateData(knowledgeList);

    }
}
