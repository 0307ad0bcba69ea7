/*
 * Shows and edits a patient profile: either the signed-in user's own, read from SpUtils, or a
 * family member's, taken from a serialized ProfileBean in the intent when comeFrom equals "亲情号".
 * init registers with EventBus and builds the SMS countdown timer. initData then fills the views,
 * locks the name and ID fields once they hold values, picks an avatar and asks QrCodeGenerator for
 * a QR code of the ID number. Clicks open dialogs for gender, birthday, relation, address, phone
 * change and QR display; the edited fields are later checked by saveInfo and posted to
 * updateProfile or editFamily. For family members, a successful save or avatar upload sets
 * infoChanged so that finish returns RESULT_OK.
 */
package com.obletia.digestionpatient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DictTypeBean;
import com.obletia.digestionpatient.bean.JsonBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.AddressPickerDialog;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.CityDataLoader;
import com.obletia.digestionpatient.utils.CountDownHelper;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.InfoRefresher;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.PhoneUtils;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.StringMaskUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.ObservableSubscribeProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.iv_personal_avatar)
    CircleImageView iv_Avatar;
    @BindView(R.id.et_personal_name)
    EditText et_Name;
    @BindView(R.id.tv_personal_gender)
    SuperTextView tv_Gender;
    @BindView(R.id.tv_personal_birthday)
    SuperTextView tv_Birthday;
    /**
     * Shows the ID number masked by StringMaskUtils; saveInfo reads this text only when it holds
     * no "*".
     */
    @BindView(R.id.tv_personal_id)
    EditText et_Id;
    @BindView(R.id.tv_personal_city)
    SuperTextView tv_City;
    /**
     * Phone row for the user's own profile; it opens the phone-change dialog and shows the masked
     * number.
     */
    @BindView(R.id.tv_personal_tel)
    SuperTextView tv_Tel;
    /**
     * Editable phone field, shown only for a family member; saveInfo checks and sends its text.
     */
    @BindView(R.id.et_personal_tel)
    EditText et_Tel;
    @BindView(R.id.ll_personal_QRcode)
    LinearLayout ll_QRcode;
    @BindView(R.id.ll_personal_relationship)
    LinearLayout ll_Relationship;
    @BindView(R.id.et_personal_relationship)
    TextView tv_Relationship;
    @BindView(R.id.ll_personal_tel)
    LinearLayout ll_Tel;
    @BindView(R.id.btn_mine_done)
    SuperButton btnMineDone;
    /**
     * Anchor view: showPopupAtBottom places the address popup just below it.
     */
    @BindView(R.id.line_inquiry_outpatient)
    View line;
    private Context context;
    /**
     * Set only by getQRCode from a type-3 QrCodeEvent; null until such an event arrives.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Shared by the QR and phone dialogs; the verify dialog's buttons act on whichever of the two
     * was shown last.
     */
    private com.flyco.dialog.widget.base.BaseDialog dialog;
    /**
     * Set only on the family path, after a successful save or avatar upload; finish reads it to
     * decide the activity result.
     */
    private boolean infoChanged = false;
    private TextView verifyFailText;
    private LinearLayout verifyLayout;
    private LinearLayout verifyFailLayout;
    /**
     * Built once in init; its tick and finish callbacks write to countdownText, so it must only
     * run while the phone dialog's views are bound.
     */
    private CountDownHelper verifyTimer;
    /**
     * These dialog views are assigned in the verify dialog's setUiBeforShow and stay null until
     * that dialog is first shown.
     */
    private EditText verifyCodeInput;
    private EditText verifyPhoneInput;
    private TextView countdownText;
    private AddressPickerDialog addressPicker;
    /**
     * The three lists are indexed in parallel (province, then city, then district) and are filled
     * on the main thread by handler message 1.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Cache of relation choices, filled once by loadRelations; while it is empty, a tap on the
     * relation row fetches it again.
     */
    private ArrayList<com.flyco.dialog.entity.DialogMenuItem> relationList = new ArrayList<>();
    private String avatarUrl = "";
    private String name = "";
    /**
     * "1" means male and "2" means female; an empty value means the gender is not chosen yet.
     */
    private String gender = "";
    private String birthday = "";
    private String idCardNo = "";
    /**
     * After an address pick, cityName and cityCode each hold three comma-joined parts, for
     * province, city and district.
     */
    private String cityName = "";
    private String cityCode = "";
    /**
     * Phone number typed in the verify dialog; both sendVerifyCode and changeMobile read it.
     */
    private String inputPhone = "";
    private String placeholderText = "";
    private String captcha = "";
    private String familyId = "";
    private String mobile = "";
    private String relationName = "";
    private String relationCode = "";
    /**
     * Picks the mode: "亲情号" edits a family member, and any other value, null included, edits the
     * user's own profile.
     */
    private String comeFrom = "";
    private final int pickerLimit = 1000;
    /**
     * Created off the main thread by loadAddressData and passed to AddressPickerDialog as its data
     * source.
     */
    private CityDataLoader dictDataHelper;
    /**
     * Non-null once a load has started, so the address data is built at most once per activity.
     */
    private Thread loadThread;
    /**
     * The ID number used for the QR code; on the own-profile path the stored value comes first.
     */
    private String idCardCache = "";
    /**
     * Static, so the one-second guard on the address row is shared by every instance of this
     * activity.
     */
    private static long lastClickTime = 0;
    /**
     * Built on the main thread, so handleMessage runs there; this lets it fill the lists that the
     * UI reads without extra locking.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The lists are appended, not replaced; a second message 1 would add the data
                    // twice, which the single-load guard in loadAddressData prevents.
                    provinces.addAll(dictDataHelper.getProvinces());
                    cities.addAll(dictDataHelper.getCities());
                    districts.addAll(dictDataHelper.getDistricts());
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The launching intent must carry extras, or getExtras() returns null; a missing comeFrom
        // key gives null, which falls through to the own-profile branch.
        context = PersonalInfoActivity.this;
        EventBus.getDefault().register(this);
        comeFrom = getIntent().getExtras().getString("comeFrom");
        setTitleText(getResources().getString(R.string.str_personal_title));
        // Each tick shows the seconds left, e.g. "59s". On finish or error the label goes back to
        // the "get code" prompt, so the same view works as the send button again.
        verifyTimer = CountDownHelper.create().onTick(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                countdownText.setText(aLong + "s");
            }
        }).onFinish(new Action() {
            @Override
            public void run() throws Exception {
                countdownText.setText("获取验证码");
            }
        }).onError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                countdownText.setText("获取验证码");
            }
        }).build();
    }

    @Override
    protected void initData() {
        if (TextUtils.equals("亲情号", comeFrom)) {
            // Family path: every value comes from the passed ProfileBean, and the relation and
            // editable phone rows are shown instead of the own-profile phone row.
            PersonalInfoBean.ProfileBean profileBean = (PersonalInfoBean.ProfileBean) getIntent().getSerializableExtra("infoBean");
            name = profileBean.getName();
            idCardNo = profileBean.getIdcardNo();
            familyId = profileBean.getId();
            birthday = profileBean.getBirthday();
            cityName = profileBean.getCityName();
            cityCode = profileBean.getCity();
            gender = profileBean.getSex();
            mobile = profileBean.getMobile();
            avatarUrl = profileBean.getAvatar();
            relationName = profileBean.getRelationName();
            relationCode = profileBean.getRelation();
            ll_Relationship.setVisibility(View.VISIBLE);
            ll_Tel.setVisibility(View.VISIBLE);
            tv_Tel.setVisibility(View.GONE);
            tv_Relationship.setText(relationName);
            et_Tel.setText(mobile);
            // Places the cursor at the end of the phone text; this needs a non-null mobile from
            // the bean.
            et_Tel.setSelection(mobile.length());
        } else {
            // Own-profile path: values come from the locally saved login data, and the phone is
            // shown masked and read-only.
            name = SpUtils.getString(context, "name");
            idCardNo = SpUtils.getString(context, "idcardNo");
            birthday = SpUtils.getString(context, "birthday");
            cityName = SpUtils.getString(context, "cityName");
            cityCode = SpUtils.getString(context, "city");
            gender = SpUtils.getString(context, "sex");
            mobile = SpUtils.getString(context, "mobile");
            avatarUrl = SpUtils.getString(context, "avatar");
            ll_Relationship.setVisibility(View.GONE);
            ll_Tel.setVisibility(View.GONE);
            tv_Tel.setVisibility(View.VISIBLE);
            String hiddenMobile = StringMaskUtils.maskPhone(mobile);
            tv_Tel.setRightString(hiddenMobile);
        }
        // The name can be typed only while empty; once a name exists the field takes no focus or
        // cursor, so the user cannot edit it.
        if (TextUtils.isEmpty(name)) {//姓名不存在，可修改
            et_Name.setCursorVisible(true);
            et_Name.setFocusable(true);
            et_Name.setFocusableInTouchMode(true);
        } else {//姓名存在，不可修改
            et_Name.setCursorVisible(false);
            et_Name.setFocusable(false);
            et_Name.setFocusableInTouchMode(false);
        }
        et_Name.setText(name);
        // The ID number follows the same rule: it is editable only when nothing is on record.
        if (TextUtils.isEmpty(idCardNo)) {//身份证不存在，可修改
            et_Id.setCursorVisible(true);
            et_Id.setFocusable(true);
            et_Id.setFocusableInTouchMode(true);
        } else {//身份证存在，不可修改
            et_Id.setCursorVisible(false);
            et_Id.setFocusable(false);
            et_Id.setFocusableInTouchMode(false);
        }
        String hiddenIdCard = StringMaskUtils.maskIdCard(idCardNo);
        et_Id.setText(hiddenIdCard);
        tv_Birthday.setRightString(birthday);
        tv_City.setRightString(cityName);
        // Maps the gender code to the label shown; any value other than "1" or "2" shows the
        // prompt to choose.
        if (TextUtils.equals("1", gender)) {
            tv_Gender.setRightString("男");
        } else if (TextUtils.equals("2", gender)) {
            tv_Gender.setRightString("女");
        } else {
            tv_Gender.setRightString("请选择性别");
        }
        // Avatar order: a remote URL first; with no gender, a guess from the stored ID number;
        // else a small female icon for "2" and a small male icon for any other gender.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(context, avatarUrl, iv_Avatar);
        } else if (TextUtils.isEmpty(gender)) {
            // This reads the own-profile ID from SpUtils even on the family path; fewer than 17
            // characters gives the generic head.
            String idCard = SpUtils.getString(context, "idcardNo");
            if (TextUtils.isEmpty(idCard) || idCard.length() < 17) {
                iv_Avatar.setBackground(getResources().getDrawable(R.drawable.pic_home_graphic_head));
            } else {
                // 身份证第17位：偶数为女，奇数为男
                if (Integer.parseInt(idCard.charAt(16) + "") % 2 == 0) {
                    iv_Avatar.setBackground(getResources().getDrawable(R.drawable.icon_patient_big_head_female));
                } else {
                    iv_Avatar.setBackground(getResources().getDrawable(R.drawable.icon_patient_big_head_male));
                }
            }
        } else if (TextUtils.equals("2", gender)) {
            iv_Avatar.setImageDrawable(getResources().getDrawable(R.drawable.icon_patient_small_head_female));
        } else {
            iv_Avatar.setImageDrawable(getResources().getDrawable(R.drawable.icon_patient_small_head_male));
        }
        // Places the cursor at the end of the name text.
        et_Name.setSelection(name.length());
        et_Id.setSelection(idCardNo.length());
        // For a family member the QR code uses their own ID number. For the user, the saved value
        // wins, and if none is saved the loaded one is written back so later reads find it.
        if (TextUtils.equals("亲情号", comeFrom)) {
            idCardCache = idCardNo;
        } else {
            idCardCache = SpUtils.getString(context, "idcardNo");
            if (TextUtils.isEmpty(idCardCache)) {
                idCardCache = idCardNo;
                SpUtils.putString(context, "idcardNo", idCardCache);
            }
        }
        // Type 3 is the same value getQRCode accepts from QrCodeEvent, which is where qrCodeBitmap
        // is set; any exception from generation is printed and ignored.
        try {
            if (!TextUtils.isEmpty(idCardCache)) {
                QrCodeGenerator.generate(context, 3, idCardCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_personal_avatar, R.id.tv_personal_tel, R.id.tv_personal_gender, R.id.tv_personal_birthday,
            R.id.ll_personal_QRcode, R.id.ll_personal_relationship, R.id.tv_personal_city, R.id.btn_mine_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_avatar://头像
                // The picker opens only when all three permissions are granted; the chosen image
                // comes back in onActivityResult under ImagePickerUtils.REQUEST_CODE.
                new RxPermissions(this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.CAMERA").subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        ImagePickerUtils.pickImage(this, 1, null, ImagePickerUtils.REQUEST_CODE);
                    }
                });
                break;
            case R.id.tv_personal_tel://电话
                showVerifyPhoneDialog();
                break;
            case R.id.tv_personal_gender://性别
                showGenderDialog();
                break;
            case R.id.tv_personal_birthday://生日
                showBirthdayPicker();
                break;
            case R.id.ll_personal_QRcode://二维码
                // With no type-3 event received yet, the bitmap is null and the dialog's image
                // stays blank.
                showQrCode(PersonalInfoActivity.this, qrCodeBitmap);
                break;
            case R.id.ll_personal_relationship://关系
                // The first tap fetches the relation dictionary and opens the sheet after loading;
                // later taps reuse the cached list.
                if (relationList.size() == 0) {
                    loadRelations();
                } else {
                    showRelationSheet();
                }
                break;
            case R.id.tv_personal_city://地址
                // Ignores a tap that comes within one second of the last accepted one: taps at
                // 5000 ms and then 5800 ms give a gap of 800, so the second is dropped.
                long time = System.currentTimeMillis();
                // 一秒内的重复点击不处理
                if (time - lastClickTime > 1000) {
                    lastClickTime = time;
                    showAddressPicker();
                }
                break;
            case R.id.btn_mine_done://完成
                saveInfo();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a list dialog over relationList. A tap closes it, shows the chosen label and stores
     * its code for saveInfo.
     */
    private void showRelationSheet() {
        final com.flyco.dialog.widget.NormalListDialog sheet = new com.flyco.dialog.widget.NormalListDialog(PersonalInfoActivity.this, relationList);
        sheet.cornerRadius(10.0F).isTitleShow(false).dividerColor(ContextCompat.getColor(PersonalInfoActivity.this,
                R.color.colorDivider)).itemTextSize(15.0F).layoutAnimation((LayoutAnimationController) null).itemTextColor(
                ContextCompat.getColor(PersonalInfoActivity.this, R.color.colorGray)).itemPressColor(
                ContextCompat.getColor(PersonalInfoActivity.this, R.color.colorBlueLight)).dividerHeight(0.6f).setItemExtraPadding(20, 5, 0, 5);
        sheet.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                sheet.dismiss();
                tv_Relationship.setText(relationList.get(position).mOperName);
                // The cast works because loadRelations fills the list only with DictTypeBean
                // items.
                relationCode = ((DictTypeBean) relationList.get(position)).getValue();
            }
        });
        sheet.show();
    }

    /**
     * Fetches the "relation" dictionary under a loading dialog and fills relationList from it,
     * then opens the sheet.
     */
    private void loadRelations() {
        LoadingDialog.show(PersonalInfoActivity.this);
        ApiClient.getInstance().create(ApiService.class).listDictByType("relation")
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DictTypeBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.close();
                        // Wraps the result list as a single emission so that onNext copies it and
                        // onComplete then opens the sheet; the data must be a list of
                        // DictTypeBean.
                        Observable.fromArray((List<DictTypeBean>[]) new List[]{(List) data})
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<DictTypeBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<DictTypeBean> dictTypeBeans) {
                                        for (DictTypeBean bean : dictTypeBeans) {
                                            // Copies each entry's label and value into a new item
                                            // that the list dialog can show.
                                            relationList.add(new DictTypeBean(bean.getLabel(), 0, bean.getValue()));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a stream error onComplete is not called, so no sheet
                                        // opens and the user is asked to retry.
                                        ToastUtils.show(PersonalInfoActivity.this.activity, "请重试");
                                    }

                                    @Override
                                    public void onComplete() {
                                        showRelationSheet();
                                    }
                                });
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // On failure relationList stays empty, so the next tap on the row fetches
                        // it again.
                        LoadingDialog.close();
                    }
                });
    }

    /**
     * Dialog at 75% of screen width with two choices; each one updates the label and the gender
     * code that saveInfo sends, then closes.
     */
    private void showGenderDialog() {
        com.flyco.dialog.widget.base.BaseDialog genderDialog = new com.flyco.dialog.widget.base.BaseDialog(context, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                View contentView = View.inflate(PersonalInfoActivity.this.context, R.layout.dialog_gender, null);
                return contentView;
            }

            @Override
            public void setUiBeforShow() {
                TextView genderTextView0 = findViewById(R.id.tv_dialog_gender0);
                TextView genderTextView1 = findViewById(R.id.tv_dialog_gender1);
                genderTextView0.setOnClickListener(v -> {
                    tv_Gender.setRightString("男");
                    gender = "1";
                    dismiss();
                });
                genderTextView1.setOnClickListener(v -> {
                    tv_Gender.setRightString("女");
                    gender = "2";
                    dismiss();
                });
            }
        };
        genderDialog.show();
    }

    /**
     * Shows the QR bitmap under a caption built from the name field's current text; the close icon
     * hides the dialog kept in the shared field.
     */
    private void showQrCode(final Activity activity, final Bitmap bitmap) {
        dialog = new com.flyco.dialog.widget.base.BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                View contentView = View.inflate(activity, R.layout.dialog_personal_qrcode, null);
                return contentView;
            }

            @Override
            public void setUiBeforShow() {
                ImageView closeImageView = findViewById(R.id.iv_cancle_pic);
                TextView tipsTextView = findViewById(R.id.tv_tips_info);
                tipsTextView.setText(et_Name.getText().toString() + "的个人信息");
                ImageView qrcodeImageView = findViewById(R.id.img_bay_number);
                qrcodeImageView.setImageBitmap(bitmap);
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalInfoActivity.this.dialog.hide();
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Dialog with a phone field, a code field and a panel shown on failure. A tap outside does not
     * cancel it, so a code being typed is not lost.
     */
    private void showVerifyPhoneDialog() {
        dialog = new com.flyco.dialog.widget.base.BaseDialog(context, true) {
            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(false);
                View contentView = View.inflate(PersonalInfoActivity.this.context, R.layout.dialog_verify_phone, null);
                return contentView;
            }

            @Override
            public void setUiBeforShow() {
                TextView cancleView = findViewById(R.id.tv_verify_cancle);
                // These finds store the views in activity fields so that the timer and the
                // changeMobile callbacks can update the dialog later.
                verifyLayout = findViewById(R.id.ll_verify);
                verifyFailLayout = findViewById(R.id.ll_verify_fail);
                countdownText = findViewById(R.id.tv_verify_code);
                TextView submitView = findViewById(R.id.tv_verify_submit);
                verifyCodeInput = findViewById(R.id.et_verify_code);
                verifyPhoneInput = findViewById(R.id.et_verify_phone);
                verifyFailText = findViewById(R.id.tv_verify_fail);
                TextView cancelTextView = findViewById(R.id.tv_verify_cancel);
                TextView againView = findViewById(R.id.tv_verify_again);
                cancleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalInfoActivity.this.dialog.hide();
                    }
                });
                // The countdown label doubles as the "get code" button; it sends an SMS only when
                // the number is non-empty and PhoneUtils.isMobile accepts it.
                countdownText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputPhone = verifyPhoneInput.getText().toString();
                        if (!TextUtils.isEmpty(inputPhone) && PhoneUtils.isMobile(inputPhone)) {
                            sendVerifyCode();
                        } else {
                            ToastUtils.showRes(PersonalInfoActivity.this.context, R.string.str_please_input_correct_number);
                        }
                    }
                });
                // Submit checks the number first, then a non-empty code, before calling
                // changeMobile with the shared dialog.
                submitView.setOnClickListener(v -> {
                    inputPhone = verifyPhoneInput.getText().toString();
                    captcha = verifyCodeInput.getText().toString();
                    if (!TextUtils.isEmpty(inputPhone) && PhoneUtils.isMobile(inputPhone)) {
                        if (TextUtils.isEmpty(captcha)) {
                            ToastUtils.show(PersonalInfoActivity.this.context, "请输入验证码");
                        } else {
                            changeMobile(PersonalInfoActivity.this.dialog);
                        }
                    } else {
                        ToastUtils.showRes(PersonalInfoActivity.this.context, R.string.str_please_input_correct_number);
                    }
                });
                cancelTextView.setOnClickListener(v -> dismiss());
                // Goes from the failure panel back to the entry panel, clearing the old code and
                // resetting the button label.
                againView.setOnClickListener(v -> {
                    verifyFailLayout.setVisibility(View.GONE);
                    verifyLayout.setVisibility(View.VISIBLE);
                    verifyCodeInput.setText("");
                    countdownText.setText("获取验证码");
                });
            }
        };
        dialog.show();
    }

    /**
     * Posts the patient id, the new number and the code. On success it closes the dialog, shows
     * the new number unmasked and stops the timer; on failure it shows the server's message in the
     * failure panel.
     */
    private void changeMobile(com.flyco.dialog.widget.base.BaseDialog dialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("patientAppId", SpUtils.getString(context, "patientAppId"));
        map.put("mobile", inputPhone);
        map.put("captcha", captcha);
        ApiClient.getInstance().create(ApiService.class).changeMobile(map)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.show(context, "手机号修改成功!");
                        dialog.dismiss();
                        tv_Tel.setRightString(inputPhone);
                        if (verifyTimer != null) {
                            verifyTimer.cancel();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        verifyFailText.setText(errorMsg);
                        verifyFailLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.GONE);
                        if (verifyTimer != null) {
                            verifyTimer.cancel();
                            countdownText.setText("获取验证码");
                        }
                    }
                });
    }

    /**
     * Asks the server to text a code to inputPhone and starts the countdown only once the send
     * succeeds.
     */
    private void sendVerifyCode() {
        ApiClient.getInstance().create(ApiService.class).sendSms(inputPhone)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.show(activity, "验证码已发送到您手机");
                        verifyTimer.start();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // Stops the countdown and shows a retry label; the catch keeps a failure
                        // here from escaping the callback.
                        try {
                            verifyTimer.cancel();
                            countdownText.setText("请重试");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载地址数据
     */
    private void loadAddressData() {
        // Builds CityDataLoader on a new thread, then posts message 1 so that handler copies its
        // lists into the activity on the main thread.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    dictDataHelper = new CityDataLoader(context);
                    handler.sendEmptyMessage(1);
                }
            });
            loadThread.start();
        }
    }

    private void showBirthdayPicker() {
        // The picker opens on 1 January 1990 (Calendar months count from zero, so 0 is January),
        // and its range runs from 1 January 1900 to the current moment.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerView birthdayPicker = new TimePickerBuilder(PersonalInfoActivity.this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the date in DateUtil's format; that string is what saveInfo sends
                        // as the birthday.
                        birthday = DateUtil.formatDate(date);
                        tv_Birthday.setRightString(birthday);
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
        // With isDialog(true) the picker runs inside a Dialog. Its content is stretched to full
        // width and its window is docked at the bottom with a slide animation.
        Dialog dialog = birthdayPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        birthdayPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the image picker request is handled; the first selected item's
        // compressed file is uploaded.
        if (resultCode == RESULT_OK && requestCode == ImagePickerUtils.REQUEST_CODE) {
            String path = ((LocalMedia) MediaResultUtils.obtainResult(data).get(0)).getCompressPath();
            File file = new File(path);
            uploadAvatar(file);
        }
    }

    /**
     * Uploads the image as a multipart part named "avatar", tagged with the patient id for the
     * user's own profile or with familyId for a family member.
     */
    private void uploadAvatar(File file) {
        LoadingDialog.showWithMessage(context, "正在上传头像...");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
        Observable avatarObservable;
        if (!TextUtils.equals("亲情号", comeFrom)) {
            RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), SpUtils.getString(context, "patientAppId"));
            avatarObservable = ApiClient.getInstance().create(ApiService.class).uploadPatientAvatar(idBody, part);
        } else {
            RequestBody familyBody = RequestBody.create(MediaType.parse("text/plain"), familyId);
            avatarObservable = ApiClient.getInstance().create(ApiService.class).uploadFamilyAvatar(familyBody, part);
        }
        ((ObservableSubscribeProxy) avatarObservable
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy()))
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.close();
                        ToastUtils.show(context, "头像上传成功");
                        // On success the local file is shown at once without reloading from the
                        // server, and the picker's cache folder is cleared on success and on
                        // failure alike.
                        iv_Avatar.setImageURI(Uri.fromFile(file));
                        PictureFileUtils.deleteCacheDirFile(context);
                        if (TextUtils.equals("亲情号", comeFrom)) {
                            infoChanged = true;
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.close();
                        PictureFileUtils.deleteCacheDirFile(context);
                    }
                });
    }

    private void saveInfo() {
        // A masked ID field still holds "*", so the loaded idCardNo is kept; only a number typed
        // in full replaces it.
        name = et_Name.getText().toString();
        if (!et_Id.getText().toString().contains("*")) {
            idCardNo = et_Id.getText().toString();
        }
        // Checks run in order (name, gender, birthday, ID), and only the first missing item is
        // reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, getResources().getString(R.string.login_please_input_user_name));
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.show(context, getResources().getString(R.string.login_please_input_gender));
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show(context, getResources().getString(R.string.please_input_birdthday));
        } else if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.show(context, getResources().getString(R.string.please_input_id_card));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("patientAppId", SpUtils.getString(context, "patientAppId"));
            map.put("name", name);
            map.put("sex", gender);
            map.put("birthday", birthday);
            // A city code whose last two characters are "00" is taken as incomplete and stops the
            // save; for example "110000,110100,110101" ends in "01" and is accepted.
            if (!TextUtils.isEmpty(cityCode)) {
                if (cityCode.substring(cityCode.length() - 2).equals("00")) {
                    Toast.makeText(context, "'请选择完整城市地址'", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    map.put("city", cityCode);
                }
            }
            if (!TextUtils.isEmpty(idCardNo)) {
                // Upper-casing makes a lowercase x check character go out as X.
                map.put("idcardNo", idCardNo.toUpperCase());
            } else {
                map.put("idcardNo", idCardNo);
            }
            // The loading dialog opens before the family phone check, so the invalid-number return
            // below must close it.
            LoadingDialog.showWithMessage(context, "正在修改资料");
            Observable infoObservable;
            if (!TextUtils.equals("亲情号", comeFrom)) {
                infoObservable = ApiClient.getInstance().create(ApiService.class).updateProfile(map);
            } else {
                map.put("familyId", familyId);
                // A family phone is optional: an empty field sends no mobile key, while a
                // non-empty one must pass PhoneUtils.isMobile.
                mobile = et_Tel.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    if (!PhoneUtils.isMobile(mobile)) {
                        LoadingDialog.close();
                        ToastUtils.showRes(context, R.string.str_please_input_correct_number);
                        return;
                    } else {
                        map.put("mobile", mobile);
                    }
                }
                // The relation code is sent as it stands, whether chosen in this screen or loaded
                // from the bean.
                map.put("relation", relationCode);
                infoObservable = ApiClient.getInstance().create(ApiService.class).editFamily(map);
            }
            ((ObservableSubscribeProxy) infoObservable
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindUntilDestroy()))
                    .subscribe(new ApiObserver2<BaseBean>() {
                        @Override
                        protected void onSuccess(Object data) {
                            LoadingDialog.close();
                            ToastUtils.show(context, "修改成功");
                            // Only the user's own ID is written back to local storage; a family
                            // save instead sets infoChanged for the caller.
                            if (!TextUtils.equals("亲情号", comeFrom)) {
                                SpUtils.putString(context, "idcardNo", idCardNo);
                            }
                            InfoRefresher.refresh();
                            if (TextUtils.equals("亲情号", comeFrom)) {
                                infoChanged = true;
                                InfoRefresher.refresh();
                            }
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            LoadingDialog.close();
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread; only type-3 events are kept, matching the type passed to
     * QrCodeGenerator.generate in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent event) {
        try {
            if (event.getType() == 3) {
                qrCodeBitmap = event.getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling into a destroyed activity. Clearing the
        // handler drops a pending message 1, so late address data is not copied.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // RESULT_OK is set only after a family member's data or avatar changed; otherwise the
        // activity's default result is left as it is.
        if (infoChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    //*----------------------------------------地址选择器--------------------------------------*//
    AddressPickerDialog.AddressSelectListener addressListener = new AddressPickerDialog.AddressSelectListener() {
        // Closing the picker dismisses the popup held in addressPicker.
        @Override
        public void onDismiss() {
            addressPicker.dismiss();
        }

        @Override
        public void onTextSelected(String first, String second, String third) {

        }

        @Override
        public void onAddressSelected(JsonBean addressStr0, JsonBean addressStr1, JsonBean addressStr2) {
            // Joins the three picked levels with commas, e.g. names A, B and C give "A,B,C"; the
            // ids are joined the same way into cityCode for saveInfo.
            cityName = addressStr0.getName() + "," + addressStr1.getName() + "," + addressStr2.getName();
            cityCode = addressStr0.getId() + "," + addressStr1.getId() + "," + addressStr2.getId();
            tv_City.setRightString(cityName);
        }
    };

    /**
     * Builds a new picker on each open, with dictDataHelper as its data source and addressListener
     * for the results.
     */
    private void showAddressPicker() {
        addressPicker = new AddressPickerDialog(PersonalInfoActivity.this, addressListener,
                dictDataHelper, PersonalInfoActivity.this);
        showPopupAtBottom(addressPicker);
    }

    private void showPopupAtBottom(PopupWindow popupWindow) {
        // On Android N and above, the popup is placed just below `line` and sized to fill the rest
        // of the screen. For example, a top of 300 with a height of 2 gives y = 302, and on a
        // 1920-pixel screen the height is 1618. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = {0, 0};
            line.getLocationOnScreen(location);
            int y = location[1] + line.getHeight();
            popupWindow.setHeight(ScreenUtils.getScreenHeight(PersonalInfoActivity.this) - y);
            popupWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y);
        } else {
            popupWindow.showAsDropDown(line);
        }
    }

}
