package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName KnowledgeListFragment_ViewBinding
 * KnowledgeListFragment的view注入
 */

public class KnowledgeListFragment_ViewBinding implements Unbinder {
    /**
     * Null after a(), which makes a second a() call throw.
     */
    private KnowledgeListFragment target;

    @at
    public KnowledgeListFragment_ViewBinding(KnowledgeListFragment target, View source) {
        this.target = target;

        target.mRvCommonList = e.b(source, R.id.rv_common_list, "field 'mRvCommonList'", RecyclerView.class);
        target.mMsvCommonList = e.b(source, R.id.msv_common_list, "field 'mMsvCommonList'", MultipleStatusView.class);
        target.mSrlCommonList = e.b(source, R.id.srl_common_list, "field 'mSrlCommonList'", SmartRefreshLayout.class);
    }

    @Override
    @i
    public void a() {
        KnowledgeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mMsvCommonList = null;
        target.mSrlCommonList = null;
    }
}
