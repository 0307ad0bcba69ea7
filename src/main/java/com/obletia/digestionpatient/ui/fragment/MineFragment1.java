/*
 * Runs the "Mine" profile screen. Its view fields are filled by MineFragment1_ViewBinding, which
 * sends every bound click to onViewClicked, and that method opens the matching activity. On each
 * resume, when the user is logged in, loadPersonalInfo fetches the profile and writes every field
 * into SpUtils preferences. showUserInfo and showAvatar then read those stored values back, so the
 * views always show the cached copy rather than the response object. The unread-message badge is
 * first taken from the stored "unRead" count in initView, and later updated by sticky Integer
 * events delivered through EventBus to onMessageCount5.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.widget.dialog.LoadingDialog;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.network.ApiClient;
import com.obletia.digestionpatient.network.ApiObserver2;
import com.obletia.digestionpatient.network.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.GastroReadyListActivity;
import com.obletia.digestionpatient.ui.activity.MyBeansActivity;
import com.obletia.digestionpatient.ui.activity.MyCaseRecordsActivity;
import com.obletia.digestionpatient.ui.activity.MyCoinsActivity;
import com.obletia.digestionpatient.ui.activity.MyCollectionActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.MyMessageActivity;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.PersonalInfoActivity;
import com.obletia.digestionpatient.ui.activity.SettingActivity;
import com.obletia.digestionpatient.ui.base.BaseFragment;
import com.obletia.digestionpatient.ui.view.BadgeView;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”界面
 */
public class MineFragment1 extends BaseFragment {

    /**
     * These view fields are set by MineFragment1_ViewBinding's constructor and set back to null by
     * its unbind, so they can be used only while the fragment's view exists.
     */
    @BindView(R.id.tv_mine_msg)
    ImageView tv_Msg;
    @BindView(R.id.iv_mine_avatar)
    CircleImageView iv_Avatar;
    @BindView(R.id.iv_mine_name)
    TextView tv_Name;
    @BindView(R.id.tv_mine_beans)
    SuperTextView tv_Beans;
    @BindView(R.id.tv_mine_followDr)
    SuperTextView tv_FollowDr;
    @BindView(R.id.tv_mine_collect)
    SuperTextView tv_Collect;
    @BindView(R.id.iv_my_qr)
    ImageView ivMyQr;

    /**
     * getInstance hands out this one shared object, and nothing in this class ever clears it.
     */
    public static MineFragment1 instance;
    /**
     * One Bundle is reused for every launch. Keys put by an earlier click stay in it, so opening
     * the family screen after the profile screen also carries "comeFrom".
     */
    private Bundle extras = new Bundle();
    private LoadingDialog loadingDialog;
    /**
     * Created in initView and later updated by onMessageCount5, so it must exist before the first
     * count event arrives.
     */
    private BadgeView unreadBadge;

    /**
     * The first call creates the fragment, and every later call returns that same object.
     */
    public static MineFragment1 getInstance() {
        if (instance == null) {
            instance = new MineFragment1();
        }
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine1;
    }

