/*
 * Shows a paged, filterable list of doctors, hospital offices or famous-doctor group records,
 * chosen by the int "TAG" extra read in initData. The filters live in fields: city, hospital,
 * department, disease, keyword and sort order. Every filter change resets pageNo to 1, clears the
 * list for the current type and calls loadDoctors, loadOffices or loadFamousDoctors. Each
 * successful load appends its page, hands the list to the adapter, increments pageNo and calls
 * updateListState. The filter popups are built from network results and chained: choosing a city
 * loads that city's hospitals, and choosing a hospital loads its departments. So the hospital
 * selector needs a city first, and the department selector needs a hospital.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DepartmentBean;
import com.obletia.digestionpatient.bean.DiseaseBean;
import com.obletia.digestionpatient.bean.DoctorBean;
import com.obletia.digestionpatient.bean.FamousDoctorDetailBean;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.DoctorDetailActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorDetailActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.CityPopup;
import com.obletia.digestionpatient.ui.view.DepartmentPopup;
import com.obletia.digestionpatient.ui.view.DiseasePopup;
import com.obletia.digestionpatient.ui.view.HospitalPopup;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.utils.CityDataLoader;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MapNavigator;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 预约查询
 */
public class ReservationInquiryActivity extends BaseActivity {
    /**
     * Values of the int "TAG" extra. Each picks the list, adapter, request and filters the screen
     * uses. Types 1 and 5 both list doctors, types 2 and 3 both list offices, and type 4 lists
     * famous-doctor records.
     */
    public static final int TYPE_DOCTOR_INQUIRY = 1;
    public static final int TYPE_HOSPITAL_RESERVATION = 2;
    public static final int TYPE_DEPARTMENT_RESERVATION = 3;
    public static final int TYPE_FAMOUS_DOCTOR = 4;
    public static final int TYPE_COMPREHENSIVE_EVALUATION = 5;

