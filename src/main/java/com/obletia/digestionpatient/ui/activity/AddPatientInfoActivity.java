/*
 * Collects a patient's profile (name, gender, birthday, ID number, city and, in one mode, phone
 * and relation) and submits it to the server. The "canBack" extra chooses the mode. When it is
 * false, the screen is a required profile step: relation and phone are hidden, Back is blocked,
 * updateProfile is sent, and on success the login data from the "LOGIN_BEAN" extra is written to
 * preferences. When it is true, the phone and relation fields are shown, relation becomes
 * required, editFamily is sent, and RESULT_OK is set on success. Pickers and dialogs write their
 * choices into the gender, birthday, city and relation fields, which submitProfile checks in order
 * before building the request body.
 */
package com.obletia.digestionpatient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.NormalListDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DictTypeBean;
import com.obletia.digestionpatient.bean.JsonBean;
import com.obletia.digestionpatient.bean.LoginBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.RegionPopup;
import com.obletia.digestionpatient.utils.CityDataLoader;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.PhoneUtils;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPatientInfoActivity extends BaseActivity {
    @BindView(R.id.et_input_phone_number)
    EditText et_Name;
    @BindView(R.id.tv_select_gender)
    SuperTextView tv_Gender;
    @BindView(R.id.tv_select_birdthday)
    SuperTextView tv_Birdthday;
    @BindView(R.id.et_input_id)
    EditText et_Id;
    @BindView(R.id.tv_select_city)
    SuperTextView tv_City;
    @BindView(R.id.et_phone_number)
    EditText et_PhoneNumber;
    @BindView(R.id.et_select_relationship)
    TextView tv_Relationship;
    @BindView(R.id.btn_info_done)
    Button btn_info_done;
    @BindView(R.id.actionbar_plus)
    TextView mActivonPlus;
    @BindView(R.id.line_inquiry_outpatient)
    View line;
    @BindView(R.id.ll_select_relationship)
    LinearLayout ll_Relationship;

    private Bundle extras;
    /**
     * Defaults to true and is replaced in initData from the launching Intent's extras.
     */
    private boolean canBack = true;
    private String name = "";
    /**
     * Holds "1" or "2", set only by the gender dialog, and is sent as "sex".
     */
    private String gender = "";
    private String birthday = "";
    private String idCard = "";
    /**
     * Holds the comma-joined province, city and district ids built in showCityPicker, not the
     * names displayed in tv_City.
     */
    private String city = "";
    private String phoneNumber = "";
    /**
     * Holds the dictionary value of the chosen relation, not its label.
     */
    private String relation = "";
    private Context context;
    private Thread dataThread;
    private CityDataLoader cityDataLoader;
    /**
     * The three region lists start empty and are filled only when the handler receives message 1.
     */
    private ArrayList<JsonBean> provinceItems = new ArrayList<>();
    //城市列表
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    //地区列表
    private ArrayList<ArrayList<ArrayList<String>>> districtItems = new ArrayList<>();
    /**
     * Starts empty; the first relation tap fills it from the server, and later taps reuse it.
     */
    private ArrayList<com.flyco.dialog.entity.DialogMenuItem> relationOptions = new ArrayList<>();
    private RegionPopup cityPicker;

    /**
     * Shows the names joined with no separator, e.g. a province, city and district appear as one
     * run of text; the ids are kept separately in city.
     */
    RegionPopup.RegionSelectListener cityPickerListener = new RegionPopup.RegionSelectListener() {
        @Override
        public void onSelected(String provinceName, String cityName, String areaName) {
            tv_City.setRightString(provinceName + cityName + areaName);
        }

        @Override
        public void onDismissed() {
            cityPicker.dismiss();
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:

                    provinceItems.addAll(cityDataLoader.getProvinceItems());
                    cityItems.addAll(cityDataLoader.getCityItems());
                    districtItems.addAll(cityDataLoader.getDistrictItems());

                    break;
            }

        }
    };
    private LoginBean loginBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_patient_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // The launching Intent must carry extras, because extras is dereferenced right away.
        extras = getIntent().getExtras();
        canBack = extras.getBoolean("canBack", true);
        loginBean = (LoginBean) getIntent().getSerializableExtra("LOGIN_BEAN");


        setNavTitle(extras.getString("title"));
        // Profile mode uses the bottom done button and hides the action-bar save, relation and
        // phone. Family mode does the opposite, and both buttons lead to submitProfile.
        if (!canBack) {
            mActivonPlus.setVisibility(View.GONE);
            mActivonPlus.setText("保存");
            mActivonPlus.setBackgroundResource(0);
            btn_info_done.setVisibility(View.VISIBLE);
            ll_Relationship.setVisibility(View.GONE);
            et_PhoneNumber.setVisibility(View.GONE);

        } else {
            mActivonPlus.setVisibility(View.VISIBLE);
            mActivonPlus.setText("保存");
            btn_info_done.setVisibility(View.GONE);
            ll_Relationship.setVisibility(View.VISIBLE);
            et_PhoneNumber.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.tv_select_gender, R.id.tv_select_birdthday, R.id.ll_select_relationship, R.id.tv_select_city, R.id.btn_info_done, R.id.actionbar_plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_gender:
                showGenderDialog();
                break;
            case R.id.tv_select_birdthday:
                showBirthdayPicker();
                break;
            case R.id.ll_select_relationship:
                // If the fetch fails, the list stays empty, so the next tap fetches again instead
                // of showing an empty dialog.
                if (relationOptions.size() == 0)
                    loadRelationData();
                else
                    showRelationDialog();
                break;
            case R.id.tv_select_city:
                showCityPicker();
                break;
            case R.id.btn_info_done:
                submitProfile();
                break;
            case R.id.actionbar_plus:
                submitProfile();
                break;
        }
    }

    /**
     * Name, ID and phone are read fresh from the inputs, while gender, birthday, city and relation
     * come from the fields that the pickers set.
     */
    private void submitProfile() {
        name = et_Name.getText().toString();
        idCard = et_Id.getText().toString();
        phoneNumber = et_PhoneNumber.getText().toString();

        // The checks run in order, and the first missing value shows a single toast and stops; for
        // example, an empty name hides a missing gender until the name is filled.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSingle(context, getResources().getString(R.string.login_please_input_user_name));
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.showSingle(context, getResources().getString(R.string.login_please_input_gender));
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showSingle(context, getResources().getString(R.string.please_input_birdthday));
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showSingle(context, getResources().getString(R.string.please_input_id_card));
        } else {
            Map<String, Object> body = new HashMap<>();
            body.put("patientAppId", SpUtils.getString(context, "patientAppId"));
            body.put("name", name);
            body.put("sex", gender);//1男2女
            body.put("birthday", birthday);
            // The city is sent only once one was picked.
            if (!TextUtils.isEmpty(city))
                body.put("city", city);
            // idCard is non-empty at this point, and uppercasing makes a trailing lowercase "x"
            // become "X".
            if (!TextUtils.isEmpty(idCard))
                body.put("idcardNo", idCard.toUpperCase());
            // Phone is optional. When it is given, it must pass PhoneUtils.isValidPhone, otherwise
            // a toast is shown and nothing is sent.
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (PhoneUtils.isValidPhone(phoneNumber))
                    body.put("mobile", phoneNumber);
                else {
                    ToastUtils.showRes(context, R.string.str_please_input_correct_number);
                    return;
                }

            }

            Observable<BaseBean> observable;
            // The loading dialog is shown only after every check has passed, so the early returns
            // never leave it on screen.
            if (!canBack) {
                LoadingDialog.show(context, "正在提交资料");
                observable = ApiClient.getInstance().create(ApiService.class)
                        .updateProfile(body);
            } else {
                // Relation is required only in family mode; profile mode never sends it.
                if (TextUtils.isEmpty(relation)) {
                    ToastUtils.showText(context, "请选择与患者关系");
                    return;
                } else {
                    body.put("relation", relation);
                }
                LoadingDialog.show(context, "正在提交资料");
                observable = ApiClient.getInstance().create(ApiService.class)
                        .editFamily(body);
            }
            // Both callbacks below dismiss the loading dialog shown before the request.
            observable.compose(RxSchedulers.<BaseBean>ioToMain())
                    .as(this.<BaseBean>bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean>() {
                        @Override
                        protected void onSuccess(Object object) {
                            LoadingDialog.dismiss();

                            // Family mode only sets RESULT_OK and stays open, while profile mode
                            // saves the session values.
                            if (canBack)
                                setResult(RESULT_OK);
                            else {
                                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

                                // This relies on the LOGIN_BEAN extra being present in profile
                                // mode, since loginBean is dereferenced without a check.
                                SpUtils.putString(context, "patientAppId", loginBean.getPatientAppId());
                                SpUtils.putBoolean(context, "is_login", true);
                                SpUtils.putString(context, "patientToken", loginBean.getToken());
                                SpUtils.putString(context, "isFilled", loginBean.getIsFilled());
                                SpUtils.putString(context, "idcardNo", loginBean.getIdcardNo());
                            }
                            // Called in both modes after a successful save.
                            IntentUtils.refreshMain();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            LoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * The dialog is 75% of the screen width and closes with the back key but not by a touch
     * outside it.
     */
    private void showGenderDialog() {
        com.flyco.dialog.widget.base.BaseDialog dialog = new com.flyco.dialog.widget.base.BaseDialog(context, true) {
            @Override
            public View onCreateView() {

                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(false);

                return View.inflate(context, R.layout.dialog_gender, null);
            }

            @Override
            public void setUiBeforShow() {

                TextView genderMale = findViewById(R.id.tv_dialog_gender0);
                TextView genderFemale = findViewById(R.id.tv_dialog_gender1);
                // Male stores "1" and female stores "2", matching the sex codes that initViews
                // reads.
                genderMale.setOnClickListener(view -> {
                    gender = "1";
                    tv_Gender.setRightString("男");
                    dismiss();
                });
                genderFemale.setOnClickListener(view -> {
                    gender = "2";
                    tv_Gender.setRightString("女");
                    dismiss();
                });
            }
        };
        dialog.show();
    }

    private void showRelationDialog() {
        // relationOptions holds only DictTypeBean items added by loadRelationData, which is what
        // makes the cast in the click handler hold.
        final NormalListDialog picker = new NormalListDialog(this, relationOptions);
        //设置参数
        picker.cornerRadius(10f).isTitleShow(false)
                .dividerColor(ContextCompat.getColor(this, R.color.colorDivider))
                .itemTextSize(15f)
                .layoutAnimation((LayoutAnimationController) null)
                .itemTextColor(ContextCompat.getColor(this, R.color.colorGray))
                .itemPressColor(ContextCompat.getColor(this, R.color.colorBlueLight))
                .dividerHeight(0.6f)
                .setItemExtraPadding(20, 5, 0, 5);
        picker.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                picker.dismiss();
                // Shows the option's label and keeps its dictionary value for the request.
                tv_Relationship.setText(relationOptions.get(position).mOperName);
                relation = ((DictTypeBean) relationOptions.get(position)).getValue();

            }
        });
        picker.show();
    }

    /**
     * Works in two stages: it fetches the "relation" dictionary, then copies the entries into
     * relationOptions and opens the dialog once copying completes.
     */
    private void loadRelationData() {
        LoadingDialog.show(this);
        //与患者关系
        ApiClient.getInstance().create(ApiService.class)
                .listDictByType("relation")
                .compose(RxSchedulers.<BaseBean<List<DictTypeBean>>>ioToMain())
                .as(this.<BaseBean<List<DictTypeBean>>>bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DictTypeBean>>>() {
                    @Override
                    protected void onSuccess(Object object) {
                        LoadingDialog.dismiss();

                        // fromArray with a single List emits that list once as one item and then
                        // completes, so onNext runs once and onComplete then opens the dialog.
                        Observable.fromArray((List<DictTypeBean>) object)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                                .subscribe(new Observer<List<DictTypeBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(List<DictTypeBean> list) {
                                        addDictOptions(list);
                                    }

                                    public void addDictOptions(List<DictTypeBean> list) {
                                        for (DictTypeBean dict : list)
                                            relationOptions.add(new DictTypeBean(dict.getLabel(), 0, dict.getValue()));

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On error onComplete is not called, so the dialog stays
                                        // closed and relationOptions keeps whatever entries were
                                        // already added.
                                        ToastUtils.showText(activity, "请重试");
                                    }

                                    @Override
                                    public void onComplete() {
                                        showRelationDialog();
                                    }
                                });

                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Opens on 1990-01-01 (Calendar months count from 0, so 0 is January), and choices are limited
     * to 1900-01-01 through the current moment.
     */
    private void showBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // birthday is set only by this callback, so cancelling the picker leaves any
                // earlier choice in place.
                birthday = DateUtil.formatDate(date);
                tv_Birdthday.setRightString(birthday);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("选择出生日期")
                .setContentTextSize(18)
                .setBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(context, R.color.colorMain))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorMain))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.colorMain))
                .setLineSpacingMultiplier(1.8f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(context, R.color.colorMain))
                .isDialog(true)
                .build();

        // In dialog mode, the picker is stretched to full width and pinned to the bottom with a
        // slide animation; the null checks skip this when no dialog or window exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    //提前加载城市选择数据
    private void loadCityData() {
        // The dataThread guard starts at most one loader thread per activity instance.
        if (dataThread == null) {
            dataThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    cityDataLoader = new CityDataLoader(context);
                    handler.sendEmptyMessage(1);
                }
            });
            dataThread.start();
        }
    }

    private void showCityPicker() {

        // A new loader and popup are built on each tap, so the popup does not use the preloaded
        // region lists.
        CityDataLoader dataLoader = new CityDataLoader(activity);
        cityPicker = new RegionPopup(this, cityPickerListener, dataLoader) {
            @Override
            protected void onSelected(int province, int cityIndex, int district) {
                // The server takes the city as the codes of province, city and district.
                city = loader.getProvinces().get(province).getId() + "," + loader.getCityIds().get(province).get(cityIndex)
                        + "," + loader.getDistrictIds().get(province).get(cityIndex).get(district);
                super.onSelected(province, cityIndex, district);
            }
        };
        showPopup(cityPicker);

    }

    private void showPopup(PopupWindow picker) {
        // On Android 7.0 and later, the popup is placed just below line and sized to reach the
        // screen bottom. For example, if line's top is at 300px and it is 2px tall, then y is 302,
        // and on a 1920px screen the height is 1618. Earlier versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int y = location[1] + line.getHeight();
            picker.setHeight(ScreenUtils.getScreenHeight(this) - y);
            picker.showAtLocation(line, Gravity.NO_GRAVITY, 0, y);
        } else {
            picker.showAsDropDown(line);
        }
    }

    /**
     * Only fills the views from loginBean; the gender, birthday and city fields stay empty until
     * picked, so submitProfile still asks for gender and birthday.
     */
    @Override
    protected void initViews() {
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getName())) {
                et_Name.setText(loginBean.getName());
            }
            if (!TextUtils.isEmpty(loginBean.getMobile())) {
                et_PhoneNumber.setText(loginBean.getMobile());
            }
            if (!TextUtils.isEmpty(loginBean.getSex())) {
                // "1" shows the male label, and any other non-empty value shows the female label.
                if (TextUtils.equals(loginBean.getSex(),"1")) {
                    tv_Gender.setRightString("男");
                } else {
                    tv_Gender.setRightString("女");
                }
            }
            if (!TextUtils.isEmpty(loginBean.getBirthday())) {
                tv_Birdthday.setRightString(loginBean.getBirthday());
            }
            if (!TextUtils.isEmpty(loginBean.getCityName())) {
                tv_City.setRightString(loginBean.getCityName());
            }
            if (!TextUtils.isEmpty(loginBean.getIdcardNo())) {
                et_Id.setText(loginBean.getIdcardNo());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In profile mode, Back shows a toast and keeps the user on this screen.
        if (canBack)
            super.onBackPressed();
        else
            ToastUtils.showSingle(this, "请完善个人资料");
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing pending messages keeps message 1 from reaching the handler after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
