/*
 * Hosts the app's bottom-navigation screen and switches tab fragments inside one container,
 * keeping them alive by hiding and showing them rather than replacing them. initData restores or
 * creates the starting tab and wires up the navigation listener. inflateContent is the single
 * place that adds or shows a fragment, and the mine tab sends the user to LoginActivity when the
 * "is_login" preference is false. The fragment references, current tab and selected menu item
 * saved in onSaveInstanceState are read back in initData. initViews offers the notification
 * settings and computes the login day, which onDestroy stores, and the key handlers show an exit
 * confirmation and post delete-key events.
 */
package com.obletia.digestionpatient.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.SignBean;
import com.obletia.digestionpatient.event.RefreshEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.fragment.DoctorFragment;
import com.obletia.digestionpatient.ui.fragment.KnowledgeFragment;
import com.obletia.digestionpatient.ui.fragment.MainFragment;
import com.obletia.digestionpatient.ui.fragment.MineFragment;
import com.obletia.digestionpatient.ui.fragment.VisitFragment;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.NavigationUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.StatusBarUtils;
import com.luck.picture.lib.rxbus2.RxBus;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
@TargetApi(9)
public class MainActivity extends BaseActivity {
    /**
     * Bundle key for the tab index that onSaveInstanceState writes and initData passes back to
     * inflateContent.
     */
    public static final String TAB_MAIN_ACTIVITY_KEY = "position";
    private static final String BOTTOM_NAV_SELECT_KEY = "bottomNavigationSelectItem";
    /**
     * These are the tab indices used by inflateContent's switch. TAB_DOCTOR is public so other
     * classes can pass it to inflateContent, and the navigation listener has no menu case for it.
     */
    private static final int TAB_MAIN = 0;
    private static final int TAB_KNOWLEDGE = 1;
    private static final int TAB_MINE = 2;
    public static final int TAB_DOCTOR = 3;
    private MainFragment mainFragment;
    private DoctorFragment doctorFragment;
    private KnowledgeFragment knowledgeFragment;
    private MineFragment mineFragment;
    private VisitFragment visitFragment;
    /**
     * The navigation listener sets this, onSaveInstanceState saves it, and onRestart uses it to
     * reselect the menu item. It stays 0 (TAB_MAIN) until a tab is chosen through the listener.
     */
    private int currentTab;
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView mBottomNavigation;
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Holds today's date as yyyy-MM-dd. checkNewLoginDay sets it, and onDestroy writes it to the
     * "LastLoginTime" preference.
     */
    private String lastLoginDate;
    /**
     * onRestart reloads this from the "unRead" preference and posts it on EventBus as an Integer.
     */
    public int unReadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @SuppressLint("NewApi")
    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarVisible(false);
        setNeedsReceiver(true);

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }


        try {
            if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                System.setProperty("http.keepAlive", "false");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // On recreation the fragment manager has already restored the fragments, so they are
        // looked up by the class-name tags that inflateContent gave them instead of being created
        // again.
        if (savedInstanceState != null) {
            try {
                mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
                knowledgeFragment = (KnowledgeFragment) getSupportFragmentManager().findFragmentByTag(KnowledgeFragment.class.getName());
                mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, state saved with currentTab 1 shows the knowledge fragment, and the
            // saved menu id then reselects the knowledge item. The listener is attached further
            // down, so this reselection updates the bar without calling inflateContent a second
            // time.
            inflateContent(savedInstanceState.getInt(TAB_MAIN_ACTIVITY_KEY));
            mBottomNavigation.setSelectedItemId(savedInstanceState.getInt(BOTTOM_NAV_SELECT_KEY));
        } else {
            inflateContent(TAB_MAIN);
        }
        getWindow().setSoftInputMode(32);
        SpUtils.putBoolean(this, "is_first_open", true);

        NavigationUtils.disableShiftMode(mBottomNavigation);

        // Returning true for every item, including the mine item when the user is sent to
        // LoginActivity, lets the bar show that item as selected. currentTab is set before the
        // login check, and onRestart later moves a signed-out user back to the main item.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_main:
                    currentTab = TAB_MAIN;
                    inflateContent(TAB_MAIN);
                    break;
                case R.id.action_knowledge:
                    currentTab = TAB_KNOWLEDGE;
                    inflateContent(TAB_KNOWLEDGE);
                    break;
                case R.id.action_mine:
                    try {
                        currentTab = TAB_MINE;
                        if (SpUtils.getBoolean(this, "is_login")) {
                            inflateContent(TAB_MINE);
                        } else {
                            IntentUtils.startActivity(this, LoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return true;
        });
    }

    /**
     * Stores today's date and reports whether it differs from the last saved login date.
     */
    private boolean checkNewLoginDay() {
        String strLoginDate = SpUtils.getString(this, "LastLoginTime");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        lastLoginDate = df.format(date);
        // The comparison is between formatted day strings, so any two times on the same calendar
        // day in the default time zone count as the same day and return false.
        return !strLoginDate.equals(lastLoginDate);
    }

    final int requestCode = 100;

    /**
     * Shows a two-button dialog. The right button opens the app's notification settings screen
     * and, if starting that screen throws, falls back to the app details screen for this package.
     */
    private void showNotificationPermissionDialog() {


        try {
            CustomDialog dialog = new CustomDialog
                    .Builder(this, R.style.Theme_dialog)
                    .setLayout(R.layout.dialog_purview_layout)
                    .show();
            dialog.setOnClickListener(R.id.tv_purview_left, v -> dialog.dismiss());
            dialog.setOnClickListener(R.id.tv_purview_right, v -> {
                dialog.dismiss();
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The target app is named under both the standard package extra and the
                    // "app_package"/"app_uid" keys, so either form can identify this app.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", this.getApplicationInfo().uid);
                    intent.putExtra("app_package", this.getPackageName());
                    intent.putExtra("app_uid", this.getApplicationInfo().uid);
                    this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivity(intent);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the date computed in checkNewLoginDay so that the next check compares against it.
        saveLastLoginTime(lastLoginDate);

        if (globalData != null) {
            globalData.clear();
            globalData = null;
        }

    }

    private void saveLastLoginTime(String lastLoginTime) {
        SpUtils.putString(this, "LastLoginTime", lastLoginTime);
    }

    @Override
    public void onSmartHomeResult(Intent intent, String action, int type, boolean result,
                                  String json) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each fragment is stored under its class name, the same string inflateContent uses as its
        // tag when adding it.
        if (mainFragment != null) {
            getSupportFragmentManager().putFragment(outState, MainFragment.class.getName(), mainFragment);

        }
        if (knowledgeFragment != null) {
            getSupportFragmentManager().putFragment(outState, KnowledgeFragment.class.getName(), knowledgeFragment);
        }
        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, MineFragment.class.getName(), mineFragment);
        }
        super.onSaveInstanceState(outState);
        // For example, with the knowledge tab showing, currentTab 1 and the knowledge item's id
        // are saved here for initData to read.
        outState.putInt(TAB_MAIN_ACTIVITY_KEY, currentTab);
        outState.putInt(BOTTOM_NAV_SELECT_KEY, mBottomNavigation.getSelectedItemId());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A signed-out user is returned to the main item. Through the listener, this sets
        // currentTab to TAB_MAIN and shows the main fragment.
        if (!SpUtils.getBoolean(this, "is_login")) {
            mBottomNavigation.setSelectedItemId(R.id.action_main);
        } else {
            unReadCount = SpUtils.getInt(MainActivity.this, "unRead");
            EventBus.getDefault().post(unReadCount);
            // For a signed-in user the last tab is reselected, which runs the listener again.
            // TAB_DOCTOR falls into default and leaves the selection unchanged.
            switch (currentTab) {
                case TAB_MAIN:
                    mBottomNavigation.setSelectedItemId(R.id.action_main);
                    break;
                case TAB_KNOWLEDGE:
                    mBottomNavigation.setSelectedItemId(R.id.action_knowledge);
                    break;
                case TAB_MINE:
                    try {
                        mBottomNavigation.setSelectedItemId(R.id.action_mine);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Works in one transaction: it hides every fragment that has been created, then adds the
     * requested one (the first time, tagged with its class name) or shows it, and commits. An
     * index outside the four constants only hides the fragments.
     */
    public void inflateContent(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        switch (tabIndex) {
            case TAB_MAIN:
                if (mainFragment == null) {
                    mainFragment = MainFragment.getInstance();
                    transaction.add(R.id.container, mainFragment, MainFragment.class.getName());
                } else {
                    transaction.show(mainFragment);
                }
                break;
            case TAB_KNOWLEDGE:
                if (knowledgeFragment == null) {
                    knowledgeFragment = KnowledgeFragment.getInstance();
                    transaction.add(R.id.container, knowledgeFragment, KnowledgeFragment.class.getName());
                } else {
                    transaction.show(knowledgeFragment);
                }
                break;
            case TAB_MINE:
                // Calls verifyWxToken whenever the mine tab is requested, even for signed-out users.
                verifyWxToken();
                try {
                    // A signed-out user is sent to LoginActivity instead of getting the mine
                    // fragment.
                    if (SpUtils.getBoolean(this, "is_login")) {
                        if (mineFragment == null) {
                            mineFragment = MineFragment.getInstance();
                            transaction.add(R.id.container, mineFragment, MineFragment.class.getName());
                        } else {
                            transaction.show(mineFragment);
                        }
                    } else {
                        IntentUtils.startActivity(this, LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAB_DOCTOR:
                if (doctorFragment == null) {
                    doctorFragment = DoctorFragment.getInstance();
                    transaction.add(R.id.container, doctorFragment, DoctorFragment.class.getName());
                } else {
                    transaction.show(doctorFragment);
                }
                break;
        }

        // commit schedules the transaction, and the fragment changes take effect on a later pass
        // of the main thread.
        transaction.commit();
    }

    /**
     * visitFragment is included in case it was created.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (visitFragment != null) {
            transaction.hide(visitFragment);
        }
        if (doctorFragment != null) {
            transaction.hide(doctorFragment);
        }
        if (knowledgeFragment != null) {
            transaction.hide(knowledgeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarLightMode(activity, true);
        // The dialog appears each time the screen initializes while notifications are disabled for
        // the app.
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            showNotificationPermissionDialog();
        }
        if (SpUtils.getBoolean(this, "is_login")) {
            boolean isNewDay = checkNewLoginDay();
            if (isNewDay) {
            }
        }

    }

    private void signInAndShowPoints() {
        Log.e("sss", "signIn: " + SpUtils.getString(this, "patientAppId"));
        ApiClient.getInstance().create(ApiService.class).signIn(SpUtils.getString(this, "patientAppId"))
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<SignBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        SignBean bean = (SignBean) data;
                        if (!TextUtils.equals("0", bean.point)) {
                            LoadingDialog.showToast(MainActivity.this, "恭喜您获得" + bean.point + "个胃豆!", R.drawable.icon_home_weidou, R.color.colorMain);
                        }
                    }

                    @Override
                    protected void onFailure(String errorNo) {

                    }
                });
    }

    private long lastTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Key code 4 with action 0 opens the confirmation dialog and returns true, so the
        // superclass does not handle it. Every other key goes to the superclass.
        if (keyCode == 4 && event.getAction() == 0) {
            showExitDialog("您确定要退出程序吗？");
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every delete-key event that is not an up event, repeats included, posts a RefreshEvent
        // of type "KeyEvent" on RxBus before normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                RefreshEvent refreshEvent = new RefreshEvent();
                refreshEvent.type = "KeyEvent";
                RxBus.getDefault().post(refreshEvent);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showExitDialog(String content) {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog
                .isTitleShow(false)
                .bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10f)
                .content(content)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .dividerColor(getResources().getColor(R.color.colorDivider))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f)
                .show();
        dialog.setCanceledOnTouchOutside(true);
        // The listeners follow the button text order: the first button only dismisses, and the
        // second dismisses and calls IntentUtils.exitApp. A touch outside the dialog also cancels
        // it.
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    IntentUtils.exitApp(this);
                }});
    }

    public void verifyWxToken() {
        ApiClient.getInstance().create(ApiService.class).verifyWxTokenOfApp()
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onFailure(String errorNo) {
                    }
                });
    }
}
