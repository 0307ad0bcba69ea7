/*
 * Lists family-member profiles, or in patient-selection mode lists patients and returns the tapped
 * one. The title extra picks the mode: initData reads it and builds the row adapter, and initViews
 * fetches either patients or family members into profileList. onActivityResult clears the list and
 * fetches again after a child screen reports success. In selection mode a tap returns name, id and
 * sex to the caller; otherwise it opens the profile screen. The add row opens account creation,
 * and both launches use request code 200.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.ui.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲情号列表
 */
public class MyFamilyMemberActivity extends BaseActivity {

    @BindView(R.id.rv_my_family_number)
    RecyclerView rv;

    private SlimAdapter adapter;
    /**
     * Backing list for the adapter; each load appends to it, so it has to be cleared before a
     * reload, as onActivityResult does.
     */
    private List<PersonalInfoBean.ProfileBean> profileList = new ArrayList<>();
    /**
     * One bundle is reused for every launch, so keys put earlier stay present later; for example,
     * title and canBack from the add row are still there when a row tap opens the profile screen.
     */
    private Bundle bundle = new Bundle();
    private String title = "";
    /**
     * Id of the chosen patient, set only in selection mode; the row whose id equals it gets the
     * check mark.
     */
    private String selectedId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_family_number;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a title: a null title would fail at the equals check
        // below.
        assert extras != null;
        title = extras.getString("title");
        setNavTitle(title);
        if (title.equals("选择患者")) {
            selectedId = extras.getString("isSelect");  //选择患者跳转传递当前所选择用户的Id
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = SlimAdapter.create()
                .register(R.layout.item_my_family_member, new SlimInjector<PersonalInfoBean.ProfileBean>() {
                    @Override
                    public void onInject(@NonNull PersonalInfoBean.ProfileBean item, @NonNull IViewInjector holder) {
                        ImageLoader.loadImage(MyFamilyMemberActivity.this, item.getAvatar(), (ImageView) holder.findViewById(R.id.iv_member_avatar));
                        View view = holder.findViewById(R.id.rl_item_bg);
                        // indexOf finds the first equal element, so only the row at position 0
                        // shows the rl_item_bg block.
                        int size = profileList.indexOf(item);
                        if (size == 0) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                        holder.text(R.id.tv_member_name, item.getName())
                                .text(R.id.tv_member_gender, TextUtils.equals("1", item.getSex()) ? "男　" + item.getAge() + "岁" : "女　" + item.getAge() + "岁")
                                .clicked(R.id.ll_item_my_family_number, v -> {
                                    if (title.equals("选择患者")) {
                                        Intent intent = getIntent();//获取到被启动的activity中的intent
                                        intent.putExtra("name", item.getName());
                                        intent.putExtra("id", item.getId());
                                        intent.putExtra("sex", item.getSex());
                                        // The launching intent is reused as the result data, so
                                        // any extras it already carried go back to the caller too.
                                        setResult(RESULT_OK, intent);
                                        IntentUtils.finishCurrent();
                                    } else {
                                        bundle.putSerializable("infoBean", item);
                                        bundle.putString("comeFrom", "亲情号");
                                        IntentUtils.startForResult(MyFamilyMemberActivity.this, PersonalInfoActivity.class, bundle, 200);
                                    }

                                });
                        if (title.equals("选择患者")) {
                            holder.gone(R.id.img_bay_number);//添加按钮隐藏
                            holder.gone(R.id.iv_right_pic); //箭头隐藏
                        } else {
                            holder.visible(R.id.img_bay_number);//添加按钮显示
                            holder.visible(R.id.iv_right_pic); //箭头显示
                        }
                        // The else branch hides the check again because row views are recycled;
                        // without it a reused view could keep the mark on a patient who is not
                        // selected.
                        if (title.equals("选择患者") && TextUtils.equals(selectedId, item.getId())) {
                            holder.gone(R.id.iv_right_pic); //箭头隐藏
                            holder.gone(R.id.img_bay_number);//添加按钮隐藏
                            holder.visible(R.id.iv_member_select);
                        } else {
                            holder.gone(R.id.iv_member_select);
                        }
                    }
                })
                .updateData(profileList)
                .attachTo(rv);
    }

    @Override
    protected void initViews() {
        // The mode is read from title, which initData fills from the extras; this method also
        // performs the reload after onActivityResult.
        LoadingDialog.showLoading(this, "正在加载...");
        //请求个人信息
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        (title.equals("选择患者")
                ? apiService.listPatients(SpUtils.getString(this, "patientAppId"))//请求用户列表
                : apiService.listFamilies(SpUtils.getString(this, "patientAppId")))//请求亲情号列表
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<PersonalInfoBean.ProfileBean>>>() {

                    @Override
                    protected void onSuccess(Object value) {
                        LoadingDialog.dismiss();
                        // Appends rather than replaces, so a reload depends on profileList having
                        // been cleared first.
                        profileList.addAll((ArrayList<PersonalInfoBean.ProfileBean>) value);
                        adapter.updateData(profileList);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // On failure only the dialog is closed, and profileList keeps whatever it
                        // held.
                        LoadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.ll_my_family_number_add})
    public void onViewClicked() {
        // canBack and title go into the shared bundle before AddPatientInfoActivity is launched
        // with request code 200.
        bundle.putBoolean("canBack", true);
        bundle.putString("title", "创建用户账号");
        IntentUtils.startForResult(this, AddPatientInfoActivity.class, bundle, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 200 triggers a reload; the profile screen and
        // the add screen both use that code, so success in either one refreshes the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    profileList.clear();
                    initViews();
                    break;
                default:
                    break;
            }
        }
    }

}
