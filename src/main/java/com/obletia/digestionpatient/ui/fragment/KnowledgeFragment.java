package com.obletia.digestionpatient.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyyoona7.popup.EasyPopup;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.KnowledgeTypeBean;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.MyMessageActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.ZxingSacnActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.base.TabPagerAdapter;
import com.obletia.digestionpatient.ui.view.BadgeView;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.KeyboardUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 科普知识
 */

public class KnowledgeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared single instance handed out by getInstance; it is created lazily and never cleared, so
     * it outlives any one view of the fragment.
     */
    public static KnowledgeFragment instance;

    /**
     * Not synchronized, so this should only be called from the main thread. Two threads racing on
     * a null instance could each create a fragment.
     */
    public static KnowledgeFragment getInstance() {
        if (instance == null) {
            instance = new KnowledgeFragment();
        }
        return instance;
    }

    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;
    @BindView(R.id.tv_nav_title)
    TextView tv_Title;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;
    @BindView(R.id.actionbar_plus2)
    TextView toolbar_Plus2;
    @BindView(R.id.et_search_disease_keywords)
    EditText mEtSearchDiseaseKeywords;
    @BindView(R.id.know_tab_layout)
    public TabLayout mKnowTabLayout;

    @BindView(R.id.know_view_pager)
    ViewPager mKnowViewPager;

    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;

    private BadgeView unreadBadge;
    private List<String> tabTitles;// TabLayout标题集
    private RxPermissions permissionHelper;
    private List<Fragment> tabFragments;// ViewPager适配器数据集
    private EasyPopup popupWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initView(View view) {
        permissionHelper = new RxPermissions(getActivity());

        iv_Back.setVisibility(View.GONE);
        tv_Title.setText(R.string.title_knowledge);
        toolbar_Plus.setVisibility(View.GONE);
        toolbar_Plus2.setVisibility(View.GONE);
        // The badge is anchored to actionbar_plus2 even though that view is hidden just above.
        // Unread counts still update it through onUnreadCount.
        unreadBadge = new BadgeView(getActivity(), view.findViewById(R.id.actionbar_plus2));
        unreadBadge.setTextSize(9);
        unreadBadge.setOffset(0, 0);
        // Initial count comes from the stored "unRead" value. Zero or a negative value hides the
        // badge, and any positive value shows it as text.
        int unread = SpUtils.getInt(getActivity(), "unRead");
        if (unread > 0) {
            unreadBadge.setText("" + unread);
            unreadBadge.show();
        } else {
            unreadBadge.hide();
        }
        iv_Right.setVisibility(View.GONE);
        iv_Right.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_more));
        // One event object is reused for every search. Its type and keywords are overwritten
        // before each post rather than a new event being allocated.
        final RefreshEvent refreshEvent = new RefreshEvent();
        mEtSearchDiseaseKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEtSearchDiseaseKeywords.getText().toString().trim();
                    // An empty or whitespace-only query posts nothing. Clearing the search is
                    // handled separately through the "KeyEvent" branch below.
                    if (!TextUtils.isEmpty(keyword)) {
                        refreshEvent.type = "know";
                        refreshEvent.keywords = keyword;
                        RxBus.getDefault().post(refreshEvent);
                        KeyboardUtils.hideKeyboard(mEtSearchDiseaseKeywords);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // for this action still runs.
                return false;
            }
        });
        mKnowTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorWhite));
        // This links the tabs to the pager before it has an adapter. Titles appear once initData
        // sets the adapter after the type list arrives.
        mKnowTabLayout.setupWithViewPager(mKnowViewPager);
        mKnowTabLayout.setTabMode(TabLayout.MODE_FIXED);
        RxBus.getDefault().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        handleEvent(refreshEvent);
                    }

                    // A "KeyEvent" posted elsewhere with an empty search box is rewritten into a
                    // "know" event with blank keywords. Every list page then reloads unfiltered.
                    public void handleEvent(RefreshEvent refreshEvent) throws Exception {
                        // type must be non-null, or equals throws inside the consumer.
                        if (refreshEvent.type.equals("KeyEvent")) {
                            String keyword = mEtSearchDiseaseKeywords.getText().toString().trim();
                            if (keyword.length() == 0) {
                                refreshEvent.type = "know";
                                refreshEvent.keywords = "";
                                RxBus.getDefault().post(refreshEvent);
                                KeyboardUtils.hideKeyboard(mEtSearchDiseaseKeywords);
                            }
                        }
                    }
                });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers in onViewCreated and unregisters in onDestroy; a recreated view finds the
        // fragment still registered and does not register again.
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
     * The subscription is sticky, so the last posted Integer count is delivered right after
     * registration and the badge reflects it straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(Integer count) {
        // A positive count shows the badge with that number, e.g. 3 shows "3". Zero or a negative
        // count hides it.
        if (count.intValue() > 0) {
            unreadBadge.setText("" + count);
            unreadBadge.show();
        } else {
            unreadBadge.hide();
        }
    }

    @Override
    protected void initData() {
        // Both lists are rebuilt here and filled in parallel, so title i always belongs to
        // fragment i in the pager adapter.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        ApiClient.getInstance().create(ApiService.class)
                .listKnowledgeTypes()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<List<KnowledgeTypeBean>>>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        try {
                            List<KnowledgeTypeBean> knowledgeTypeList = (List<KnowledgeTypeBean>) obj;
                            for (KnowledgeTypeBean type : knowledgeTypeList) {
                                tabTitles.add(type.getName());
                                // Each tab gets a list page tagged "knowledge", keyed by the
                                // category's type and using the knowledge item layout.
                                KnowledgeListFragment currentFragment = KnowledgeListFragment.newInstance(type.getType(), R.layout.item_edu_knowledge, "knowledge");
                                tabFragments.add(currentFragment);
                            }
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
                            mKnowViewPager.setAdapter(tabPagerAdapter);
                            // A limit of 15 keeps up to 15 pages on each side alive, so switching
                            // tabs does not destroy and reload list pages for a typical number of
                            // categories.
                            mKnowViewPager.setOffscreenPageLimit(15);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    @OnClick({R.id.iv_nav_right, R.id.actionbar_plus2})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionbar_plus2:
                    // The message screen is only opened for a logged-in user, and the login screen
                    // is shown otherwise.
                    if (SpUtils.getBoolean(getActivity(), "is_login")) {
                        IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                    } else {
                        IntentUtils.startActivity(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.iv_nav_right:
                    showScanPopup();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_qr:
                // Each popup action first calls dismiss() on the popup before acting. popupWindow is
                // only set by showScanPopup, so these clicks assume it was opened.
                popupWindow.dismiss();
                // The scanner opens only when the camera permission request reports granted. A
                // denial does nothing.
                permissionHelper.request(Manifest.permission.CAMERA).subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        IntentUtils.startActivity(getActivity(), ZxingSacnActivity.class);
                    }
                });
                break;
            case R.id.tv_my_qr:
                popupWindow.dismiss();
                IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                break;
            case R.id.tv_message_qr:
                popupWindow.dismiss();
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                } else {
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }

                break;

        }
    }

    private void showScanPopup() {
        // A new popup is built on every open, and its item clicks are routed back to this
        // fragment's onClick.
        popupWindow = EasyPopup.create()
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

    public void setCurrentTab(int tabNum) {
        // The pager is null before binding and after unbind, and in that case the call is ignored.
        if (mKnowViewPager != null) {
            mKnowViewPager.setCurrentItem(tabNum);
        }
    }
}
