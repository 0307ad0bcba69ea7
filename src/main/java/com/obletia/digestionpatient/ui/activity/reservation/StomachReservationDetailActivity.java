/*
 * Shows a hospital's detail page from a HospitalBean and a patientAppId passed in the launching
 * intent. loadHospital requests the hospital's details and, on success, fills in the name with a
 * level badge, the hours, the address, the introduction and the photo. It also toggles a blacklist
 * banner and builds a two-level department picker: the left list holds departments and the right
 * list holds the sub-departments of the selected left item. Choosing a bookable department opens
 * DepartmentInfoActivity when the user is logged in and LoginActivity otherwise. The introduction
 * starts collapsed to a fixed number of lines, and a show-all toggle appears only when that text
 * is actually truncated.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.bean.HospitalChilds;
import com.obletia.digestionpatient.bean.HospitalData;
import com.obletia.digestionpatient.bean.HospitalInfo;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.DepartmentInfoActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.adapter.ChildItemAdapter;
import com.obletia.digestionpatient.ui.adapter.DepartmentAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.RoundedBackgroundSpan;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ListViewHeightUtils;
import com.obletia.digestionpatient.utils.MapNavigator;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StomachReservationDetailActivity extends BaseActivity {
    /**
     * Read from the intent extra "officeBean". initViews dereferences it at once, so the launching
     * intent must supply it.
     */
    private HospitalBean hospitalBean;
    private OfficeBean officeBean;
    private String patientAppId;
    /**
     * Filled only by the department click handlers and reused across clicks. The btn_HA case sends
     * it as it stands, which is either the last department choice or empty.
     */
    private Bundle extras = new Bundle();

    //医院详情页控件
    @BindView(R.id.iv_HA)
    ImageView iv_HA;
    @BindView(R.id.tv_HA_name)
    TextView tv_Name;
    @BindView(R.id.tv_HA_time)
    TextView tv_Time;
    @BindView(R.id.tv_HA_addr)
    TextView tv_Addr;
    @BindView(R.id.tv_HA_introduce)
    TextView tv_Introduce;
    /**
     * Serves as the line count when the introduction is collapsed and as the threshold in
     * onWindowFocusChanged for hiding the toggle.
     */
    private static final int MAX_COLLAPSED_LINES = 4; // 收起时显示的最大行数
    @BindView(R.id.img_show_all)
    ImageView imgShowAll;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    /**
     * False while the introduction is collapsed; each click on the ll_showMore branch flips it.
     */
    boolean expanded = false; // 是否展开

    @BindView(R.id.ll_isBlack)
    LinearLayout isBlack;
    @BindView(R.id.ll_depart)
    LinearLayout ll_depart;

    //科室选择框
    ListView leftListView;
    ListView rightListView;
    DepartmentAdapter leftAdapter;
    /**
     * Backing list of the right adapter. showChildren refills it in place so the same adapter
     * instance keeps showing it.
     */
    ArrayList<HospitalChilds.Childs> rightData;

    /**
     * Together these remember which sub-department was last picked, so showChildren can restore
     * its highlight when the same left item is selected again. A value of -1 means no highlight.
     */
    private int selectedLeftIndex = 0; // 当前选中的左边项索引
    private int selectedRightIndex = 0; // 当前选中的右边项索引

    @BindView(R.id.lv_show_all)
    View lvShowAll;
    @BindView(R.id.lv_hospital_info)
    View lv_hospital_info;

    private SpannableString hospitalNameSpan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_reservation_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar(this, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv_hospital_info.getLayoutParams();
        // Margins are in pixels; the negative top margin pulls the info card up over the view
        // above it.
        layoutParams.setMargins(32, -60, 32, 0);
    }

    @Override
    protected void initViews() {
        // May be null if the extra is absent; it is passed to the request as is.
        patientAppId = getIntent().getStringExtra("patientAppId");
        hospitalBean = (HospitalBean) getIntent().getSerializableExtra("officeBean");
        // Only an appoint value of "1" shows the department section. Any other value, empty or
        // null, hides it.
        if (!TextUtils.isEmpty(hospitalBean.getAppoint())) {
            if (hospitalBean.getAppoint().equals("1")) {
                ll_depart.setVisibility(View.VISIBLE);
            } else {
                ll_depart.setVisibility(View.GONE);
            }
        } else {
            ll_depart.setVisibility(View.GONE);
        }
        // The truncation check below runs on the layout's initial text. loadHospital repeats it
        // after the real remarks are set.
        loadHospital();
        updateShowAllVisibility();
    }

    private void updateShowAllVisibility() {
        // Posting defers the check until after layout, because getLayout() can return null before
        // the TextView is laid out. A nonzero ellipsis count on the last line means the text was
        // cut off at the end.
        tv_Introduce.post(new Runnable() {
            @Override
            public void run() {
                int ellipsisCount = tv_Introduce.getLayout().getEllipsisCount(tv_Introduce.getLineCount() - 1);
                tv_Introduce.getLayout().getEllipsisCount(tv_Introduce.getLineCount() - 1);

                // 只有简介被截断时才显示“显示全部”
                if (ellipsisCount > 0) {
                    lvShowAll.setVisibility(View.VISIBLE);
                } else {
                    lvShowAll.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({2131755393, 2131755739, 2131755398, 2131755998, 2131755994})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.tv_HA_addr:
                String latitude = hospitalBean.getLat();
                String longitude = hospitalBean.getLon();
                // Navigation needs both coordinates as non-empty strings; if either is missing, a
                // toast is shown instead.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    MapNavigator.navigateTo(StomachReservationDetailActivity.this, latitude, longitude, hospitalBean.getName());

                } else {
                    Toast.makeText(activity, "无法获取位置信息！", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.btn_HA:
                // The stored "is_login" flag chooses the destination screen.
                if (SpUtils.getBoolean(StomachReservationDetailActivity.this, "is_login")) {
                    IntentUtils.startActivity(StomachReservationDetailActivity.this, DepartmentInfoActivity.class, extras);
                } else {
                    IntentUtils.startActivity(StomachReservationDetailActivity.this, LoginActivity.class);

                }
                break;
            case R.id.iv_sr_back:
                IntentUtils.finishCurrentActivity();
                break;

            case R.id.ll_showMore:
                String introduce;
                // Collapsing restores the end ellipsis and the fixed line count. Expanding removes
                // the ellipsis, and setSingleLine(false) lifts the maximum line limit so the text
                // can grow. For example, the first click runs the expanding branch and sets
                // expanded to true, and the next click collapses the text again.
                if (expanded) {
                    tv_Introduce.setEllipsize(TextUtils.TruncateAt.END);
                    tv_Introduce.setLines(MAX_COLLAPSED_LINES);
                    tvShowAll.setTextColor(getResources().getColor(R.color.blue));
                    tvShowAll.setText("显示全部");
                    imgShowAll.setImageResource(R.drawable.reserve_btn_region02);
                } else {
                    introduce = tv_Introduce.getText().toString();
                    if ((introduce.contains("..."))) {
                    }
                    tv_Introduce.setEllipsize(null);
                    tv_Introduce.setSingleLine(false);
                    tvShowAll.setTextColor(getResources().getColor(R.color.blue));
                    tvShowAll.setText("收起");
                    imgShowAll.setImageResource(R.drawable.reserve_btn_region03);
                }
                expanded = !expanded;
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs each time the window gains focus and hides the toggle when the introduction is
        // shorter than the collapsed line count.
        if (hasFocus && tv_Introduce.getLineCount() < MAX_COLLAPSED_LINES) {
            lvShowAll.setVisibility(View.GONE);
        }
    }

    private void loadHospital() {
        ApiClient.getInstance()
                .create(ApiService.class)
                .getHospitalDetail(patientAppId, hospitalBean.getId())
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<HospitalData>>() {
                    @Override
                    protected void onSuccess(Object response) {

                        try {
                            // The observer delivers the unwrapped payload as Object, so it is cast
                            // here.
                            HospitalData data = (HospitalData) response;
                            boolean inBlackList = false;
                            List<HospitalChilds> childs = new ArrayList<>();
                            HospitalInfo hospital = data.getHospital();

                            if (hospital != null) {
                                // The name and a level badge are joined into one styled text. The
                                // level is padded with a space on each side so its rounded
                                // background reaches past the glyphs; for example, a level of "3A"
                                // becomes " 3A " shown at 90% size. An empty level falls back to
                                // fixed placeholder text.
                                hospitalNameSpan = new SpannableString(hospital.getName());
                                SpannableString spanString;
                                if (!TextUtils.isEmpty(hospital.getLevel())) {
                                    spanString = new SpannableString(" " + hospital.getLevel() + " ");
                                } else {
                                    spanString = new SpannableString(" " + "暂无级别" + " ");

                                }

                                // 设置文本大小为原始大小的90%
                                spanString.setSpan(new RelativeSizeSpan(0.90f), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanString.setSpan(
                                        new RoundedBackgroundSpan(Color.parseColor("#FFFAF1"), Color.parseColor("#ff7f02")),
                                        0,
                                        spanString.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                );

                                SpannableStringBuilder spannable = new SpannableStringBuilder();

// 将 SpannableString 添加到 SpannableStringBuilder 中
                                spannable.append(hospitalNameSpan);

// 添加其他文本部分
                                spannable.append(spanString);
                                tv_Name.setText(spannable);
                                tv_Time.setText(hospital.getWork_time());
                                tv_Addr.setText(hospital.getStreet());

                                tv_Introduce.setText(hospital.getRemarks());
                                // Escaped newline sequences in the remarks are converted by
                                // TextFormatUtils before display. The truncation check is then
                                // repeated because the text has changed.
                                tv_Introduce.setText(TextFormatUtils.replaceEscapedNewlines(hospital.getRemarks()));
                                updateShowAllVisibility();
                                ImageLoader.loadImage(StomachReservationDetailActivity.this, "http://db.example/" + hospital.getPhoto(), iv_HA);
                            }
                            // If hospital is null, getIsBlack has already run and the next call
                            // throws. That exception is caught, leaving childs as the empty list
                            // and the blacklist result as read.
                            try {

                                 inBlackList = data.getIsBlack();
                                 hospital.getSettled();
                                 childs = hospital.getHospitalChilds();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (inBlackList) {
                                isBlack.setVisibility(View.VISIBLE);
                            } else {
                                isBlack.setVisibility(View.GONE);
                            }
                            leftListView = findViewById(R.id.pop_listview_left);
                            rightListView = findViewById(R.id.pop_listview_right);

                            // A null childs list leaves leftData empty, so both lists show
                            // nothing.
                            List<HospitalChilds> leftData = new ArrayList<>();
                            if (childs != null) {
                                leftData.addAll(childs);
                            }
                            leftAdapter = new DepartmentAdapter(activity, leftData);
                            leftListView.setAdapter(leftAdapter);
                            ListViewHeightUtils.setListViewHeight(leftListView);
                            rightData = new ArrayList<>();
                            // The right list starts with the first department's children, and
                            // stays empty when there are no departments or the first has no
                            // children.
                            if (leftData.size() != 0 && leftData.get(0).getChilds() != null) {
                                rightData.addAll(leftData.get(0).getChilds());
                            }
                            final ChildItemAdapter rightAdapter = new ChildItemAdapter(activity, rightData);
                            rightListView.setAdapter(rightAdapter);
                            // If the clicked department has children and is not already selected,
                            // it is selected and its children are shown; clicking the selected
                            // item again does nothing. A department with no children clears the
                            // right list and is treated as a bookable choice itself.
                            leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    List<HospitalChilds.Childs> data1 = leftData.get(position).getChilds();
                                    DepartmentAdapter adapter = (DepartmentAdapter) parent.getAdapter();

                                    if (data1 != null && data1.size() != 0) {
                                        if (adapter.getSelectedPosition() != position) {
                                            adapter.setSelectedPosition(position);
                                            adapter.notifyDataSetChanged();

                                            //切换右边item
                                            showChildren(data1, rightAdapter);
                                        }
                                    } else {
                                        adapter.setSelectedPosition(position);
                                        adapter.notifyDataSetChanged();

                                        //切换右边item
                                        showChildren(data1, rightAdapter);
                                        final String officeName = leftData.get(position).getName();
                                        final String officeId = leftData.get(position).getId();
                                        if (officeName.contains("消化")) {
                                            if (SpUtils.getBoolean(activity, "is_login")) {
                                                // The extras keys hospitalInfo, patientAppId and
                                                // officeId are overwritten on each choice, so the
                                                // bundle always carries the latest one.
                                                extras.putSerializable("hospitalInfo", hospital);
                                                extras.putString("patientAppId", patientAppId);
                                                extras.putString("officeId", officeId);
                                                IntentUtils.startActivity(activity, DepartmentInfoActivity.class, extras);
                                            } else {
                                                IntentUtils.startActivity(activity, LoginActivity.class);
                                            }

                                        } else {
                                            Toast.makeText(activity, "该科室不能预约！", Toast.LENGTH_SHORT).show();
                                        }
                                        // 重置右边项选中状态
                                        selectedLeftIndex = position;
                                        // Picking a childless department clears the remembered
                                        // sub-department, so no right row is restored as
                                        // highlighted.
                                        selectedRightIndex = -1;
                                    }

                                }
                            });

                            rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ChildItemAdapter adapter = (ChildItemAdapter) parent.getAdapter();
                                    adapter.setSelectedPosition(position);

                                    // The parent department comes from the left adapter's current
                                    // selection, not from the position stored in the fields.
                                    selectedLeftIndex = leftAdapter.getSelectedPosition();

                                    // These indexes line up with rightData because showChildren
                                    // copied the selected department's children in the same order.
                                    final String officeName = leftData.get(selectedLeftIndex).getChilds().get(position).getName();
                                    final String officeId = leftData.get(selectedLeftIndex).getChilds().get(position).getId();
                                    selectedRightIndex = position;
                                    if (officeName.contains("消化")) {
                                        if (SpUtils.getBoolean(activity, "is_login")) {
                                            extras.putSerializable("hospitalInfo", hospital);
                                            extras.putString("patientAppId", patientAppId);
                                            extras.putString("officeId", officeId);
                                            IntentUtils.startActivity(activity, DepartmentInfoActivity.class, extras);
                                        } else {
                                            IntentUtils.startActivity(activity, LoginActivity.class);
                                        }

                                    } else {
                                        Toast.makeText(activity, "该科室不能预约！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Replaces the right list's contents in place, then restores the remembered highlight only
     * when the left selection matches the one it was recorded under. For example, after picking
     * sub-item 2 under department 1 the fields hold 1 and 2; switching to department 3 shows no
     * highlight (-1), and switching back to department 1 restores highlight 2.
     */
    private void showChildren(List<HospitalChilds.Childs> data, ChildItemAdapter rightAdapter) {
        rightData.clear();
        if (data != null) {
            rightData.addAll(data);
        }
        rightAdapter.notifyDataSetChanged();
        // 恢复右边项的选中状态
        if (leftAdapter.getSelectedPosition() == selectedLeftIndex) {
            rightAdapter.setSelectedPosition(selectedRightIndex);
        } else {
            rightAdapter.setSelectedPosition(-1);
        }

    }

}
