/*
 * A settings screen that shows the cache size and app version and keeps the voice and vibrate
 * switches in step with string preferences. It also opens pages for about, service terms and
 * privacy, and the version row starts an update check. Clearing the cache and logging out both go
 * through one confirm dialog whose flag picks the action. Logout blanks the stored user fields,
 * stops push delivery and returns to MainActivity.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperTextView;
import com.flyco.dialog.widget.NormalDialog;
import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.CacheUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.StatusBarUtils;

/**
 * 类描述：设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_setting_cache)
    SuperTextView tv_Cache;
    @BindView(R.id.tv_setting_update)
    SuperTextView tv_Update;

    @BindView(R.id.tv_setting_voice)
    SuperTextView mTvSettingVoice;

    @BindView(R.id.tv_setting_vibrate)
    SuperTextView mTvSettingVibrate;

    @BindView(R.id.tv_setting_service)
    SuperTextView tvSettingService;

    @BindView(R.id.tv_setting_private)
    SuperTextView tvSettingPrivate;

    private Context context;

    private CommonBean commonBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setNeedsReceiver(true);
        setNavTitle(getResources().getString(R.string.str_setting));
        tv_Cache.setRightString(CacheUtil.getTotalCacheSize(this));
        tv_Update.setRightString("V" + ScreenUtils.getVersionName(this));

        // Preferences hold "1" for on and "0" for off. An empty value, as before the first change,
        // counts as on.
        String readString = SpUtils.readString(this, "voice");

        if (TextUtils.isEmpty(readString)) {
            mTvSettingVoice.setSwitchIsChecked(true);
        } else {
            if (TextUtils.equals("1", readString)) {
                mTvSettingVoice.setSwitchIsChecked(true);
            } else {
                mTvSettingVoice.setSwitchIsChecked(false);
            }
        }

        String vibrate = SpUtils.readString(this, "vibrate");

        if (TextUtils.isEmpty(vibrate)) {
            mTvSettingVibrate.setSwitchIsChecked(true);
        } else {
            if (TextUtils.equals("1", vibrate)) {
                mTvSettingVibrate.setSwitchIsChecked(true);
            } else {
                mTvSettingVibrate.setSwitchIsChecked(false);
            }
        }

        // Listeners are attached after the initial states are set, so loading the screen writes
        // nothing back. Each later toggle stores "1" or "0".
        mTvSettingVibrate.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putString(SettingActivity.this, "vibrate", "1");
                } else {
                    SpUtils.putString(SettingActivity.this, "vibrate", "0");
                }
            }
        });

        mTvSettingVoice.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putString(SettingActivity.this, "voice", "1");
                } else {
                    SpUtils.putString(SettingActivity.this, "voice", "0");
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.btn_setting_exit, R.id.tv_setting_cache, R.id.tv_setting_update, R.id.tv_setting_about, R.id.tv_setting_private, R.id.tv_setting_service})
    public void onViewClicked(View view) {
        // A fresh Bundle is made for each click, so extras from one page never leak into another
        // launch.
        Bundle params = new Bundle();
        switch (view.getId()) {
            case R.id.tv_setting_about:
                IntentUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.tv_setting_update:
                checkUpdate();
                break;
            case R.id.tv_setting_cache:
                // Flag 1 selects cache clearing in showConfirmDialog.
                showConfirmDialog(1, "\n您确定要清除缓存吗?\n");
                break;


            case R.id.tv_setting_service:
                params.putString("url", "http://db.patientcare.example/html/patient/serviceTerms.html");
                params.putString("title", "服务条款");
                params.putString("share", "false");
                IntentUtils.startActivityWithExtras(this, WebActivity.class, params);
                break;

            case R.id.tv_setting_private:
                params.putString("url", "http://db.patientcare.example/html/patient/privacyPolicy.html");
                params.putString("title", "隐私政策");
                params.putString("share", "false");
                IntentUtils.startActivityWithExtras(this, WebActivity.class, params);
                break;

            case R.id.btn_setting_exit:
                // Flag 2 selects logout; any flag other than 1 does the same.
                showConfirmDialog(2, "\n您确定要注销登录吗?\n");
                break;
        }
    }

    /**
     * Runs the action for flag only when the user confirms: 1 clears the cache, any other value
     * logs out.
     */
    private void showConfirmDialog(final int flag, String mes) {
        final NormalDialog dialog = new NormalDialog(activity);
        // Builds a centered, untitled dialog at 0.85 of the width, with cancel and confirm buttons
        // whose text size is 5 × 3.1 = 15.5.
        dialog.isTitleShow(false).bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10).content(mes).contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.colorBlackText)).dividerColor(getResources().getColor(R.color.colorDivider))
                .btnTextSize(new float[]{5 * 3.1F, 5 * 3.1F}).btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground)).widthScale(0.85F).show();
        // Tapping outside dismisses the dialog like cancel, running neither action.
        dialog.setCanceledOnTouchOutside(true);
        // Listener order matches the label order: the first lambda only dismisses, and the second
        // dismisses and then acts on flag.
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();

                    if (flag == 1) {
                        // After clearing, the size label is set straight to 0.0B rather than
                        // measured again.
                        CacheUtil.clearAllCache(SettingActivity.this);
                        tv_Cache.setRightString("0.0B");
                    } else {
                        // Local login state is cleared first, before push is stopped and the
                        // screen stack returns to MainActivity.
                        SpUtils.putString(SettingActivity.this, "name", "");
                        SpUtils.putString(SettingActivity.this, "avatar", "");
                        SpUtils.putString(SettingActivity.this, "mobile", "");
                        SpUtils.putBoolean(SettingActivity.this, "is_login", false);
                        SpUtils.putString(SettingActivity.this, "patientAppId", "");

                        SpUtils.putString(SettingActivity.this, "LastLoginTime", "");

                        JPushInterface.stopPush(MyApplication.appContext);

                        // Navigation happens last, once every stored user field has been cleared.
                        IntentUtils.returnToActivity(MainActivity.class);
                    }
                }
        });
    }

    private void checkUpdate() {
        // The loading message shows before the check begins; this method does not dismiss it.
        LoadingDialog.showLoadingMessage(this, "正在检测更新...");
        StatusBarUtils.checkVersion(activity, false);
    }

    /**
     * Left empty, so results delivered here do not change this screen.
     */
    @Override
    public void onSmartHomeResult(Intent intent, String action, int type, boolean result, String json) {

    }
}
