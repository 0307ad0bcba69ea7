/*
 * Shows a vertical list under the str_kan_ming_yi title, where tapping a row opens
 * FamousDoctorReservationActivity. initData builds a SlimAdapter over a three-string list. The
 * injector ignores each item's value and fills every row with the same fixed texts and visibility.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamousDoctorListActivity extends BaseActivity {

    @BindView(R.id.et_famousDoc_search)
    EditText et_Search;

    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    /**
     * Shared by all rows, so each click sends the same title extra.
     */
    private Bundle extras = new Bundle();
    private List<Object> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_doctor_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.str_kan_ming_yi));
        // One row is created per element; the element values themselves are never displayed.
        list.add("eddgg");
        list.add("ett");
        list.add("etetret");

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Registers item_doctor for Object data, so every list element, of any type, goes through
        // this injector.
        SlimAdapter.create().register(R.layout.item_doctor, new SlimInjector<Object>() {
            @Override
            public void onInject(Object data, IViewInjector holder) {
                // Visibility is set on every bind, so all rows end up with the time and followed
                // views hidden and the price view shown.
                holder
                        .gone(R.id.tv_item_doctor_time)
                        .visible(R.id.tv_item_doctor_price)
                        .gone(R.id.tv_item_doctor_followed)

                        .text(R.id.tv_item_doctor_job,"坐诊地点: 郑州")
                        .text(R.id.tv_item_doctor_department,"坐诊医院: 郑州大学第一附属医院,河南省人民医院,郑州153医院")
                        .text(R.id.tv_item_doctor_num,"就诊时间: 2018年7月20日-25日")

                        .clicked(R.id.ll_item_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        extras.putString("title","李华");
                        IntentUtils.startActivity(FamousDoctorListActivity.this,FamousDoctorReservationActivity.class,extras);
                    }
                });
            }
        }).attachTo(rv).updateData(list);
    }

    @Override
    protected void initViews() {
    }
}
