/*
 * Shows the reservation management screen: two tabs of order lists held in a ViewPager and driven
 * by a sliding tab strip, under a titled nav bar. initData builds the tab titles, one list
 * fragment per title and the adapter, then links the pager to the tab strip. Clicks on the
 * toolbar's region action or on the search box reach onViewClicked. The region action opens a
 * province/city/district popup placed under a divider line, and the search box opens the hospital
 * query list. A notice dialog whose commit button is enabled only while a protocol checkbox is
 * ticked can also be shown.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.HospitalQueryListActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.fragment.ReservationOrderListFragment;
import com.obletia.digestionpatient.ui.view.RegionPopup;
import com.obletia.digestionpatient.utils.CityDataLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理
 */
public class ReservationOrderActivity extends BaseActivity {

    @BindView(R.id.tab_myDoctor)
    SlidingTabLayout tab;
    @BindView(R.id.know_view_pager)
    ViewPager mKnowViewPager;
    /**
     * The order of this array sets both the tab order and the page order, because the adapter and
     * the tab strip receive it together with fragments built in the same order.
     */
    private String[] tabTitles;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Replaced on each showRegionPopup call; the listener's onDismissed acts on whatever instance
     * is stored here at that moment.
     */
    private RegionPopup regionPopup;
    private BaseDialog noticeDialog;
    @BindView(R.id.actionbar_tv_plus)
    TextView toolbar_Plus;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.line_inquiry_outpatient)
    View line;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_order;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon("胃肠镜预约", 0);
        // Titles come from string resources, and the loop below compares against the same
        // resources to pick each page's fragment.
        tabTitles = new String[]{getResources().getString(R.string.str_order_tab_l), getResources().getString(R.string.str_order_tab_2)};
        toolbar_Plus.setVisibility(View.VISIBLE);
        iv_nav_right.setVisibility(View.GONE);
        // The cast assumes the plus view's parent is a LinearLayout, since any other parent type
        // would throw ClassCastException; the 20 and 4 values are raw pixels, not dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar_Plus.getLayoutParams();
        params.setMargins(0, 0, 20, 0);
        toolbar_Plus.setLayoutParams(params);
        toolbar_Plus.setCompoundDrawablePadding(4);
        toolbar_Plus.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.reserve_btn_region01), null);
        toolbar_Plus.setText("选择地区");
        toolbar_Plus.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // Each title yields one fragment with the same item layout and tag; only the title
        // argument differs between pages.
        for (String str : tabTitles) {
            Fragment fragment;
            if (str.equals(getResources().getString(R.string.str_order_tab_l))) {
                fragment = ReservationOrderListFragment.newInstance(str, R.layout.item_health_knowledge, "ReservationOrderListFragment");
            } else if (str.equals(getResources().getString(R.string.str_order_tab_2))) {
                fragment = ReservationOrderListFragment.newInstance(str, R.layout.item_health_knowledge, "ReservationOrderListFragment");
            } else  {
                fragment = ReservationOrderListFragment.newInstance(str, R.layout.item_health_knowledge, "ReservationOrderListFragment");
            }
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mKnowViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages on each side alive, so with only two tabs both list
        // fragments stay created while the user switches tabs.
        mKnowViewPager.setOffscreenPageLimit(2);
        tab.setViewPager(mKnowViewPager, tabTitles);
    }

    @Override
    protected void initViews() {

    }

    private void showNoticeDialog() {
        noticeDialog = new BaseDialog(activity, true) {
            @Override
            public View onCreateView() {
                // The dialog takes 75% of the screen width, and since both back and outside-touch
                // cancelling are disabled, only the commit button closes it.
                widthScale(0.75f);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                View view = View.inflate(mContext, R.layout.dialog_notice, null);
                Button btnCommit = view.findViewById(R.id.btn_re_commit);
                CheckBox cbProtocol = view.findViewById(R.id.cb_protocol);
                // RxBinding's checkedChanges emits the checkbox's current state on subscribe, so
                // the button starts out enabled or disabled to match the checkbox before any tap.
                RxCompoundButton.checkedChanges(cbProtocol).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        onProtocolChecked((Boolean) aBoolean);
                    }

                    public void onProtocolChecked(Boolean aBoolean) throws Exception {
                        // Checked gives an enabled button in colorMain; unchecked gives a disabled
                        // button in colorGrayLight.
                        btnCommit.setEnabled(aBoolean);
                        if (aBoolean) {
                            btnCommit.setTextColor(getResources().getColor(R.color.colorMain));
                        } else {
                            btnCommit.setTextColor(getResources().getColor(R.color.colorGrayLight));
                        }
                    }
                });


                btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                    }
                });
                return view;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        noticeDialog.show();

    }

    /**
     * View点击事件
     */
    @OnClick({R.id.actionbar_tv_plus,
            R.id.et_inquiry_search})
    public void onViewClicked(View view) {
        // Only the two ids bound in the binding class reach this handler; any other id falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.actionbar_tv_plus:
                showRegionPopup();
                break;
            case R.id.et_inquiry_search://搜索
                IntentUtils.startActivity(activity, HospitalQueryListActivity.class);
                break;
        }
    }

    private void showRegionPopup() {
        // Each click builds a new loader and a new popup, and overwrites the reference to the
        // previous popup.
        CityDataLoader cityLoader = new CityDataLoader(activity);
        regionPopup = new RegionPopup(this, popupListener, cityLoader);
        showPopupBelowLine(regionPopup);
    }

    RegionPopup.RegionSelectListener popupListener = new RegionPopup.RegionSelectListener() {
        @Override
        public void onSelected(String province, String city, String district) {
            //选中省市区
            Toast.makeText(activity, "查询省市下面的医院", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDismissed() {
            // Dismisses whichever popup showRegionPopup assigned most recently.
            regionPopup.dismiss();
        }
    };

    private void showPopupBelowLine(PopupWindow popupWindow) {
        // From API 24 on, the popup is placed by hand: y is the line's top on screen plus its
        // height, and the popup's height is set to fill down to the screen bottom. For example,
        // with a top of 300, a height of 2 and a 1920 screen, y is 302 and the height is 1618.
        // Earlier versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int y = location[1] + line.getHeight();
            popupWindow.setHeight(ScreenUtils.getScreenHeight(this) - y);
            popupWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y);
        } else {
            popupWindow.showAsDropDown(line);
        }
    }
}