    @BindView(R.id.tv_my_order)
    TextView tv_my_order;
    @BindView(R.id.tv_inquiry_nav_title)
    TextView tv_title;
    @BindView(R.id.dl_reservation_inquiry)
    DrawerLayout drawerLayout;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.et_inquiry_search)
    EditText et_inquiry_search;
    @BindView(R.id.rl_inquiry_hospital_select)
    RelativeLayout rl_HospitalSelect;
    @BindView(R.id.rl_inquiry_department_select)
    RelativeLayout rl_DepartmentSelect;
    @BindView(R.id.rl_inquiry_sick_select)
    RelativeLayout rl_SickSelect;
    @BindView(R.id.tv_inquiry_hospital_select)
    TextView tv_HospitalSelect;
    @BindView(R.id.tv_inquiry_department_select)
    TextView tv_DepartmentSelect;
    @BindView(R.id.tv_inquiry_sick_select)
    TextView tv_SickSelect;
    @BindView(R.id.tv_inquiry_city_select)
    TextView tv_CitySelect;
    @BindView(R.id.rl_inquiry_city_select)
    RelativeLayout rl_CitySelect;
    /**
     * Toggles the end drawer when tapped, but every type configured in initData hides it.
     */
    @BindView(R.id.rl_inquiry_select)
    RelativeLayout rl_select;
    @BindView(R.id.tv_inquiry_select)
    TextView tv_select;
    @BindView(R.id.rl_inquiry_outpatient_order)
    RelativeLayout rl_OutpatientOrder;
    @BindView(R.id.tv_inquiry_outpatient_order)
    TextView tv_OutpatientOrder;
    @BindView(R.id.iv_inquiry_order_up)
    ImageView iv_order_up;
    @BindView(R.id.iv_inquiry_order_down)
    ImageView iv_order_down;
    @BindView(R.id.ll_reservation_inquiry_right)
    LinearLayout ll_right;
    /**
     * Moved left by onDrawerSlide so the main content slides along with the drawer instead of
     * being covered by it.
     */
    @BindView(R.id.ll_inquiry)
    LinearLayout ll_main_content;
    /**
     * Anchor for every filter popup: showPopup places each popup directly below this view.
     */
    @BindView(R.id.line_inquiry_outpatient)
    View line;
    @BindView(R.id.ll_inquiry_outpatient_order)
    LinearLayout ll_OutpatientOrder;

    /**
     * Created in initViews and used by every request except loadDoctors, which builds its own
     * service instance.
     */
    private ApiService apiService;
    private Context context;
    /**
     * Only the adapter matching inquiryType is created in initData; the other two stay null. Every
     * use is therefore guarded by the same type checks.
     */
    private SlimAdapter doctorAdapter, officeAdapter,famousDoctorAdapter;
    /**
     * Set once from the "TAG" extra. Every branch in this class compares it against the TYPE_
     * constants.
     */
    private int inquiryType;
    /**
     * Empty until the sort header is first tapped, then alternates between "desc" and "asc". It is
     * sent as "order" by loadDoctors and loadOffices only.
     */
    private String order = "";
    /**
     * officeType is sent as "type" in the office request. It is "1" for hospital reservation and
     * "2" for department reservation, and it must be set before loadOffices() runs.
     */
    private String title = "预约查询", officeType;
    /**
     * A single Bundle reused by every item click rather than one per click, so each click
     * overwrites only the keys it puts.
     */
    private Bundle argsBundle = new Bundle();
    /**
     * Each popup field stays null until its data arrives. onViewClicked checks for null to decide
     * whether to open the popup or show a hint toast.
     */
    private DiseasePopup diseasePopup;
    private CityPopup cityPopup;
    private HospitalPopup hospitalPopup;
    private DepartmentPopup departmentPopup;

    /**
     * Next page to request. It is reset to 1 on every filter change or refresh and incremented
     * only after a successful load. For example, a refresh followed by one successful load-more
     * leaves it at 3.
     */
    private int pageNo = 1;
    boolean hasPendingQuery = false;
    private List<DoctorBean> doctorList = new ArrayList<>();
    private List<OfficeBean> officeList = new ArrayList<>();
    private List<FamousDoctorDetailBean> famousDoctorList = new ArrayList<>();
    /**
     * Set from an item click just before FamousDoctorDetailActivity starts. That start passes no
     * bundle, so the chosen record is kept here instead.
     */
    public static FamousDoctorDetailBean selectedFamousDoctor; //选中的名医详情信息

    //请求参数
    private String provinceId = "", cityId = "", hospitalId = "", officeId = "", diseaseId = "", keyword = "";

    /**
     * diseasePopup is built only for types 1, 4 and 5, so this listener only fires there. The else
     * branch therefore serves doctor types 1 and 5. The code goes to loadFamousDoctors as
     * "diseases" and to loadDoctors as "disease".
     */
    public DiseasePopup.DiseaseSelectListener diseaseSelectListener = new DiseasePopup.DiseaseSelectListener() {
        @Override
        public void onCancel() {
            // Cancel only dismisses; the disease filter and list stay as they were.
            diseasePopup.dismiss();
        }

        @Override
        public void onSelect(String code, String label) {
            tv_SickSelect.setText(code);
            // The page is reset before clearing, so the reload starts at page 1 of the new filter.
            pageNo = 1;
            diseaseId = code;
            if(inquiryType == TYPE_FAMOUS_DOCTOR){
                famousDoctorList.clear();
                loadFamousDoctors();
            }else{
                doctorList.clear();
                loadDoctors();
            }

        }
    };
    /**
     * A new city invalidates the hospital and department choices. Both ids are cleared, their
     * labels reset and departmentPopup dropped. Then the list for the current type reloads with
     * only the city filter set, and the new city's hospitals are requested.
     */
    CityPopup.CitySelectListener citySelectListener =new CityPopup.CitySelectListener() {
        @Override
        public void onCancel() {
            cityPopup.dismiss();
        }

        @Override
        public void onSelect(String provinceId, String cityId, String cityName) {
            pageNo = 1;
            ReservationInquiryActivity.this.provinceId = provinceId;
            ReservationInquiryActivity.this.cityId = cityId;
            hospitalId = "";
            officeId = "";
            // Nulling the popup makes the department selector show a hint until a hospital of the
            // new city is chosen and its departments load.
            departmentPopup = null;
            tv_CitySelect.setText(cityName);
            tv_HospitalSelect.setText("选择医院");
            tv_DepartmentSelect.setText("选择科室");
            if(inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION){
                doctorList.clear();
                loadDoctors();
            }else if(inquiryType == TYPE_HOSPITAL_RESERVATION){
                officeList.clear();
                // loadOffices sends officeType as "type", so it is set before every call.
                officeType="1";
                loadOffices();
            }else if(inquiryType == TYPE_DEPARTMENT_RESERVATION){
                officeList.clear();
                officeType="2";
                loadOffices();
            }else if(inquiryType == TYPE_FAMOUS_DOCTOR){  //名医专区
                famousDoctorList.clear();
                loadFamousDoctors();
            }

            // Uses the listener's parameters, which shadow the fields and already hold the new
            // ids. On success hospitalPopup is replaced with this city's hospitals.
            loadHospitals(provinceId, cityId);
        }
    };

    /**
     * Type 4 hides the hospital selector, so no branch handles it. The other types store the
     * hospital, clear the department, reload their list and request this hospital's departments.
     */
    private HospitalPopup.HospitalSelectListener hospitalSelectListener = new HospitalPopup.HospitalSelectListener() {
        @Override
        public void onCancel() {
            hospitalPopup.dismiss();
        }

        @Override
        public void onSelect(String code, String name) {
            pageNo = 1;
            // The old department belongs to the previous hospital, so it is cleared before the
            // reload and its label reset below.
            officeId = "";
            tv_HospitalSelect.setText(name);
            tv_DepartmentSelect.setText("选择科室");
            if(inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION){
                doctorList.clear();
                hospitalId = code;
                loadDoctors();
                // departmentPopup is replaced only when this request succeeds. Until then, a popup
                // from a previously chosen hospital can still be opened.
                loadDepartments(hospitalId);
            }else if(inquiryType == TYPE_HOSPITAL_RESERVATION) {
                officeList.clear();
                hospitalId = code;
                loadOffices();
                loadDepartments(hospitalId);
            }else if(inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                officeList.clear();
                hospitalId = code;
                loadOffices();
                loadDepartments(hospitalId);
            }

        }
    };

    /**
     * The department selector is visible only for types 1, 2 and 3. The code becomes officeId,
     * which both doctor and office requests send as "officeId".
     */
    private DepartmentPopup.DepartmentSelectListener departmentSelectListener = new DepartmentPopup.DepartmentSelectListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onSelect(String code, String name) {
            pageNo = 1;
            doctorList.clear();
            officeId = code;
            tv_DepartmentSelect.setText(name);
            // Office types reload offices. The else branch is reached only by type 1, since types
            // 4 and 5 hide the department selector.
            if(inquiryType == TYPE_HOSPITAL_RESERVATION||inquiryType==TYPE_DEPARTMENT_RESERVATION){
                officeList.clear();
                loadOffices();
            }else{
                loadDoctors();

            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_inquiry;
    }

    /**
     * Reads the screen type and title from the launching intent, then shows or hides the filter
     * controls for that type. It also sets up the drawer, the list, the refresh and search
     * listeners, and finally the one adapter that type needs.
     */
    @Override
    protected void initData(Bundle bundle) {
        context = this;
        setToolbarVisible(false);
        tv_my_order.setText("我的订单");
        // The intent must carry extras with an int "TAG". A missing key reads as 0, which matches
        // no type, so no adapter or filter layout is set up.
        inquiryType = getIntent().getExtras().getInt("TAG");
        title = getIntent().getExtras().getString("title");
        tv_title.setText(title);
        // The drawer starts locked closed. Only the famous-doctor branch below unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Outpatient query shows every filter, and the sort header is labelled with the outpatient
        // count.
        if (inquiryType == TYPE_DOCTOR_INQUIRY) {  //门诊查询
            et_inquiry_search.setHint("搜索医院或医生");
            rl_HospitalSelect.setVisibility(View.VISIBLE);
            rl_DepartmentSelect.setVisibility(View.VISIBLE);
            rl_SickSelect.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ll_OutpatientOrder.setVisibility(View.VISIBLE);
            rl_select.setVisibility(View.GONE);
            tv_OutpatientOrder.setText("门诊数");
        } else if (inquiryType == TYPE_HOSPITAL_RESERVATION || inquiryType == TYPE_DEPARTMENT_RESERVATION) {
            et_inquiry_search.setHint("搜索医院");
            rl_DepartmentSelect.setVisibility(View.VISIBLE);
            rl_SickSelect.setVisibility(View.GONE);
            rl_select.setVisibility(View.GONE);
            rl_HospitalSelect.setVisibility(View.VISIBLE);
            ll_OutpatientOrder.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_OutpatientOrder.setText("预约人数");
        } else if (inquiryType == TYPE_FAMOUS_DOCTOR) {  //名医专区
            et_inquiry_search.setHint("搜索医生");
            rl_DepartmentSelect.setVisibility(View.GONE);
            rl_SickSelect.setVisibility(View.VISIBLE);
            rl_select.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            rl_HospitalSelect.setVisibility(View.GONE);
            ll_OutpatientOrder.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }else if(inquiryType == TYPE_COMPREHENSIVE_EVALUATION) {  //综合评价
            et_inquiry_search.setHint("搜索医生");
            rl_HospitalSelect.setVisibility(View.VISIBLE);
            rl_DepartmentSelect.setVisibility(View.GONE);
            rl_SickSelect.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ll_OutpatientOrder.setVisibility(View.VISIBLE);
            rl_select.setVisibility(View.GONE);
            tv_OutpatientOrder.setText("综合评价");
        }
        drawerLayout.setDrawerShadow(R.color.colorBlue, Gravity.END);
        // A transparent scrim leaves the content undimmed; the content is slid aside by
        // onDrawerSlide instead.
        drawerLayout.setScrimColor(ContextCompat.getColor(context, R.color.transparent));
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
                // The slide offset runs from 0 to 1. Multiplying by the drawer width moves the
                // content left exactly as far as the drawer has opened. For example, width 300 at
                // offset 0.5 shifts it by -150.
                ll_main_content.setTranslationX(-view.getWidth() * v);
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {

            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Starts the first page load through onRefresh. onRefresh uses the adapter created at the
        // end of this method, so the refresh has to reach the listener after initData returns.
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
                    loadDoctors();

                } else if (inquiryType == TYPE_HOSPITAL_RESERVATION) {
                    officeType="1";
                    loadOffices();

                } else if (inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                    officeType="2";
                    loadOffices();
                }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
                    loadFamousDoctors();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
                    doctorList.clear();
                    doctorAdapter.notifyDataSetChanged();
                    loadDoctors();

                } else if (inquiryType == TYPE_HOSPITAL_RESERVATION) {
                    officeList.clear();
                    officeAdapter.notifyDataSetChanged();
                    officeType="1";
                    loadOffices();

                } else if (inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                    officeList.clear();
                    officeAdapter.notifyDataSetChanged();

                    officeType="2";
                    loadOffices();
                }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
                    famousDoctorList.clear();
                    famousDoctorAdapter.notifyDataSetChanged();
                    loadFamousDoctors();

                }
            }
        });
        //搜索框搜索键监听
        et_inquiry_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search. Blank or whitespace-only
                // input is ignored here; clearing the keyword is handled in dispatchKeyEvent.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword1 = et_inquiry_search.getText().toString().trim();

                    if (!TextUtils.isEmpty(keyword1)) {
                        keyword = keyword1;
                        keyword = keyword;
                        pageNo = 1;
                        if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
                            doctorList.clear();
                            loadDoctors();

                        } else if (inquiryType == TYPE_HOSPITAL_RESERVATION) {
                            officeList.clear();
                            officeType="1";
                            loadOffices();

                        } else if (inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                            officeList.clear();
                            officeType="2";
                            loadOffices();
                        }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
                            famousDoctorList.clear();
                            loadFamousDoctors();
                        }
                    }

                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        //初始化设置Adapter
        if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
            setupDoctorAdapter();
        } else if (inquiryType == TYPE_HOSPITAL_RESERVATION||inquiryType==TYPE_DEPARTMENT_RESERVATION) {
            setupOfficeAdapter();
        }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
            setupFamousDoctorAdapter();
        }
    }

    /**
     * 监听软键盘删除键,搜索框清空时重新加载列表
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // At dispatch time the delete has not yet been applied to the text. A length of 1
        // therefore means this key press empties the box, and a length of 0 means it is already
        // empty. Both cases clear a set keyword and reload the first page once. When no keyword
        // is set, nothing is reloaded, so a held delete key on an empty box does not reload again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && event.getAction() != KeyEvent.ACTION_UP) {
            String keyword1 = et_inquiry_search.getText().toString().trim();
            // For example, with keyword "abc" set, a delete while the box shows "c" clears and
            // reloads, while a delete at "ab" does nothing here.
            if ((keyword1.length() == 1||keyword1.length() == 0) && !TextUtils.isEmpty(keyword)) {
                keyword = "";
                // Clears the box directly. The delete event is still passed on below and lands on
                // an already empty box.
                et_inquiry_search.setText("");
                keyword = keyword;
                pageNo = 1;
                if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
                    doctorList.clear();
                    loadDoctors();

                } else if (inquiryType == TYPE_HOSPITAL_RESERVATION) {
                    officeList.clear();
                    officeType="1";
                    loadOffices();

                } else if (inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                    officeList.clear();
                    officeType="2";
                    loadOffices();
                }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
                    famousDoctorList.clear();
                    loadFamousDoctors();
                }

            }
        }
        // Always passed on, so normal deletes and other keys still reach the focused view.
        return super.dispatchKeyEvent(event);
    }
    //请求科室及医院数据
    private void loadOffices() {
        // Sends the current filters with officeType as "type" and the current pageNo. On failure
        // only updateListState runs and pageNo stays, so the next load-more asks for the same page
        // again.
        try {
            Map<String, Object> livePlayParams = new HashMap<>();
            livePlayParams.put("province", provinceId);
            livePlayParams.put("city", cityId);
            livePlayParams.put("hospitalId", hospitalId);
            livePlayParams.put("keywords", keyword);
            livePlayParams.put("pageNo", pageNo);
            livePlayParams.put("officeId", officeId);
            livePlayParams.put("order", order);
            // Callers set officeType to "1" or "2" right before calling, according to the type.
            livePlayParams.put("type", officeType);
            apiService.listOffices(livePlayParams)
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<List<OfficeBean>>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            try {
                                // o is cast unchecked to the list type named by the observer's
                                // generic argument.
                                List<OfficeBean> officeBeans = (List<OfficeBean>) o;
                                officeList.addAll(officeBeans);
                                officeAdapter.updateData(officeList);
                                // pageNo advances only after a page has been appended, so a failed
                                // request never skips a page.
                                pageNo++;
                                updateListState();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        protected void onFailure(String msg) {
                            updateListState();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //请求名医专区数据
    private void loadFamousDoctors() {
        // Uses different parameter names than the other requests ("provinceId", "cityId",
        // "diseases"). It sends no hospital, office or sort order, matching the controls type 4
        // shows.
        Map<String, Object> livePlayParams = new HashMap<>();
        livePlayParams.put("provinceId", provinceId);
        livePlayParams.put("cityId", cityId);
        livePlayParams.put("pageNo", pageNo);
        livePlayParams.put("keywords", keyword);
        livePlayParams.put("diseases", diseaseId);
        apiService.listFamousDoctorGroupRecords(livePlayParams)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<FamousDoctorDetailBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<FamousDoctorDetailBean> famousDoctorListTemp = (List<FamousDoctorDetailBean>) o;
                        famousDoctorList.addAll(famousDoctorListTemp);
                        // The same list object is passed every time, holding all pages loaded so
                        // far.
                        famousDoctorAdapter.updateData(famousDoctorList);
                        pageNo++;
                        updateListState();
                    }
                    @Override
                    protected void onFailure(String msg) {
                        updateListState();
                    }
                });
    }
    //初始化名医专区Adapter
    private void setupFamousDoctorAdapter() {

        // Reuses the doctor row layout. The expert line is hidden, the price is shown, and the
        // other text views are refilled with visit place, hospital, specialty, date range and unit
        // price.
        famousDoctorAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<FamousDoctorDetailBean>() {
            @Override
            public void onInject(final FamousDoctorDetailBean famousDoctorDetailBeanBean, IViewInjector holder) {

                holder.gone(R.id.tv_item_doctor_expert);
                holder.visible(R.id.tv_item_doctor_price);
                holder.text(R.id.tv_item_doctor_name, famousDoctorDetailBeanBean.getFamousDoctor().getName())
                        .text(R.id.tv_item_doctor_job, "坐诊地点："+famousDoctorDetailBeanBean.getVisitPlace())
                        .text(R.id.tv_item_doctor_department,"坐诊医院：" +famousDoctorDetailBeanBean.getVisitHospital())
                        .text(R.id.tv_item_doctor_time, "擅长：" + famousDoctorDetailBeanBean.getDoctorDesc())
                        .text(R.id.tv_item_doctor_num,"就诊时间: " + famousDoctorDetailBeanBean.getVisitDateFrom()+"~"+famousDoctorDetailBeanBean.getVisitDateTo())
                        .text(R.id.tv_item_doctor_price,"￥ " + famousDoctorDetailBeanBean.getUnitPrice());
                ImageLoader.loadImage(context, famousDoctorDetailBeanBean.getFamousDoctor().getAvatar(), (ImageView) holder.findViewById(R.id.iv_item_doctor));
                holder.clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only records whose group status equals "20" open the detail page; taps
                        // on other rows do nothing.
                        if(TextUtils.equals("20",famousDoctorDetailBeanBean.getGroupStatus())){
                            // Stored statically before the start because the detail activity is
                            // launched without a bundle.
                            selectedFamousDoctor = famousDoctorDetailBeanBean;
                            IntentUtils.startActivity(context, FamousDoctorDetailActivity.class);
                        }
                    }
                });
                // For type 4 this hides both the map link and the rating row.
                applyItemVisibility(holder); //设置条目中的项目显示还是隐藏
            }
        }).attachTo(rv).updateData(famousDoctorList);
    }
    @Override
    protected void initViews() {
        // Creates the service used by loadOffices, loadFamousDoctors, loadDiseases,
        // loadDepartments and loadHospitals. Diseases load only for types 1, 4 and 5, the types
        // whose disease selector initData makes visible. initViews reads inquiryType, so it relies
        // on initData having set it first.
        apiService = ApiClient.getInstance().create(ApiService.class);
        if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION||inquiryType == TYPE_FAMOUS_DOCTOR) {

            loadDiseases();
        }

    }
    //获取疾病数据
    private void loadDiseases() {
        // Success builds diseasePopup with the loaded diseases. On failure it stays null and taps
        // on the disease selector are ignored.
        apiService.listDiseases()
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DiseaseBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<DiseaseBean> diseases = (List<DiseaseBean>) o;
                        diseasePopup = new DiseasePopup((Activity) context, diseaseSelectListener, diseases);
                    }

                    @Override
                    protected void onFailure(String msg) {



                    }
                });
    }
    //请求医生数据
    private void loadDoctors() {
        // Sends every filter field, including disease and sort order, along with the current page.
        final Map<String, Object> livePlayParams = new HashMap<>();
        livePlayParams.put("province", provinceId);
        livePlayParams.put("city", cityId);
        livePlayParams.put("hospitalId", hospitalId);
        livePlayParams.put("officeId", officeId);
        livePlayParams.put("disease",diseaseId);
        livePlayParams.put("keywords", keyword);
        livePlayParams.put("pageNo", pageNo);
        livePlayParams.put("order", order);
        // Builds its own service here instead of using the apiService field, so this request does
        // not depend on initViews having run.
        ApiClient.getInstance().create(ApiService.class)
                .listDoctors(livePlayParams)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DoctorBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<DoctorBean> list = (List<DoctorBean>) o;
                        doctorList.addAll(list);
                        doctorAdapter.updateData(doctorList);
                        pageNo++;
                        updateListState();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        updateListState();
                    }
                });
    }
    //结束刷新并根据列表数据切换显示状态
    private void updateListState() {

        // Both indicators are finished regardless of which one started the load. The empty or
        // content state is based on the whole accumulated list, so a failed load-more with rows
        // already loaded still shows content.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
            if (doctorList.size() == 0) {
                msv.showEmpty();
            } else {
                msv.showContent();
            }
        } else if (inquiryType == TYPE_HOSPITAL_RESERVATION||inquiryType==TYPE_DEPARTMENT_RESERVATION) {
            if (officeList.size() == 0) {
                msv.showEmpty();
            } else {
                msv.showContent();
            }
        }else if (inquiryType == TYPE_FAMOUS_DOCTOR) {
            if (famousDoctorList.size() == 0) {
                msv.showEmpty();
            } else {
                msv.showContent();
            }
        }

    }
    //初始化科室和医院Adapter
    private void setupOfficeAdapter() {

        // Fills the shared row layout with office data: hospital name, office name, working time,
        // description and hourly booking count. It also wires the map link and the row click.
        officeAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<OfficeBean>() {
            @Override
            public void onInject(final OfficeBean officeBean, IViewInjector holder) {
                // Shows 10 when getBookNum() throws; otherwise the bean's value is used.
                int bookNum = 10;
                try {
                    bookNum = officeBean.getBookNum();
                } catch (Exception e) {

                }
                holder.text(R.id.tv_item_doctor_name, officeBean.getHospitalName())
                        .gone(R.id.tv_item_doctor_job)
                        .text(R.id.tv_item_doctor_department, officeBean.getOfficeName())
                        .text(R.id.tv_item_doctor_time, "工作时间：" + officeBean.getWorkTime())
                        .text(R.id.tv_item_doctor_expert, "科室简介：" + officeBean.getDesc())
                        .text(R.id.tv_item_doctor_num, "每小时预约人数  " + bookNum);
                //设置医院图片
                ImageLoader.loadImage(context, officeBean.getHospitalPhoto(), (ImageView) holder.findViewById(R.id.iv_item_doctor));

                String location = officeBean.getLocation();
                // The map link navigates when a location exists and shows a toast otherwise.
                // Location is split on commas, and index 1 is passed before index 0. For example,
                // "120.1,30.2" calls navigateTo(context, "30.2", "120.1", name). Fewer than two
                // parts shows a toast instead.
                if(!TextUtils.isEmpty(location)){
                    final String[] locationArray = location.split(",");
                    holder.clicked(R.id.tv_item_doctor_map, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  //导航
                            if(locationArray.length < 2){
                                ToastUtils.showToast(context, (CharSequence) "缺少地址信息");

                            }else{
                                MapNavigator.navigateTo(context, locationArray[1], locationArray[0], officeBean.getHospitalName());
                            }
                        }
                    });
                }else{
                    // A listener is set in both branches. A recycled row therefore never keeps the
                    // map listener from an office it showed before.
                    holder.clicked(R.id.tv_item_doctor_map, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showToast(context, (CharSequence) "缺少地址信息");
                        }
                    });
                }

                holder.clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {  //子条目点击
                        // The office is put under "officeBean". Hospital reservation also adds
                        // "comeFrom" 2 before opening HospitalReservationActivity. Department
                        // reservation opens StomachReservationDetailActivity with the same bundle.
                        argsBundle.putSerializable("officeBean", officeBean);
                        if(inquiryType == TYPE_HOSPITAL_RESERVATION){  //医院预约
                            argsBundle.putInt("comeFrom", ReservationInquiryActivity.TYPE_HOSPITAL_RESERVATION);
                            IntentUtils.startActivity(context, HospitalReservationActivity.class, argsBundle);

                        }
                        // The two ifs are independent, but inquiryType can match only one, so at
                        // most one activity starts.
                        if(inquiryType == TYPE_DEPARTMENT_RESERVATION){  //科室预约
                            IntentUtils.startActivity(context, StomachReservationDetailActivity.class, argsBundle);

                        }
                    }
                });
                applyItemVisibility(holder);
            }
        }).attachTo(rv).updateData(officeList); //set data list
    }
    //初始化医生Adapter
    private void setupDoctorAdapter() {

        // Binds doctor rows in two ways. Type 1 shows outpatient details and the avatar. Type 5
        // shows title, specialty, price and a rating, then opens DoctorDetailActivity with
        // "comeFrom" set to the type.
        doctorAdapter = SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<DoctorBean>() {
            @Override
            public void onInject(final DoctorBean doctorBean, IViewInjector holder) {
                // Looked up for every row but only filled in for type 5; applyItemVisibility hides
                // the rating row for other types.
                RatingBar rb=(RatingBar)holder.findViewById(R.id.rb_rating);
                if(inquiryType == TYPE_DOCTOR_INQUIRY){  //门诊查询
                    holder.text(R.id.tv_item_doctor_name, doctorBean.getName())
                            .text(R.id.tv_item_doctor_job, doctorBean.getTitle())
                            .text(R.id.tv_item_doctor_department, doctorBean.getHospital()+"\n"+doctorBean.getOffice())
                            .text(R.id.tv_item_doctor_time, "坐诊时间：" +  doctorBean.getVisitTimeDesc())
                            .text(R.id.tv_item_doctor_expert, "擅长：" + doctorBean.getDesc())
                            .text(R.id.tv_item_doctor_num, "门诊数：" +  doctorBean.getReservationNum());
                    //设置头像
                    ImageView doctorIv = (ImageView) holder.findViewById(R.id.iv_item_doctor);
                    ImageLoader.loadImage(ReservationInquiryActivity.this, doctorBean.getAvatar(), doctorIv);
                    holder.clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  //子条目点击
                            argsBundle.putSerializable("doctorBean", doctorBean);
                            // inquiryType is always 1 in this branch, so "comeFrom" is 1.
                            argsBundle.putInt("comeFrom", inquiryType);
                            IntentUtils.startActivity(context, DoctorDetailActivity.class, argsBundle);
                        }
                    });
                }else if(inquiryType ==TYPE_COMPREHENSIVE_EVALUATION ){  //综合评价
                    holder.text(R.id.tv_item_doctor_name, doctorBean.getName())
                            .text(R.id.tv_item_doctor_job, doctorBean.getTitle())
                            .text(R.id.tv_item_doctor_expert, "擅长：" + doctorBean.getDesc())
                            .text(R.id.tv_item_doctor_price,"￥ " + (TextUtils.isEmpty(doctorBean.getCommuPrice())?"0":doctorBean.getCommuPrice()));
                    if(TextUtils.isEmpty(doctorBean.getScore())){
                        rb.setSelectedNumber(0.0F);
                    } else {
                        // A non-empty score is parsed as a float. For example, "4.5" sets 4.5
                        // selected units.
                        rb.setSelectedNumber(Float.valueOf(doctorBean.getScore()));
                    }

                    holder.clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  //子条目点击
                            argsBundle.putSerializable("doctorBean", doctorBean);
                            argsBundle.putInt("comeFrom", ReservationInquiryActivity.TYPE_COMPREHENSIVE_EVALUATION);
                            IntentUtils.startActivity(context, DoctorDetailActivity.class, argsBundle);
                        }
                    });
                }

                // Applied after the text is set, so the visibility rules win for views such as
                // time and count in type 5.
                applyItemVisibility(holder);
            }
        }).attachTo(rv).updateData(doctorList);

    }
    //设置列表条目项目的显示还是隐藏
    private void applyItemVisibility(IViewInjector holder) {

        if(inquiryType==TYPE_DOCTOR_INQUIRY){
            holder.gone(R.id.tv_item_doctor_map);
            holder.gone(R.id.ll_item_doctor_rating);
        }else{
            holder.gone(R.id.ll_item_doctor_rating);
            holder.visible(R.id.tv_item_doctor_map);
        }
        if(inquiryType==TYPE_FAMOUS_DOCTOR){
            holder.gone(R.id.tv_item_doctor_map);
            holder.gone(R.id.ll_item_doctor_rating);

        }
        if(inquiryType==TYPE_COMPREHENSIVE_EVALUATION){
            holder.gone(R.id.tv_item_doctor_map);
            holder.visible(R.id.tv_item_doctor_price);
            holder.visible(R.id.ll_item_doctor_rating);
            holder.gone(R.id.tv_item_doctor_time);
            holder.gone(R.id.tv_item_doctor_num);
        }
    }
    @OnClick({R.id.rl_inquiry_department_select, R.id.rl_inquiry_hospital_select, R.id.rl_inquiry_city_select, R.id.rl_inquiry_select, R.id.rl_inquiry_sick_select, R.id.rl_inquiry_outpatient_order, R.id.iv_inquiry_nav_back,R.id.tv_my_order})
    public void onViewClicked(View view) {
        // One handler for all filter controls, the back button and the orders link, dispatched by
        // view id.
        switch (view.getId()) {
            case R.id.iv_inquiry_nav_back:
                // Back first closes an open drawer and only finishes the screen when the drawer is
                // already closed.
                if(drawerLayout.isDrawerOpen(Gravity.END)){
                    drawerLayout.closeDrawer(Gravity.END);
                }else{
                    IntentUtils.finishCurrent();
                }
                break;
            case R.id.rl_inquiry_city_select:
                showCityPopup();
                break;
            case R.id.rl_inquiry_hospital_select:
                // hospitalPopup exists only after a city has been chosen and its hospitals loaded.
                if (hospitalPopup != null) {
                    showPopup(hospitalPopup);
                } else {
                    Toast.makeText(context, "请先选择城市", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_inquiry_department_select:
                // A department popup opens only after a hospital's departments loaded. Otherwise
                // the toast says whether a city or just a hospital is still missing.
                if (departmentPopup != null) {
                    showPopup(departmentPopup);
                } else {
                    if(hospitalPopup == null){
                        Toast.makeText(context, "请先选择城市或医院", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "请选择医院", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case R.id.rl_inquiry_sick_select:
                // Does nothing until loadDiseases has succeeded.
                if (diseasePopup != null) {
                    showPopup(diseasePopup);
                }
                break;
            case R.id.rl_inquiry_select:
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            // Toggles the sort and reloads from page 1. Starting from "" or "asc" it goes to
            // "desc" and shows the down arrow; from "desc" it goes to "asc" and shows the up
            // arrow. Type 4 hides this header, so it has no branch.
            case R.id.rl_inquiry_outpatient_order:

                  pageNo = 1;

                // Both arrows are hidden first, so exactly one is visible after the branch below.
                iv_order_down.setVisibility(View.GONE);
                iv_order_up.setVisibility(View.GONE);
                if (inquiryType == TYPE_DOCTOR_INQUIRY||inquiryType==TYPE_COMPREHENSIVE_EVALUATION) {
                    doctorList.clear();
                    if (TextUtils.equals("desc", order)) {  //升序
                        order = "asc";
                        iv_order_up.setVisibility(View.VISIBLE);
                    } else {  //降序
                        order = "desc";
                        iv_order_down.setVisibility(View.VISIBLE);
                    }
                    loadDoctors();

                } else if (inquiryType == TYPE_HOSPITAL_RESERVATION) {
                    officeList.clear();
                    if (TextUtils.equals("desc", order)) {  //升序
                        order = "asc";
                        iv_order_up.setVisibility(View.VISIBLE);
                    } else {  //降序
                        order = "desc";
                        iv_order_down.setVisibility(View.VISIBLE);
                    }
                    officeType="1";
                    loadOffices();
                } else if (inquiryType == TYPE_DEPARTMENT_RESERVATION) {
                    officeList.clear();
                    if (TextUtils.equals("desc", order)) {  //升序
                        order = "asc";
                        iv_order_up.setVisibility(View.VISIBLE);
                    } else {  //降序
                        order = "desc";
                        iv_order_down.setVisibility(View.VISIBLE);
                    }
                    officeType="2";
                    loadOffices();
                }
                break;
            case R.id.tv_my_order: //我的订单
                // Opens the order list when the stored "is_login" flag is true, otherwise the
                // login screen.
                if (SpUtils.getBoolean(activity, "is_login")) {
                    IntentUtils.startActivity(this, AllOrderActivity.class); //我的订单页面

                } else {
                    IntentUtils.startActivity(this, LoginActivity.class);
                }
                break;

            default:
                break;
        }
    }

    /**
     * A new loader and CityPopup are built on every tap rather than reusing one. The field keeps
     * the latest popup so its cancel callback can dismiss it.
     */
    private void showCityPopup() {
        CityDataLoader cityDataLoader = new CityDataLoader(context);
        cityPopup = new CityPopup(this, citySelectListener, cityDataLoader);
        showPopup(cityPopup);
    }

    /**
     * Every filter popup opens below the divider line. On API 24 and above it is placed at an
     * absolute position, and its height is cut to the space left below the line. For example, a
     * line at y 200 with height 2 on a 1920 px screen gives y 202 and height 1718. Older versions
     * use showAsDropDown.
     */
    private void showPopup(PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= 24) {
            // 7.0
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int y = location[1] + line.getHeight();
            popupWindow.setHeight(ScreenUtils.getScreenHeight(this) - y);
            popupWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y);

        } else {
            popupWindow.showAsDropDown(line);
        }
    }
    //根据医院查询科室数据
    private void loadDepartments(String hospitalID) {
        // Loads the chosen hospital's departments and replaces departmentPopup. On failure the
        // previous popup, or null, is kept.
        apiService.listChangdaoOffices(hospitalID)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DepartmentBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<DepartmentBean> list = (List<DepartmentBean>) o;

                        departmentPopup = new DepartmentPopup(ReservationInquiryActivity.this, departmentSelectListener, list);

                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }
    //根据城市查询医院数据
    private void loadHospitals(final String province, final String city) {
        // On success hospitalPopup is replaced with this city's hospitals. On failure the previous
        // popup, or null, is kept.
        apiService.listHospitalsByCity(province, city)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<HospitalBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<HospitalBean> hospitalBeans = (List<HospitalBean>) o;
                        hospitalPopup = new HospitalPopup(ReservationInquiryActivity.this, hospitalSelectListener, hospitalBeans);

                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if(inquiryType==TYPE_FAMOUS_DOCTOR){
            if(Constants.REFRESH_FAMOUS_DOCTOR_LIST){
                Constants.REFRESH_FAMOUS_DOCTOR_LIST=false;
                srl.autoRefresh();
            }
        }


    }
}
