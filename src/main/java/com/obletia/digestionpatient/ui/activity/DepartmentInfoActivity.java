/*
 * Shows one office's details and booking rules, loads its bookable dates, and hands both on to the
 * booking screens. initViews collapses the two long texts and fires two independent requests whose
 * results land in instruction, appointmentTime and appointDates. The click handler forwards
 * whatever those fields hold at tap time, so a tap before a response arrives passes the initial
 * empty values.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationInformActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室详情：科室介绍、预约规则和可预约日期，从这里进入预约须知和预约申请单
 */
public class DepartmentInfoActivity extends BaseActivity {

    /**
     * Also the collapsed-state marker: toggleLines reads a maximum of exactly this many lines as
     * collapsed.
     */
    private static final int COLLAPSED_LINES = 4;

    @BindView(R.id.actionbar_tv_plus)
    TextView toolbar_Plus;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.tv_depart_introduce)
    TextView tv_Introduce;
    @BindView(R.id.tv_booking_rules)
    TextView tv_rules;
    @BindView(R.id.tvTelescopicOne)
    TextView mtvTeOne;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.tv_HA_name)
    TextView tv_Name;
    @BindView(R.id.tv_HA_time)
    TextView tv_Time;
    @BindView(R.id.tv_HA_addr)
    TextView tv_Addr;
    @BindView(R.id.tv_contact_way)
    TextView tv_contact_way;
    @BindView(R.id.tv_contact_way2)
    TextView tv_contact_way2;

    private Bundle extras;
    private String officeId;
    /**
     * Start empty so the booking-information bundle carries empty text, not null, while the detail
     * request has not yet succeeded.
     */
    private String instruction = "";
    private String appointmentTime = "";
    /**
     * Starts as an empty ArrayList so the appointment bundle always carries a serializable list,
     * even before the dates load.
     */
    private ArrayList<AppointDateList> appointDates = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_department_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("科室详情");
        // Holds hospitalInfo, patientAppId and officeId from the hospital detail screen.
        extras = getIntent().getExtras();
        officeId = extras.getString("officeId");
    }

    @Override
    protected void initViews() {
        // Setting the limit first puts both texts in the state toggleLines reads as collapsed, so
        // the first tap expands them.
        tv_Introduce.setMaxLines(COLLAPSED_LINES);
        tv_rules.setMaxLines(COLLAPSED_LINES);
        // The two requests run independently; neither needs the other's result, and either may
        // finish first.
        loadOfficeDetail();
        loadAppointDates();
    }

    private void loadOfficeDetail() {
        ApiClient.getInstance().create(ApiService.class).getOfficeDetail(officeId, extras.getString("patientAppId"))
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The detail arrives untyped, so it is read through its JSON form;
                        // appointmentTime is handed on as JSON text.
                        JsonObject office = new Gson().toJsonTree(response).getAsJsonObject();
                        // Parsed from the same tree, so the typed fields and the raw
                        // appointmentTime element come from one response.
                        OfficeBean officeBean = new Gson().fromJson(office, OfficeBean.class);
                        tv_Name.setText(officeBean.getOfficeName());
                        tv_Time.setText(officeBean.getWorkTime());
                        tv_Addr.setText(officeBean.getAddress());
                        tv_Introduce.setText(TextFormatUtils.replaceEscapedNewlines(officeBean.getDesc()));
                        instruction = officeBean.getInstruction();
                        tv_rules.setText(TextFormatUtils.replaceEscapedNewlines(instruction));
                        JsonElement time = office.get("appointmentTime");
                        // A missing or JSON-null value leaves appointmentTime at its previous
                        // text. A primitive is taken as its plain value, while an object or array
                        // is kept as JSON text: the string 8:00 stays 8:00, but the array [1,2]
                        // becomes the text [1,2].
                        if (time != null && !time.isJsonNull()) {
                            appointmentTime = time.isJsonPrimitive() ? time.getAsString() : time.toString();
                        }
                    }

                    // A failure leaves the labels and the forwarded values as they were.
                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }

    private void loadAppointDates() {
        ApiClient.getInstance().create(ApiService.class).listAppointDates(officeId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<AppointDateList>>>() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Copied into an ArrayList because putSerializable in onViewClicked needs
                        // a Serializable, and ArrayList is one whatever list type the response
                        // held; the cast is unchecked.
                        appointDates = new ArrayList<>((List<AppointDateList>) response);
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }

    @OnClick({R.id.actionbar_tv_plus, R.id.tvTelescopicOne, R.id.tv_show_all, R.id.tv_contact_way,
            R.id.tv_contact_way2, R.id.st_booking_information, R.id.btn_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTelescopicOne:
                toggleLines(tv_rules, mtvTeOne);
                break;
            case R.id.tv_show_all:
                toggleLines(tv_Introduce, tvShowAll);
                break;
            case R.id.tv_contact_way:
            case R.id.tv_contact_way2:
                // ACTION_DIAL only opens the dialer with the tapped view's text as the number; the
                // user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) view).getText())));
                break;
            case R.id.st_booking_information:
                Bundle bundle = new Bundle();
                bundle.putString("officeId", officeId);
                bundle.putString("Instruction", instruction);
                bundle.putString("appointmentTime", appointmentTime);
                IntentUtils.startActivity(activity, StomachReservationInformActivity.class, bundle);
                break;
            // Reuses the bundle variable declared in the previous case, since switch cases share
            // one scope; a fresh Bundle is still created.
            case R.id.btn_appointment:
                bundle = new Bundle();
                // hospitalInfo passes through unchanged from this screen's own extras.
                bundle.putSerializable("hospitalInfo", extras.getSerializable("hospitalInfo"));
                bundle.putString("officeId", officeId);
                bundle.putSerializable("AppointDateList", appointDates);
                IntentUtils.startActivity(activity, ReservationOrderFormActivity.class, bundle);
                break;
        }
    }

    /**
     * Switches a text between four lines and its full length.
     */
    private void toggleLines(TextView text, TextView toggle) {
        // Example: at 4 lines the text expands to Integer.MAX_VALUE lines and the label becomes
        // 收起; at any other limit it collapses back to 4 lines.
        if (text.getMaxLines() == COLLAPSED_LINES) {
            text.setMaxLines(Integer.MAX_VALUE);
            toggle.setText("收起");
        } else {
            text.setMaxLines(COLLAPSED_LINES);
            toggle.setText("显示全部");
        }
    }
}
