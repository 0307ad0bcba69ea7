/*
 * Hosts the doctor tab: a toolbar with an unread-message badge, a keyword box and a two-page pager
 * of MyDoctorListFragment lists. Text typed in the box is debounced and posted on RxBus as a
 * "doctor" RefreshEvent for listeners to filter by. Unread counts arrive as sticky Integer events
 * on EventBus and update the badge. Two static flags in Constants decide which page is shown and
 * whether the pager is refreshed when the fragment is shown again. A QR popup sends its three
 * items through onClick.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyyoona7.popup.EasyPopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.MyMessageActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.ZxingSacnActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.view.BadgeView;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.KeyboardUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;
    @BindView(R.id.tv_nav_title)
    TextView tv_Title;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;
    @BindView(R.id.actionbar_plus2)
    TextView toolbar_Plus2;
    @BindView(R.id.tab_myDoctor)
    SlidingTabLayout tab;
    @BindView(R.id.vp_myDoctor)
    ViewPager vp;
    @BindView(R.id.et_myDoctor_keywords)
    EditText et_myDoctor_keywords;

    private BadgeView badge;
    private  RxPermissions rxPermissions;
    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;


    private EasyPopup qrPopup;

    private String[] titles;
    private ArrayList<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * This single shared instance is created lazily; once it exists, getInstance always returns
     * the same fragment.
     */
    public static DoctorFragment instance;

    public static DoctorFragment getInstance() {
        if (instance == null) {
            instance = new DoctorFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_doctor;
    }

    @Override
    protected void initView(View view) {
        // Permission requests made below go through the host activity.
        rxPermissions=new RxPermissions(getActivity());
        titles = new String[]{getResources().getString(R.string.str_jiu_zhen_guo_de), getResources().getString(R.string.str_wo_guan_zhu_de)};
        iv_Back.setVisibility(View.GONE);
        tv_Title.setText(R.string.title_doctor);
        toolbar_Plus.setVisibility(View.GONE);
        toolbar_Plus2.setVisibility(View.VISIBLE);
        // The badge overlays actionbar_plus2 and stays hidden until a positive count is known.
        badge = new BadgeView(getActivity(), view.findViewById(R.id.actionbar_plus2));
        badge.setTextSize(9);
        badge.setBadgeMargin(0, 0);
        badge.hide();

        iv_Right.setVisibility(View.GONE);
        iv_Right.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_more));
        // The starting count comes from stored preferences; onUnreadCount delivers later updates.
        int messageNums = SpUtils.getInt(getActivity(), "unRead");
        if (messageNums > 0) {
            badge.setText("" + messageNums);
            badge.show();
        } else {
            badge.hide();
        }
        // One event object is reused: each emission overwrites its keywords before posting, so a
        // subscriber that keeps the reference sees later values.
        RefreshEvent event=new RefreshEvent();
        // RxTextView emits the current text on subscribe. After the one-second debounce, skip(1)
        // drops the first value that comes through, normally that initial text, so only edits
        // followed by a one-second pause are posted. Example: typing "ab" quickly posts one event
        // with "ab".
        RxTextView.textChanges(et_myDoctor_keywords)
                .debounce(1L, TimeUnit.SECONDS)
                .skip(1L)
                .map(new Function<CharSequence, String>() {

                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .map(new Function<String,RefreshEvent>(){
                    @Override
                    public RefreshEvent apply(String value) throws Exception {
                        event.type="doctor";
                        event.keywords=value;
                        return event;
                    }
                })

                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent value) throws Exception {
                        RxBus.getDefault().post(value);
                        KeyboardUtils.hideKeyboard(et_myDoctor_keywords);
                    }
                });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is needed because onViewCreated can run again for this shared instance, and
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because it is sticky, the last posted Integer arrives right away on register as well as on
     * later posts; zero or a negative count hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(Integer unReadMessage) {
        if (unReadMessage > 0) {
            badge.setText("" + unReadMessage);
            badge.show();
        } else {
            badge.hide();
        }
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Makes one list page per title, in title order, so page index 1 belongs to the second
        // title.
        for (String title : titles) {
            MyDoctorListFragment fragment = MyDoctorListFragment.newInstance(title);
            fragments.add(fragment);
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        // Keeps both pages alive while the user switches tabs.
        vp.setOffscreenPageLimit(2);
        tab.setViewPager(vp, titles);
        if (Constants.SHOW_FOLLOWED_DOCTORS)
            vp.setCurrentItem(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (Constants.SHOW_FOLLOWED_DOCTORS)
                vp.setCurrentItem(1);
            // The flag is consumed and reset before the refresh, so the pager is notified once per
            // change.
            if (Constants.DOCTOR_LIST_CHANGED) {
                Constants.DOCTOR_LIST_CHANGED = false;
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }


        /**
         * Handles the popup items. Each case first dismisses qrPopup, so it depends on showQrPopup
         * having created it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_message_qr:
                    qrPopup.dismiss();
                    // Messages need a logged-in user; otherwise the login screen opens instead.
                    if (SpUtils.getBoolean(getActivity(), "is_login")) {
                        IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                    } else {
                        IntentUtils.startActivity(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.tv_scan_qr:
                    qrPopup.dismiss();
                    // The scanner opens only if CAMERA is granted; a denial does nothing.
                    rxPermissions.request("android.permission.CAMERA").subscribe((Consumer<Boolean>) granted -> {
                        if (granted) {
                            IntentUtils.startActivity(getActivity(), ZxingSacnActivity.class);
                        }
                    });

                    break;
                case R.id.tv_my_qr:
                    qrPopup.dismiss();
                    IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                    break;
            }
        }

        @OnClick({R.id.actionbar_plus2, R.id.iv_nav_right})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.actionbar_plus2:
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                    break;

            }
        }

        /**
         * Builds a dimmed popup that closes on an outside touch, anchors it to iv_Right and sends
         * its three items to onClick.
         */
        private void showQrPopup() {

            qrPopup = (EasyPopup) EasyPopup
                    .create()
                    .setContentView(getActivity(), R.layout.layout_center_pop)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            qrPopup.showAtAnchorView(iv_Right, 4, 0);

            qrPopup.findViewById(R.id.tv_scan_qr).setOnClickListener(this);
            qrPopup.findViewById(R.id.tv_my_qr).setOnClickListener(this);
            qrPopup.findViewById(R.id.tv_message_qr).setOnClickListener(this);
        }
    }
