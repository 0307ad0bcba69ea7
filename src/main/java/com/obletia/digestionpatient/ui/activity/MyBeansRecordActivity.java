/*
 * Shows the bean record list with three fixed entries, each drawn with the coin row layout.
 * onInject ignores its item and only sets the row's right-top text color to gray, so every row
 * shows the text the layout itself holds. initData loads nothing, so the list never changes after
 * initView.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBeansRecordActivity
        extends BaseActivity
{
    @BindView(R.id.rv_common_list)
    RecyclerView rv;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.srl_common_list)
    SmartRefreshLayout srl;

    /**
     * Set to this in initView so the anonymous injector can resolve colors against the activity.
     */
    private Context context;
    private List<Object> records = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        context = this;
        setNavTitle(getResources().getString(R.string.str_wei_dou_ming_xi));
        // Three entries give the list three rows; the injector never reads their value.
        records.add("q");
        records.add("q");
        records.add("q");

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter is not stored in a field, so after this call it is reachable only through
        // rv.
        SlimAdapter.create()
                .register(R.layout.item_my_coins, new SlimInjector<Object>()
                {
                    @Override
                    public void onInject(Object o, IViewInjector holder) {
                        SuperTextView superTextView = (SuperTextView) holder.findViewById(R.id.tv_item_my_coins);
                        superTextView.setRightTopTextColor(ContextCompat.getColor(context, R.color.colorGray));
                    }
                })
                .updateData(records)
                .attachTo(rv);
    }

    @Override
    protected void initData()
    {

    }
}