    @Override
    protected void initView(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        tv_Msg.setVisibility(View.VISIBLE);
        // The badge is attached to the message icon, so the unread count is drawn on top of it.
        unreadBadge = new BadgeView(getActivity(), tv_Msg);
        unreadBadge.setTextSize(9);
        unreadBadge.setBadgeMargin(0, 0);
        // This reads the count last stored under "unRead". For example, 3 shows the text "3",
        // while 0 or any negative value hides the badge.
        int unReadCount = SpUtils.getInt(getActivity(), "unRead");
        if (unReadCount > 0) {
            unreadBadge.setText("" + unReadCount);
            unreadBadge.show();
        } else {
            unreadBadge.hide();
        }

    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves eleven views. It switches on the clicked view's id, and any id not listed
     * does nothing.
     */
    @OnClick({R.id.tv_mine_myCoins, R.id.ll_mine_modify, R.id.tv_mine_myCase, R.id.tv_mine_msg,
            R.id.tv_mine_collect, R.id.tv_mine_order, R.id.tv_mine_setting, R.id.tv_mine_myBeans,
            R.id.tv_mine_familyNum, R.id.tv_mine_followDr, R.id.iv_my_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_modify:   // 修改我的个人信息
                // "comeFrom" is put into the shared bundle before the profile activity starts, so
                // that activity receives it as an extra.
                extras.putString("comeFrom", "主账号");
                IntentUtils.startActivityWithExtras(getActivity(), PersonalInfoActivity.class, extras);
                break;
            case R.id.iv_my_qr:    // 扫一扫
                IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                break;
            case R.id.tv_mine_msg:    // 我的信息
                IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                break;
            case R.id.tv_mine_followDr:    // 我关注的医生
                // This branch only sets the shared Constants.DEFAULT_FLAG; no activity is started
                // from here.
                assert getActivity() != null;
                Constants.DEFAULT_FLAG = true;
                break;
            case R.id.tv_mine_collect:    // 我的收藏
                IntentUtils.startActivity(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.tv_mine_myCase:    // 我的病例
                IntentUtils.startActivity(getActivity(), MyCaseRecordsActivity.class);
                break;
            case R.id.tv_mine_order:    // 我的预约
                IntentUtils.startActivity(getActivity(), GastroReadyListActivity.class);
                break;
            case R.id.tv_mine_myBeans:    // 我的胃豆
                IntentUtils.startActivity(getActivity(), MyBeansActivity.class);
                break;
            case R.id.tv_mine_myCoins:   // 我的金币
                IntentUtils.startActivity(getActivity(), MyCoinsActivity.class);
                break;
            case R.id.tv_mine_familyNum:   // 我的亲情号
                // The title travels in the same shared bundle, which may still hold "comeFrom"
                // from an earlier click.
                extras.putString("title", "我的亲情号");
                IntentUtils.startActivityWithExtras(getActivity(), MyFamilyMemberActivity.class, extras);
                break;
            case R.id.tv_mine_setting:    // 设置
                IntentUtils.startActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering makes EventBus deliver the latest sticky Integer right away, so a count
        // posted before this screen existed still reaches the badge.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call above, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky mode with MAIN delivery means the last posted count arrives on the UI thread, where
     * the badge can be changed. For example, 5 shows "5" and 0 hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageCount5(Integer count) {
        if (count > 0) {
            unreadBadge.setText(count + "");
            unreadBadge.show();
        } else {
            unreadBadge.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so profile changes made in other screens appear when the user
        // returns. While logged out nothing is fetched and the views keep their layout defaults.
        if (SpUtils.getBoolean(getActivity(), "is_login")) {   // 登陆后
            loadPersonalInfo();
        }
    }

    private void loadPersonalInfo() {
        // The request uses the stored patientAppId. On success the whole profile is cached and
        // then shown; on failure only the older cached values are shown.
        ApiClient.getInstance().create(ApiService.class)
                .getPersonalInfo(SpUtils.getString(getActivity(), "patientAppId"))
                .a(RxSchedulers.applySchedulers())
                .a(bindLifecycle())
                .a(new ApiObserver2<BaseBean<PersonalInfoBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The observer passes the payload as a plain Object, so it is cast to
                        // PersonalInfoBean here.
                        PersonalInfoBean infoBean = (PersonalInfoBean) data;
                        // Each value is saved under a fixed key. showUserInfo and showAvatar read
                        // these same keys, and the patientAppId saved here is the one used by the
                        // next request.
                        SpUtils.put(getActivity(), "followCount", infoBean.getFollowCount());
                        SpUtils.put(getActivity(), "collectCount", infoBean.getCollectCount());
                        SpUtils.put(getActivity(), "id", infoBean.getProfile().getId());
                        SpUtils.put(getActivity(), "patientAppId", infoBean.getProfile().getPatientAppId());
                        SpUtils.put(getActivity(), "name", infoBean.getProfile().getName());
                        SpUtils.put(getActivity(), "sex", infoBean.getProfile().getSex());
                        SpUtils.put(getActivity(), "birthday", infoBean.getProfile().getBirthday());
                        SpUtils.put(getActivity(), "avatar", infoBean.getProfile().getAvatar());
                        SpUtils.put(getActivity(), "idcardNo", infoBean.getProfile().getIdcardNo());
                        SpUtils.put(getActivity(), "relation", infoBean.getProfile().getRelation());
                        SpUtils.put(getActivity(), "city", infoBean.getProfile().getCity());
                        SpUtils.put(getActivity(), "cityName", infoBean.getProfile().getCityName());
                        SpUtils.put(getActivity(), "mobile", infoBean.getProfile().getMobile());
                        SpUtils.put(getActivity(), "tag", infoBean.getProfile().getTag());
                        SpUtils.put(getActivity(), "isSelf", infoBean.getProfile().getIsSelf());
                        SpUtils.put(getActivity(), "age", infoBean.getProfile().getAge());
                        SpUtils.put(getActivity(), "point", infoBean.getProfile().getPoint());
                        SpUtils.put(getActivity(), "createDate", infoBean.getProfile().getCreateDate());
                        SpUtils.put(getActivity(), "updateDate", infoBean.getProfile().getUpdateDate());
                        // The display methods run only after the cache writes because they read
                        // from SpUtils, not from infoBean.
                        showUserInfo();
                        showAvatar();

                    }

                    @Override
                    protected void onFailure(String message) {
                        // When the request fails, whatever an earlier success stored is still
                        // shown.
                        showUserInfo();
                    }
                });


    }

    /**
     * A stored avatar is loaded through ImageLoader. Without one, a default head is picked by the
     * stored sex, for example sex "2" with an empty avatar gives the female icon.
     */
    private void showAvatar() {
        String avatar = SpUtils.getString(getActivity(), "avatar");
        String sex = SpUtils.getString(getActivity(), "sex");
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadImage(getActivity(), SpUtils.getString(getActivity(), "avatar"), iv_Avatar);
        } else {
            // 性别区分默认头像
            if (TextUtils.equals("2", sex)) {
                iv_Avatar.setBackground(getResources().getDrawable(R.drawable.icon_patient_big_head_female));
            } else {
                iv_Avatar.setBackground(getResources().getDrawable(R.drawable.icon_patient_big_head_male));
            }
        }
    }

    /**
     * All text comes from the cached preference keys. For example, a stored point of "120" becomes
     * "胃豆  120", and the two counts are passed on unchanged.
     */
    private void showUserInfo() {
        tv_Name.setText(SpUtils.getString(getActivity(), "name"));
        tv_Beans.b("胃豆  " + SpUtils.getString(getActivity(), "point"));
        tv_Collect.f((SpUtils.getString(getActivity(), "collectCount")));
        tv_FollowDr.f((SpUtils.getString(getActivity(), "followCount")));
    }
}
