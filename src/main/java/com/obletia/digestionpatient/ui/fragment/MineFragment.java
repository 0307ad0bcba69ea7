/*
 * Runs the "mine" profile screen: it shows the cached user name, phone, points and counts, and
 * routes each menu tap to another screen. Values come from SpUtils preferences, and onResume
 * refreshes them from the server when the login flag is set. A successful profile fetch writes
 * every field back to preferences and then redraws the text and the avatar. A failed fetch only
 * redraws the text, from the cached values. An unread-message badge starts from the stored
 * "unRead" count and then follows sticky Integer events from EventBus. The view is registered for
 * events from onViewCreated until onDestroy.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.AboutActivity;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.FeedActivity;
import com.obletia.digestionpatient.ui.activity.GastroReadyListActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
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
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment to inflate getLayoutResId and then call initView and initData. It also
 * supplies bindLifecycle, which ties each request to the fragment's lifecycle.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_avatar)
    CircleImageView iv_Avatar;
    @BindView(R.id.iv_my_qr)
    ImageView ivMyQr;
    /**
     * Despite the tv_ prefix this is an ImageView; it is hidden at init and used only as the
     * anchor the badge attaches to.
     */
    @BindView(R.id.tv_mine_msg)
    ImageView tv_Msg;
    @BindView(R.id.iv_mine_name)
    TextView tv_Name;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.tv_mine_beans)
    SuperTextView tv_Beans;
    @BindView(R.id.tv_mine_collect)
    SuperTextView tv_Collect;
    @BindView(R.id.tv_mine_followDr)
    SuperTextView tv_FollowDr;
    @BindView(R.id.tv_my_record)
    CommonTextView tvMyRecord;
    @BindView(R.id.tv_my_gastroscopy)
    CommonTextView tvMyGastroscopy;
    @BindView(R.id.ll_my_collection)
    View llMyCollection;

    /**
     * Created in initView and updated both there and by onUnreadCount.
     */
    private BadgeView badgeView;

    /**
     * One bundle is shared by every click branch, so keys accumulate: after the family-number tap
     * sets "title", a later profile launch also carries that "title" next to "comeFrom".
     */
    private Bundle extras = new Bundle();

    /**
     * Holds the single instance handed out by getInstance; nothing here resets it.
     */
    public static MineFragment instance;

    private LoadingDialog loadingDialog;

    /**
     * Lazily creates the instance on first call and returns that same object on every later call.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Runs once per view creation, so the badge is rebuilt against the new tv_Msg each time the
     * view is recreated.
     */
    @Override
    protected void initView(View v) {
        loadingDialog = new LoadingDialog(getActivity());
        tv_Msg.setVisibility(View.GONE);
        badgeView = new BadgeView(getActivity(), tv_Msg);
        badgeView.setTextSize(9);
        badgeView.setBadgeMargin(0, 0);
        int unReadCount = SpUtils.getInt(getActivity(), "unRead");
        // For example a stored count of 3 shows a badge reading "3"; zero or a negative count
        // hides it.
        if (unReadCount > 0) {
            badgeView.setText("" + unReadCount);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    /**
     * Fills in text before the avatar; both read only cached preferences, so the first frame shows
     * the last stored profile until fetchProfile returns.
     */
    @Override
    protected void initData() {
        showUserInfo();
        loadAvatar();
    }

    @OnClick({R.id.tv_my_order, R.id.ll_mine_modify, R.id.iv_my_qr,
            R.id.tv_mine_msg, R.id.tv_my_gastroscopy, R.id.tv_my_record,
            R.id.tv_mine_followDr,
            R.id.tv_mine_collect, R.id.tv_mine_myCase, R.id.tv_mine_order,
            R.id.tv_mine_myBeans, R.id.tv_mine_myCoins,
            R.id.tv_mine_familyNum, R.id.tv_mine_collection, R.id.tv_mine_feed,
            R.id.tv_mine_about, R.id.tv_mine_setting})
    public void onViewClicked(View view) {
        // Several ids share a destination: record and myCase open the case records screen,
        // gastroscopy and order open the gastroscopy list, and collect and collection open the
        // collection screen.
        switch (view.getId()) {
            case R.id.ll_mine_modify:
                // The personal-info screen opens only after the token check succeeds; on an error
                // nothing opens and no message is shown.
                ApiClient.getInstance().create(ApiService.class)
                        .verifyWxTokenOfApp()
                        .compose(RxSchedulers.ioToMain())
                        .as(bindLifecycle())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object data) {
                                // Marks the screen as opened for the main account's own profile.
                                extras.putString("comeFrom", "主账号");
                                IntentUtils.startActivity(getActivity(), PersonalInfoActivity.class, extras);
                            }

                            @Override
                            protected void onError(String msg) {
                            }
                        });
                break;
            case R.id.iv_my_qr:
                IntentUtils.startActivity(getActivity(), MyScanActivity.class);
                break;
            case R.id.tv_mine_msg:
                IntentUtils.startActivity(getActivity(), MyMessageActivity.class);
                break;
            case R.id.tv_my_gastroscopy:
                IntentUtils.startActivity(getActivity(), GastroReadyListActivity.class);
                break;
            case R.id.tv_my_record:
                IntentUtils.startActivity(getActivity(), MyCaseRecordsActivity.class);
                break;
            case R.id.tv_mine_followDr:
                assert getActivity() != null;
                // The flag is set before the tab switch, so the doctor tab can read it when it is
                // shown; the cast requires the host activity to be MainActivity.
                Constants.SHOW_FOLLOWED_DOCTORS = true;
                ((MainActivity) getActivity()).inflateContent(MainActivity.TAB_DOCTOR);
                break;
            case R.id.tv_mine_collect:
                IntentUtils.startActivity(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.tv_mine_myCase:
                IntentUtils.startActivity(getActivity(), MyCaseRecordsActivity.class);
                break;
            case R.id.tv_mine_order:
                IntentUtils.startActivity(getActivity(), GastroReadyListActivity.class);
                break;
            case R.id.tv_mine_myBeans:
                IntentUtils.startActivity(getActivity(), MyBeansActivity.class);
                break;
            case R.id.tv_mine_myCoins:
                IntentUtils.startActivity(getActivity(), MyCoinsActivity.class);
                break;
            case R.id.tv_mine_familyNum:
                // The title extra is put into the shared bundle and stays there for later launches
                // from this fragment.
                extras.putString("title", "我的亲情号");
                IntentUtils.startActivity(getActivity(), MyFamilyMemberActivity.class, extras);
                break;
            case R.id.tv_mine_collection:
                IntentUtils.startActivity(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.tv_mine_feed:
                IntentUtils.startActivity(getActivity(), FeedActivity.class);
                break;
            case R.id.tv_mine_about:
                IntentUtils.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.tv_mine_setting:
                IntentUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_my_order:
                if (SpUtils.getBoolean(getActivity(), "is_login")) {
                    // The static filter is set just before launch, so the order list opens with
                    // filter 0 no matter what was set last.
                    AllOrderActivity.filterType = 0;
                    IntentUtils.startActivity(getContext(), AllOrderActivity.class);
                } else {
                    // Without the "is_login" flag the tap leads to login instead of orders; other
                    // entries in this switch do not check the flag.
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The guard matters because the view can be recreated while the fragment lives, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment itself is destroyed, so it keeps receiving events
        // while its view is torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the last Integer posted before registration is delivered right after register,
     * so the badge catches up with counts sent while this screen was absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(Integer integer) {
        if (integer > 0) {
            badgeView.setText("" + integer);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while logged in; otherwise the screen keeps the cached values drawn by
        // initData.
        if (SpUtils.getBoolean(getActivity(), "is_login"))
            fetchProfile();
    }

    private void fetchProfile() {
        // The request uses the patientAppId stored by the previous fetch or at login, and the
        // response handler then overwrites that same key.
        ApiClient.getInstance().create(ApiService.class)
                .getPatientProfile(SpUtils.getString(getActivity(), "patientAppId"))
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<PersonalInfoBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // 获取患者信息后保存在 SP 中
                        PersonalInfoBean personalInfoBean = (PersonalInfoBean) data;
                        SpUtils.put(getActivity(), "followCount", personalInfoBean.getFollowCount());
                        SpUtils.put(getActivity(), "collectCount", personalInfoBean.getCollectCount());
                        SpUtils.put(getActivity(), "id", personalInfoBean.getProfile().getId());
                        SpUtils.put(getActivity(), "patientAppId", personalInfoBean.getProfile().getPatientAppId());
                        SpUtils.put(getActivity(), "name", personalInfoBean.getProfile().getName());
                        SpUtils.put(getActivity(), "sex", personalInfoBean.getProfile().getSex());
                        SpUtils.put(getActivity(), "birthday", personalInfoBean.getProfile().getBirthday());
                        SpUtils.put(getActivity(), "avatar", personalInfoBean.getProfile().getAvatar());
                        SpUtils.put(getActivity(), "idcardNo", personalInfoBean.getProfile().getIdcardNo());
                        SpUtils.put(getActivity(), "relation", personalInfoBean.getProfile().getRelation());
                        SpUtils.put(getActivity(), "city", personalInfoBean.getProfile().getCity());
                        SpUtils.put(getActivity(), "cityName", personalInfoBean.getProfile().getCityName());
                        SpUtils.put(getActivity(), "mobile", personalInfoBean.getProfile().getMobile());
                        SpUtils.put(getActivity(), "tag", personalInfoBean.getProfile().getTag());
                        SpUtils.put(getActivity(), "isSelf", personalInfoBean.getProfile().getIsSelf());
                        SpUtils.put(getActivity(), "age", personalInfoBean.getProfile().getAge());
                        SpUtils.put(getActivity(), "point", personalInfoBean.getProfile().getPoint());
                        SpUtils.put(getActivity(), "createDate", personalInfoBean.getProfile().getCreateDate());
                        SpUtils.put(getActivity(), "updateDate", personalInfoBean.getProfile().getUpdateDate());
                        // Redraws only after all keys are written, because both methods read their
                        // values back from preferences.
                        showUserInfo();
                        loadAvatar();
                    }

                    @Override
                    protected void onError(String msg) {
                        // On failure the text is redrawn from whatever is already cached, and the
                        // avatar is left unchanged.
                        showUserInfo();
                    }
                });
    }

    // 加载头像
    private void loadAvatar() {
        // Avatar precedence: a stored URL first; then the SP sex value ("2" gives female, any
        // other non-empty value gives male); then the ID-card digit when sex is empty; then the
        // default head picture when sex is empty and the ID card is empty or has fewer than 17
        // characters. The catch covers only missing drawables.
        try {
            // The URL is read again from preferences for the load call rather than reusing this
            // variable; both reads see the same key.
            String avatar = SpUtils.getString(getActivity(), "avatar");
            String sex = SpUtils.getString(getActivity(), "sex");
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.load(getActivity(), SpUtils.getString(getActivity(), "avatar"), iv_Avatar);
            } else if (TextUtils.isEmpty(sex)) {
                String idCard = SpUtils.getString(getActivity(), "idcardNo");
                // At least 17 characters are required because the code reads index 16, the 17th
                // character.
                if (TextUtils.isEmpty(idCard) || idCard.length() < 17) {
                    // The default head is set as the view's background, unlike the Glide branches,
                    // which load into the image itself.
                    iv_Avatar.setBackground(getResources().getDrawable(R.drawable.pic_home_graphic_head));
                } else {
                    // 身份证第 17 位为奇数表示男性，偶数表示女性
                    int sexNum = Integer.parseInt("" + idCard.charAt(16));
                    // For example, with a 17th character of '4', 4 % 2 == 0 picks the female icon;
                    // a '7' picks the male icon. A non-digit character there makes parseInt throw
                    // NumberFormatException, which this catch does not handle.
                    if (sexNum % 2 == 0) {
                        Glide.with(getActivity()).load(getResources().getDrawable(R.drawable.icon_patient_big_head_female)).into(iv_Avatar);
                    } else {
                        Glide.with(getActivity()).load(getResources().getDrawable(R.drawable.icon_patient_big_head_male)).into(iv_Avatar);
                    }
                }
            } else if (TextUtils.equals("2", sex)) {
                Glide.with(getActivity()).load(getResources().getDrawable(R.drawable.icon_patient_big_head_female)).into(iv_Avatar);
            } else {
                Glide.with(getActivity()).load(getResources().getDrawable(R.drawable.icon_patient_big_head_male)).into(iv_Avatar);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    // 展示用户信息
    private void showUserInfo() {
        // Any exception stops the remaining assignments and is only printed, so fields after the
        // failing one keep their previous text.
        try {
            tvMinePhone.setText(SpUtils.getString(getActivity(), "mobile"));
            tv_Name.setText(SpUtils.getString(getActivity(), "name"));
            // The points row shows a fixed label followed by two spaces and the stored "point"
            // value.
            tv_Beans.setLeftString("胃豆  " + SpUtils.getString(getActivity(), "point"));
            // The counts are stored by fetchProfile from the bean's getters and are read back here
            // as strings.
            tv_Collect.setCenterBottomString(SpUtils.getString(getActivity(), "collectCount"));
            tv_FollowDr.setCenterBottomString(SpUtils.getString(getActivity(), "followCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same token check as the profile-edit tap, but ignores the result: success and error
     * both do nothing here.
     */
    public void refreshData() {
        ApiClient.getInstance().create(ApiService.class)
                .verifyWxTokenOfApp()
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }
}
