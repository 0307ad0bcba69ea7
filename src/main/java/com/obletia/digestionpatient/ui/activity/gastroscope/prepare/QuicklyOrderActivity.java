/*
 * Lets a user pick one or two examination types from a server-loaded expandable list and submit a
 * quick appointment for the hospital and office passed in the launching intent. The patient
 * defaults to the first profile of the stored account and can be changed on a family-member
 * screen. Group clicks toggle a group's checked flag and keep the comma-joined selectedNames and
 * selectedIds in step with the checked groups. Child clicks and adapter item clicks open a
 * confirmation screen, sometimes after an image dialog. Cancelling that dialog, or the
 * confirmation opened from a child, clears the whole selection through refreshSelection.
 * Submitting validates the selection, posts quickAppoint and passes the returned ids to a hint
 * screen in the shared extrasBundle.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointmentTimeBean;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyTypeBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationConfirmActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WarmHintActivity;
import com.obletia.digestionpatient.ui.adapter.OrderTypeAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's item listener so that taps on a group's own item view reach
 * onItemClick, separately from the list's group and child click listeners set in initData.
 */
public class QuicklyOrderActivity extends BaseActivity implements OrderTypeAdapter.OnItemClickListener {

    @BindView(R.id.tv_nav_title)
    TextView tv_title;
    @BindView(R.id.btn_wcjyy_sub)
    Button btnWcjyySub;
    /**
     * Filled only when the launching intent carries a non-empty appointmentTime string; it is not
     * read again in this class.
     */
    private AppointmentTimeBean appointmentTimeBean;
    private OrderTypeAdapter adapter;
    private String title = "快捷预约";
    /**
     * Shared with the adapter by reference: it starts empty, is filled once the types request
     * succeeds, and each checked flag set here is what the adapter draws after
     * notifyDataSetChanged.
     */
    private List<GastroscopyTypeBean> gastroscopyTypes = new ArrayList<>();
    /**
     * previousGroupIndex is set to the smaller of the old groupIndex and the clicked position, not
     * simply the old value; groupIndex is the group refreshSelection marks as checked.
     */
    private int groupIndex, previousGroupIndex;
    /**
     * Same pattern as the group indices: previousChildIndex keeps the smaller of the old and new
     * child positions, and childIndex is read by refreshSelection only when its second argument is
     * true.
     */
    private int childIndex, previousChildIndex;
    private String officeId = "", tempIds = "", officeTitle, hospitalTitle;
    private String selectedIds;    //存放上级 id
    private String orderTime;
    private String pendingText = "";
    @BindView(R.id.hospitalName)
    TextView hospitalName;
    @BindView(R.id.officeName)
    TextView officeName;
    @BindView(R.id.ll_order_time)
    View llOrderTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_patient_name)
    View llPatientName;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.lv_wcjyy_type)
    ExpandableListView lvType;
    private String hospitalId = "";
    private Context context;
    private String patientSex;
    private String patientName, patientId = "";
    private String appointmentTime;
    private int sourceTag;
    private RequestOptions glideOptions;
    /**
     * Comma-joined names of the checked groups, ordered from the highest list index down, for
     * example "C,A" when groups 2 and 0 are checked; a comma therefore means at least two groups
     * are selected.
     */
    private String selectedNames = "";
    private String deposit = "";
    private String descUrl = "";
    /**
     * One bundle reused for every screen launched from here, so keys from earlier launches, such
     * as treatmentId, stay in it; each launch overwrites only the keys it sets.
     */
    private Bundle extrasBundle = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickly_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept so the anonymous listeners and dialogs below can cast it to Activity for
        // startActivityForResult.
        context = this;
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        sourceTag = getIntent().getExtras().getInt("TAG");
        title = getIntent().getExtras().getString("title");
        Bundle bundle = getIntent().getExtras();
        hospitalTitle = bundle.getString("hospitalName");
        hospitalId = bundle.getString("hospitalId");
        officeId = bundle.getString("officeId");
        officeTitle = bundle.getString("officeName");
        appointmentTime = bundle.getString("appointmentTime");
        setNavTitle(title);
        glideOptions = new RequestOptions().placeholder(R.drawable.pic_bg_jiazai_021);

        // Parsed only when present; an empty or missing string leaves appointmentTimeBean null.
        if (!TextUtils.isEmpty(appointmentTime)) {
            parseAppointmentTime(appointmentTime);
        }

        // The adapter is built before the list has data; initViews later fills the same list and
        // calls notifyDataSetChanged.
        adapter = new OrderTypeAdapter(this, gastroscopyTypes);
        adapter.setOnItemClickListener(this);
        lvType.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list run its default expand or collapse, so without a
                // patient the click changes only the list's expansion and shows the hint.
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtils.showSingle(context, getResources().getString(R.string.stomach_select_patient_hint));
                    return false;
                }

                previousGroupIndex = groupIndex > groupPosition ? groupPosition : groupIndex;
                groupIndex = groupPosition;
                // A second tap on a checked group unchecks it and removes it from both joined
                // strings. For example, selectedNames "C,A" with group "A" tapped becomes "C,"
                // after replace and then "C" after the trailing comma is dropped.
                if (gastroscopyTypes.get(groupPosition).isChecked()) {
                    gastroscopyTypes.get(groupPosition).setChecked(false);

                    // With no comma there was at most one selected name, so clearing the string
                    // fully matches unchecking the only group.
                    if (selectedNames.contains(",")) {
                        String nameStr = gastroscopyTypes.get(groupPosition).getName();
                        selectedNames = selectedNames.replace(nameStr, "");
                        StringBuilder sb_names = new StringBuilder();
                        sb_names.append(selectedNames);
                        if ((sb_names.charAt(0) + "").equals(",")) {
                            sb_names.deleteCharAt(0);
                        }

                        if ((sb_names.charAt(sb_names.length() - 1) + "").equals(",")) {
                            sb_names.deleteCharAt(sb_names.length() - 1);
                        }
                        selectedNames = sb_names.toString();
                    } else {
                        selectedNames = "";
                    }

                    // selectedIds starts null, so this line relies on a group having been checked
                    // through refreshSelection first, which sets selectedIds.
                    if (selectedIds.contains(",")) {
                        String idStr = gastroscopyTypes.get(groupPosition).getId();
                        selectedIds = selectedIds.replace(idStr, "");
                        StringBuilder sb_ids = new StringBuilder();
                        sb_ids.append(selectedIds);
                        if ((sb_ids.charAt(0) + "").equals(",")) {
                            sb_ids.deleteCharAt(0);
                        }

                        if ((sb_ids.charAt(sb_ids.length() - 1) + "").equals(",")) {
                            sb_ids.deleteCharAt(sb_ids.length() - 1);
                        }
                        selectedIds = sb_ids.toString();
                    } else {
                        selectedIds = "";
                    }

                    // Returning true consumes the click, so checking or unchecking a group never
                    // expands or collapses it.
                    adapter.notifyDataSetChanged();
                    return true;
                } else {
                    // Both branches do the same work, so the group's flowUrl has no effect on a
                    // group click.
                    if (TextUtils.isEmpty(gastroscopyTypes.get(groupPosition).getFlowUrl())) {
                        // Checked before the clicked group is marked, so the count in
                        // selectedNames is the number already chosen.
                        if (checkGroupSelection() == 1) {
                            return true;
                        }
                        // groupIndex was just set to groupPosition, so deposit and descUrl come
                        // from the clicked group.
                        deposit = gastroscopyTypes.get(groupIndex).getDeposit();
                        descUrl = gastroscopyTypes.get(groupIndex).getDescUrl();
                        // Passing false, false checks groupIndex and rebuilds selectedNames and
                        // selectedIds from every checked group, without touching sub items.
                        refreshSelection(false, false);
                    } else {
                        if (checkGroupSelection() == 1) {
                            return true;
                        }
                        deposit = gastroscopyTypes.get(groupIndex).getDeposit();
                        descUrl = gastroscopyTypes.get(groupIndex).getDescUrl();
                        refreshSelection(false, false);
                    }
                }
                return true;
            }
        });

        lvType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // As with groups, returning false without a patient lets the default child
                // handling run after the hint.
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtils.showSingle(context, getResources().getString(R.string.stomach_select_patient_hint));
                    return false;
                }

                previousGroupIndex = groupIndex > groupPosition ? groupPosition : groupIndex;
                groupIndex = groupPosition;
                previousChildIndex = childIndex > childPosition ? childPosition : childIndex;
                childIndex = childPosition;
                // A child click does not change any checked flag; it only opens the confirmation,
                // directly when the child has no flowUrl, or after showing the flowUrl image in a
                // dialog.
                if (TextUtils.isEmpty(gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getFlowUrl())) {
                    extrasBundle.putString("title", gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getName());
                    extrasBundle.putString("descUrl", gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getDescUrl());
                    extrasBundle.putString("sex", patientSex);
                    extrasBundle.putString("confirm_view", "confirm_view");
                    // Chooses between two tip strings by whether the child's name contains the
                    // character 肠; the same test decides the tip for the dialog path below.
                    if (gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getName().contains("肠")) {
                        extrasBundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_period_tip));
                    } else {
                        extrasBundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_tip));
                    }
                    // Request code 3333 ties this launch to onActivityResult, where a
                    // RESULT_CANCELED for 3333 clears the whole selection.
                    IntentUtils.startActivityForResult((Activity) context, StomachReservationConfirmActivity.class, extrasBundle, 3333);
                } else {
                    if (gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getName().contains("肠")) {
                        showDescDialog(gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getFlowUrl(),
                                gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getName(),
                                gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getDescUrl(),
                                getResources().getString(R.string.stomach_confirm_pregnant_period_tip), 3333);
                    } else {
                        showDescDialog(gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getFlowUrl(),
                                gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getName(),
                                gastroscopyTypes.get(groupPosition).getSubList().get(childPosition).getDescUrl(),
                                getResources().getString(R.string.stomach_confirm_pregnant_tip)
                                , 3333);
                    }
                }
                // Returning false leaves the child click unconsumed for the list's default
                // handling.
                return false;
            }
        });

        // Set after both listeners so the list is wired before it can report clicks.
        lvType.setAdapter(adapter);
    }

    /**
     * Checks whether another group may be selected; returns 1 and shows a hint when it may not.
     */
    private int checkGroupSelection() {
        // The strings are trimmed of edge commas on every rebuild, so a comma means two or more
        // names and the split below has length at least 2; with zero or one name the method falls
        // through and returns 0.
        if (selectedNames.contains(",")) {
            int lengthSplit = selectedNames.split(",").length;
            if (lengthSplit >= 2) {
                // LoadingDialog is dismissed through a static call, so any loading dialog still
                // showing is closed before the hint.
                LoadingDialog.dismissDialog();
                ToastUtils.showSingle(context, "多选只能选胃镜和肠镜");
                return 1;
            } else {
                // The checked groups are collected from the highest index down, the same order
                // refreshSelection uses, so checkeds.get(0) is the checked group lowest in the
                // list.
                List<GastroscopyTypeBean> checkeds = new ArrayList<>();
                for (int j = gastroscopyTypes.size() - 1; j >= 0; j--) {
                    if (gastroscopyTypes.get(j).isChecked())
                        checkeds.add(gastroscopyTypes.get(j));
                }

                // The accepted id pairs are {1,3}, {1,7}, {3,6} and {6,7}, each in either order;
                // the extra else-if below covers 7 then 6. Any other pair shows the hint and
                // returns 1.
                if (checkeds.get(0).getId().equals("1") && checkeds.get(1).getId().equals("3")
                        || checkeds.get(1).getId().equals("1") && checkeds.get(0).getId().equals("3")
                        || checkeds.get(0).getId().equals("1") && checkeds.get(1).getId().equals("7")
                        || checkeds.get(1).getId().equals("1") && checkeds.get(0).getId().equals("7")
                        || checkeds.get(0).getId().equals("3") && checkeds.get(1).getId().equals("6")
                        || checkeds.get(1).getId().equals("3") && checkeds.get(0).getId().equals("6")
                        || checkeds.get(0).getId().equals("6") && checkeds.get(1).getId().equals("7")) {
                    return 0;
                } else if (checkeds.get(1).getId().equals("6") && checkeds.get(0).getId().equals("7")) {
                    return 0;
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showSingle(context, "多选只能选胃镜和肠镜");
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    protected void initViews() {
        // The order time is fixed to the moment the screen opens, so the empty-time check on
        // submit passes whenever the formatter returns text.
        orderTime = DateUtil.formatDateTime(new Date());
        tvOrderTime.setText(orderTime);
        hospitalName.setText(hospitalTitle);
        officeName.setText(officeTitle);
        // The loading dialog covers only the types request; loadPatients below runs in parallel
        // without it.
        LoadingDialog.showDialog(this);
        ApiClient.getInstance().create(ApiService.class)
                .listGastroscopyTypes()
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<GastroscopyTypeBean>>>() {
                    @Override
                    protected void onSuccess(Object gastroscopyTypeList) {
                        LoadingDialog.dismissDialog();
                        // Items are appended, not replaced, so the list holds one copy of the
                        // types only while this request runs once per activity.
                        gastroscopyTypes.addAll((List<GastroscopyTypeBean>) gastroscopyTypeList);
                        adapter.notifyDataSetChanged();
                        // Every group is expanded after the data arrives so all children are
                        // visible without a tap.
                        for (int i = 0; i < gastroscopyTypes.size(); i++) {
                            lvType.expandGroup(i);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // On failure the list stays empty, so there are no groups to select and
                        // submitting shows the empty-selection hint.
                        LoadingDialog.dismissDialog();
                    }
                });
        loadPatients();
    }

    private void loadPatients() {
        // Uses the account id stored under patientAppId in SpUtils to list the account's patient
        // profiles.
        ApiClient.getInstance().create(ApiService.class)
                .listPatients(SpUtils.getString(this, "patientAppId"))
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<PersonalInfoBean.ProfileBean>>>() {
                    @Override
                    protected void onSuccess(Object list) {
                        List<PersonalInfoBean.ProfileBean> deptList = (ArrayList<PersonalInfoBean.ProfileBean>) list;
                        // Only the first profile becomes the default patient; an empty or null
                        // list leaves patientName unset, so group and child clicks keep asking for
                        // a patient.
                        boolean isDefaultExists = deptList != null && deptList.size() > 0;
                        if (isDefaultExists) {
                            try {
                                patientName = deptList.get(0).getName();
                                tvPatientName.setText(patientName);
                                patientSex = deptList.get(0).getSex();
                                patientId = deptList.get(0).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * 查看检查项目详细操作
     *
     * @param optionsUrl
     * @param title
     */
    private void showDescDialog(final String optionsUrl, final String title, final String descUrl, final String tips, final int requestCode) {
        // Anonymous BaseDialog that shows the item's flow image and a reserve button. It captures
        // the arguments so the button can launch the confirmation with them.
        BaseDialog witchWebDialog = new BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                // The dialog takes 95% of the screen width; back cancels it, but touches outside
                // do not.
                widthScale(0.95f);
                setCancelable(true);
                setCanceledOnTouchOutside(false);
                View v = View.inflate(mContext, R.layout.dialog_web, null);
                return v;
            }

            @Override
            public void setUiBeforShow() {
                ImageView wv = findViewById(R.id.wv_dialog);
                Button btn_reserve = findViewById(R.id.btn_web);
                // Loads optionsUrl into the dialog's ImageView; glideOptions is not applied here,
                // so no placeholder is shown.
                Glide.with(mContext)
                        .load(optionsUrl)
                        .into(wv);

                btn_reserve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() does not fire the cancel listener below, so the selection
                        // survives when the user continues to the confirmation.
                        dismiss();
                        extrasBundle.putString("title", title);
                        extrasBundle.putString("descUrl", descUrl);
                        extrasBundle.putString("tips", tips);
                        extrasBundle.putString("sex", patientSex);
                        extrasBundle.putString("confirm_view", "confirm_view");
                        // The caller's requestCode is reused, so onActivityResult treats this
                        // launch like a direct one: 3333 from a child, 2222 from an item.
                        IntentUtils.startActivityForResult((Activity) context, StomachReservationConfirmActivity.class, extrasBundle, requestCode);
                    }
                });
            }
        };

        // Only a real cancel, such as the back key, reaches here; it clears the joined strings,
        // deposit and the activity's descUrl, and unchecks every group.
        witchWebDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                selectedIds = "";
                selectedNames = "";
                deposit = "";
                // Qualified with the outer class because the dialog's own parameter named descUrl
                // hides the field.
                QuicklyOrderActivity.this.descUrl = "";
                refreshSelection(true, false);
            }
        });
        witchWebDialog.show();
    }

    @OnClick({R.id.ll_patient_name, R.id.btn_wcjyy_sub, R.id.ll_order_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_patient_name:
                Bundle extras = new Bundle();
                extras.putString("title", getResources().getString(R.string.stomach_select_patient));
                // Passes the current patient id so the member screen can mark who is selected; the
                // result returns under request code 8888.
                extras.putString("isSelect", patientId);
                IntentUtils.startActivityForResult(this, MyFamilyMemberActivity.class, extras, 8888);
                break;
            case R.id.btn_wcjyy_sub:
                // TextUtils.isEmpty treats the initial null selectedIds as empty, so submitting
                // before any selection shows this hint.
                if (TextUtils.isEmpty(selectedIds)) {
                    ToastUtils.showSingle(context, "请选择您要预约的项目!");
                } else {
                    if (TextUtils.isEmpty(patientName)) {
                        ToastUtils.showSingle(context, getResources().getString(R.string.stomach_select_patient_hint));
                    } else if (TextUtils.isEmpty(orderTime)) {
                        ToastUtils.showSingle(context, "请选择预约时间");
                    } else {
                        // The submit check allows exactly two names, unlike the group-click check,
                        // so a valid pair already chosen can be sent.
                        if (checkSelectionOnSubmit() != 1) {
                            LoadingDialog.showDialog(this);
                            // Uses Retrofit enqueue with a raw ResponseBody instead of the Rx
                            // chain above, so the reply is parsed by hand and the call is not tied
                            // to the activity's lifecycle.
                            ApiClient.getInstance().create(ApiService.class).quickAppoint(hospitalId, officeId, orderTime, patientId, selectedIds).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    String json;
                                    try {
                                        // A null body, a missing data object or a non-string id
                                        // throws here; the catch below prints it and no navigation
                                        // happens.
                                        json = response.body().string();
                                        JSONObject object = new JSONObject(json);
                                        JSONObject obj = object.getJSONObject("data");
                                        String treatmentId = (String) obj.get("treatmentId");
                                        String gastroscopyId = (String) obj.get("gastroscopyId");
                                        extrasBundle.putString("treatmentId", treatmentId);
                                        extrasBundle.putString("gastroscopyId", gastroscopyId);
                                        // The marker key, together with the two returned ids, is
                                        // added to the shared bundle and passed on to
                                        // WarmHintActivity.
                                        extrasBundle.putString("QuicklyOrderActivity", "QuicklyOrderActivity");
                                        IntentUtils.startActivity(QuicklyOrderActivity.this, WarmHintActivity.class, extrasBundle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Runs after both the success path and the caught exception,
                                    // so the loading dialog always closes once a response arrives.
                                    LoadingDialog.dismissDialog();
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    LoadingDialog.dismissDialog();
                                    // Network failures only show this toast; the selection and
                                    // fields are left as they were, so the user can submit again.
                                    Toast.makeText(activity, "请手动同步检查报告或病历", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Marks the current group as selected (or unchecks every group when cleared), rebuilds the selected names and ids,
     * and, once a sub item is chosen, drops unchecked sub items of the first two groups.
     */
    private void refreshSelection(boolean isDisposed, boolean isQuckorder) {
        // When false, it marks the group at groupIndex and rebuilds both joined strings; when
        // true, it only unchecks groups and leaves the strings to the caller, which clears them
        // first.
        if (!isDisposed) {
            gastroscopyTypes.get(groupIndex).setChecked(true);
            // With a true second argument and a non-empty sub list, the sub item at childIndex is
            // checked as well.
            if (isQuckorder)
                if (gastroscopyTypes.get(groupIndex).getSubList().size() > 0)
                    gastroscopyTypes.get(groupIndex).getSubList().get(childIndex).setChecked(true);
            StringBuilder sb_names = new StringBuilder();
            StringBuilder sb_ids = new StringBuilder();
            // Walks from the highest index down, each entry followed by a comma. For example, with
            // groups 0 ("A", id 1) and 2 ("C", id 3) checked, this gives "C,A," and "3,1,",
            // trimmed below to "C,A" and "3,1".
            for (int i = gastroscopyTypes.size() - 1; i >= 0; i--) {
                if (gastroscopyTypes.get(i).isChecked()) {
                    sb_names.append(gastroscopyTypes.get(i).getName());
                    sb_names.append(",");

                    sb_ids.append(gastroscopyTypes.get(i).getId());
                    sb_ids.append(",");
                }
            }
            // With nothing checked the builder is empty, charAt(0) throws, and the catch leaves
            // selectedNames unchanged.
            try {
                if ((sb_names.charAt(0) + "").equals(","))
                    sb_names.deleteCharAt(0);
                if ((sb_names.charAt(sb_names.length() - 1) + "").equals(","))
                    sb_names.deleteCharAt(sb_names.length() - 1);
                selectedNames = sb_names.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if ((sb_ids.charAt(0) + "").equals(","))
                    sb_ids.deleteCharAt(0);
                if ((sb_ids.charAt(sb_ids.length() - 1) + "").equals(","))
                    sb_ids.deleteCharAt(sb_ids.length() - 1);
                selectedIds = sb_ids.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the group flags are cleared; sub-item checked flags keep their values.
            for (GastroscopyTypeBean type : gastroscopyTypes) {
                type.setChecked(false);
            }
        }

        // Once a sub item is chosen, the unchecked sub items of groups 0 and 1 are removed from
        // the shared list itself, so they stay gone until the types are loaded again; this assumes
        // at least two groups exist.
        for (int i = gastroscopyTypes.get(0).getSubList().size() - 1; isQuckorder && i >= 0; i--) {
            if (!gastroscopyTypes.get(0).getSubList().get(i).isChecked())
                gastroscopyTypes.get(0).getSubList().remove(i);
        }
        for (int i = gastroscopyTypes.get(1).getSubList().size() - 1; isQuckorder && i >= 0; i--) {
            if (!gastroscopyTypes.get(1).getSubList().get(i).isChecked())
                gastroscopyTypes.get(1).getSubList().remove(i);
        }
        // Redraws after either branch so the checked states on screen match the shared list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only parses the JSON into appointmentTimeBean.
     */
    private void parseAppointmentTime(String appointmentTime) {
        // Uses Gson with the bean's field names, so the JSON keys must match AppointmentTimeBean's
        // fields.
        appointmentTimeBean = new Gson().fromJson(appointmentTime, AppointmentTimeBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the patient picker (8888) is handled on success; an OK from the confirmation
        // screens changes nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8888:
                    // A null Intent keeps the current patient; otherwise the patient name, sex and
                    // id are all replaced from the extras name, sex and id.
                    if (data != null) {
                        patientName = data.getStringExtra("name");
                        patientSex = data.getStringExtra("sex");
                        patientId = data.getStringExtra("id");
                        tvPatientName.setText(patientName);

                    }

                    break;
            }
        }

        // Cancelling the confirmation launched from a child (3333) drops every selection and
        // unchecks all groups; a cancel for 2222 from the item path leaves the selection as it is.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 3333) {
                selectedIds = "";
                selectedNames = "";
                deposit = "";
                descUrl = "";
                refreshSelection(true, false);
            }
        }
    }

    private int checkSelectionOnSubmit() {
        // With zero or one name there is no comma and the method returns 0, so a single selection
        // is always accepted.
        if (selectedNames.contains(",")) {
            int lengthSplit = selectedNames.split(",").length;
            // Unlike checkGroupSelection, this allows exactly two names, so a selection already made
            // of two valid items can still be submitted.
            if (lengthSplit > 2) {
                LoadingDialog.dismissDialog();
                ToastUtils.showSingle(context, "多选只能选胃镜和肠镜");
                return 1;
            } else {
                // Same highest-index-first collection and the same accepted id pairs as in
                // checkGroupSelection.
                List<GastroscopyTypeBean> checkeds = new ArrayList<>();
                for (int j = gastroscopyTypes.size() - 1; j >= 0; j--) {
                    if (gastroscopyTypes.get(j).isChecked())
                        checkeds.add(gastroscopyTypes.get(j));
                }

                if (checkeds.get(0).getId().equals("1") && checkeds.get(1).getId().equals("3")
                        || checkeds.get(1).getId().equals("1") && checkeds.get(0).getId().equals("3")
                        || checkeds.get(0).getId().equals("1") && checkeds.get(1).getId().equals("7")
                        || checkeds.get(1).getId().equals("1") && checkeds.get(0).getId().equals("7")
                        || checkeds.get(0).getId().equals("3") && checkeds.get(1).getId().equals("6")
                        || checkeds.get(1).getId().equals("3") && checkeds.get(0).getId().equals("6")
                        || checkeds.get(0).getId().equals("6") && checkeds.get(1).getId().equals("7"))
                    return 0;
                else if (checkeds.get(1).getId().equals("6") && checkeds.get(0).getId().equals("7"))
                    return 0;
                else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showSingle(context, "多选只能选胃镜和肠镜");
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is a group position, so these fields come from the group, not a child. The
        // confirmation title is the joined selectedNames when any are selected, otherwise the
        // group's own name.
        if (TextUtils.isEmpty(gastroscopyTypes.get(position).getFlowUrl())) {
            if (TextUtils.isEmpty(selectedNames)) {
                extrasBundle.putString("title", gastroscopyTypes.get(position).getName());
            } else {
                extrasBundle.putString("title", selectedNames);
            }

            extrasBundle.putString("descUrl", gastroscopyTypes.get(position).getDescUrl());
            extrasBundle.putString("sex", patientSex);
            extrasBundle.putString("confirm_view", "confirm_view");
            if (gastroscopyTypes.get(position).getName().contains("肠")) {
                extrasBundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_period_tip));
            } else {
                extrasBundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_tip));
            }
            // Request code 2222 has no case in onActivityResult, so a cancelled confirmation from
            // this path keeps the current selection.
            IntentUtils.startActivityForResult((Activity) context, StomachReservationConfirmActivity.class, extrasBundle, 2222);
        } else {
            // Only groups whose name contains 肠 show the flow image dialog first; others with a
            // flowUrl go straight to the confirmation with the other tip.
            if (gastroscopyTypes.get(position).getName().contains("肠")) {
                showDescDialog(gastroscopyTypes.get(position).getFlowUrl(),
                        gastroscopyTypes.get(position).getName(),
                        gastroscopyTypes.get(position).getDescUrl(),
                        getResources().getString(R.string.stomach_confirm_pregnant_period_tip), 2222);
            } else {
                // Unlike the empty-flowUrl branch, the title here is always the group's own name,
                // even when other groups are already selected.
                extrasBundle.putString("title", gastroscopyTypes.get(position).getName());
                extrasBundle.putString("descUrl", gastroscopyTypes.get(position).getDescUrl());
                extrasBundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_tip));
                extrasBundle.putString("sex", patientSex);
                extrasBundle.putString("confirm_view", "confirm_view");
                IntentUtils.startActivityForResult((Activity) context, StomachReservationConfirmActivity.class, extrasBundle, 2222);
            }
        }
    }
}
