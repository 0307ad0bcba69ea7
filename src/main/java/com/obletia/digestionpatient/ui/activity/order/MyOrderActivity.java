/*
 * Shows an order list built from three fixed strings, one row each, whose text does not depend on
 * the item. Tapping a row opens MyOrderDetailActivity with a title, and the history link opens
 * AllOrderActivity through a click handler wired by the generated binding.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView (R.id.rv_common_list)
    RecyclerView rv;
    @BindView (R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView (R.id.srl_common_list)
    SmartRefreshLayout srl;
    @BindView (R.id.tv_order_history)
    TextView tv;

    /**
     * Holds three entries, giving three rows; onInject never reads their values.
     */
    private List <Object> items = new ArrayList <>();
    /**
     * One Bundle is shared by every row click; each click writes the same title into it again.
     */
    private Bundle args = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.str_wo_de_ding_dan));
        items.add("eddgg");
        items.add("ett");
        items.add("etetret");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter is not stored in a field; attaching it to rv keeps it alive.
        SlimAdapter
                .create()
                .register(R.layout.item_my_order, new SlimInjector <Object>() {
                    @Override
                    public void onInject(Object item, IViewInjector holder) {
                        SuperTextView textView = (SuperTextView) holder.findViewById(R.id.tv_item_order_type);
                        // Each row shows the same order type and order time.
                        textView.setLeftString("免费咨询").setCenterString("").setRightString("下单时间:07.25");
                        // Fills the resource's two format slots with the status text and the name.
                        holder.text(R.id.tv_item_order_doctor, String.format(getResources().getString(R.string.str_ding_dan_doctor_patient), "待确定", "Alex"))
                                .clicked(R.id.ll_item_my_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        args.putString("title", "张三");
                                        IntentUtils.startActivity(MyOrderActivity.this, MyOrderDetailActivity.class, args);
                                    }
                                });
                    }
                })
                .attachTo(new RecyclerView[]{rv})
                .updateData(items);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Called from MyOrderActivity_ViewBinding's debounced click listener on the history text.
     */
    @OnClick (R.id.tv_order_history)
    public void onViewClicked() {
        IntentUtils.startActivity(this, AllOrderActivity.class);
    }
}
